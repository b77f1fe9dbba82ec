package app.order.descriptors;

import mt.J_2;

import org.jetbrains.annotations.NotNull;

/**
 * Looks up the descriptor that corresponds to the given one.
 */
public interface Resolver {

    /**
     * Callers must pass a non-null descriptor, as NotNull on the parameter requires.
     */
    @org.jetbrains.annotations.NotNull
    mt.e_2 resolve(@NotNull J_2 descriptor);

}
