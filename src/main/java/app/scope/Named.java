/*
 * Declares a single accessor for an object's non-null name.
 */
package app.scope;

import org.jetbrains.annotations.NotNull;

public interface Named {
    @NotNull
    String getName();
}
