/*
 * Declares a suspend-style factory that produces a JsValue subtype for a given execution scope.
 */
package app.scope;

import js.JsValue;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.Nullable;

import org.jetbrains.annotations.NotNull;

public interface ScopedFactory<T extends JsValue> {
    @Nullable
    Object create(@NotNull ExecutionScope executionScope, @NotNull Continuation<? super T> continuation);
}
