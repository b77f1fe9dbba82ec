package Wt;

/**
 * Its only method has no effect, so calling it changes nothing.
 */
public final class NoOps {

    public static void doNothing() {
        // Deliberately does nothing.
    }
}
