/*
 * Extends ScopeRunner with a narrower scope type and a suspend-style flush call that takes a
 * continuation.
 */
package app.scope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.Nullable;

import org.jetbrains.annotations.NotNull;

public interface ResettableInvoker extends ScopeRunner {
    @Override

    @NotNull
    InvokerScope getScope();

    @Nullable
    Object flush(@NotNull Continuation<? super Unit> continuation);
}
