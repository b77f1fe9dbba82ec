/*
 * Provides one shared instance of a class that has no state or behavior.
 */
package app.scope;

import org.jetbrains.annotations.NotNull;

public final class EmptyMarker {
    @NotNull
    public static final EmptyMarker INSTANCE = new EmptyMarker();
}
