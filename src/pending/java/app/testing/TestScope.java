/*
 * Interface extending T_2 that adds two non-null accessors, k and p0.
 */
package app.testing;

import Eu.T_2;

import Tu.B_2;

import org.jetbrains.annotations.NotNull;

public interface TestScope extends T_2 {
    @NotNull
    B_2 k();

    @NotNull
    T_2 p0();
}
