/*
 * Declares a single non-null name accessor for types that expose a name.
 */
package appenv;

import org.jetbrains.annotations.NotNull;

public interface Named {

    @NotNull
    String getName();
}
