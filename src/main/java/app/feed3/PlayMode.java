/*
 * Integer codes for playing once (1) or looping (2).
 */
package app.feed3;

public final class PlayMode {
    @org.jetbrains.annotations.NotNull
    public static final PlayMode INSTANCE = new PlayMode();

    public static final int MODE_ONCE = 1;
    public static final int MODE_LOOP = 2;
}
