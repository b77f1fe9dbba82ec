/*
 * Interface extending O_2 whose DefaultImpls holder forwards fold, get, minusKey and plus for a
 * ContextElement to the matching static methods on O_2.a_2.
 */
package app.testing;

import Eu.O_2;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ContextElement extends O_2 {

    /**
     * Each helper passes the element and its remaining arguments through unchanged and returns the
     * delegate's result. Implementers can therefore call these in place of writing the four
     * operations themselves.
     */
    public static final  class DefaultImpls {
        public static <R> R fold(@NotNull ContextElement element, R initial, @NotNull Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
            return O_2.a_2.a(element, initial, operation);
        }

        @Nullable
        public static <E extends CoroutineContext.Element> E get(@NotNull ContextElement element, @NotNull CoroutineContext.Key<E> key) {
            return O_2.a_2.b(element, key);
        }

        @NotNull
        public static CoroutineContext minusKey(@NotNull ContextElement element, @NotNull CoroutineContext.Key<?> key) {
            return O_2.a_2.c(element, key);
        }

        @NotNull
        public static CoroutineContext plus(@NotNull ContextElement element, @NotNull CoroutineContext coroutineContext) {
            return O_2.a_2.d(element, coroutineContext);
        }
    }
}
