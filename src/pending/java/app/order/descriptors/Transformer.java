package app.order.descriptors;

import mt.J_2;

import org.jetbrains.annotations.NotNull;

/**
 * Maps one descriptor to another.
 */
public interface Transformer {

    /**
     * Callers must pass a non-null descriptor, as NotNull on the parameter requires.
     */
    @org.jetbrains.annotations.NotNull
    J_2 transform(@NotNull J_2 descriptor);

}
