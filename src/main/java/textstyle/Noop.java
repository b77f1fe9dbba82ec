/*
 * Holds a static run method whose body is empty, so calling it has no effect.
 */
package textstyle;

public final class Noop {
    public static void run() {
    }
}
