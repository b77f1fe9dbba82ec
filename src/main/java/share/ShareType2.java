/*
 * Five share content kinds; allTypes builds a new array on each call.
 */
package share;

public enum ShareType2 {
    Link,
    Image,
    Video,
    TextPlain,
    File;

    public static final ShareType2[] allTypes() {
        return new ShareType2[]{Link, Image, Video, TextPlain, File};
    }
}
