/*
 * Declares a runner that evaluates within an execution scope through a coroutine continuation,
 * plus a default-argument helper for invoke.
 */
package app.scope;

import js.JsValue;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.Nullable;

import org.jetbrains.annotations.NotNull;

public interface ScopeRunner {
    public static final class ScopeRunnerDefaults {
        /**
         * Bit 1 of i marks the scope as omitted. With i = 1 the passed scope is replaced by
         * getScope(), and with i = 0 it is used as given.
         */
        public static Object invokeWithDefaults(ScopeRunner scopeRunner, ExecutionScope executionScope, Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke");
            }
            if ((i & 1) != 0) {
                executionScope = scopeRunner.getScope();
            }
            return scopeRunner.invoke(executionScope, continuation);
        }
    }

    @NotNull
    ExecutionScope getScope();

    @Nullable
    Object invoke(@NotNull ExecutionScope executionScope, @NotNull Continuation<? super JsValue> continuation);
}
