/*
 * An Origin that also exposes a name, declared non-null.
 */
package closures;

import model.Origin;

import org.jetbrains.annotations.NotNull;

public interface NamedItem extends Origin {

    @NotNull
    String getName();

}
