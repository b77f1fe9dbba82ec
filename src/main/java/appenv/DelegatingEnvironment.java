/*
 * Implements Environment2 by returning the interface's default getName, and is tagged with
 * ComponentMapping for Environment2.
 */
package appenv;

import annotations.ComponentMapping;

import org.jetbrains.annotations.NotNull;

@ComponentMapping(Environment2.class)
public final class DelegatingEnvironment
implements Environment2 {

    @Override
    @NotNull
    public String getName() {
        return Environment2.super.getName();
    }
}
