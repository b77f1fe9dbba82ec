/*
 * AssertionError subclass built only from a non-null message string.
 */
package app.testing;

import Eu.D0_2;

import org.jetbrains.annotations.NotNull;

@D0_2
public final  class TestAssertionError extends AssertionError {
    public TestAssertionError(@NotNull String message) {
        super(message);
    }
}
