/*
 * Helpers that never return normally: each throws, and the Void return type lets callers use them
 * inside a return or an expression. failClosed and failInvalidState forward to the other two, so
 * the messages stay identical.
 */
package net.belralio;

import java.io.IOException;

public final class SelectionFailures {
    public static final Void throwInvalidState(int first, int second) {
        throw new IllegalStateException(("Selectable is invalid state: " + first + ", " + second).toString());
    }

    public static final Void failAlreadyClosed() throws IOException {
        throw new IOException("Selectable is already closed");
    }

    public static final Void failClosed() throws IOException {
        return failAlreadyClosed();
    }

    public static final Void failInvalidState(int first, int second) {
        return throwInvalidState(first, second);
    }
}
