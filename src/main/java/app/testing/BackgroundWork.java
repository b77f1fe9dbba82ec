/*
 * Singleton coroutine context element that also serves as its own key, so a context can be probed
 * with get(BackgroundWork.INSTANCE). fold, get, minusKey and plus hand off to
 * CoroutineContext.Element.DefaultImpls, the interface's default behaviour. toString gives a fixed
 * name.
 */
package app.testing;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BackgroundWork implements CoroutineContext.Key<BackgroundWork>, CoroutineContext.Element {
    @NotNull
    public static final BackgroundWork INSTANCE = new BackgroundWork();

    @Override
    public <R> R fold(R initial, @NotNull Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    @Nullable
    public <E extends CoroutineContext.Element> E get(@NotNull CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    @NotNull
    public CoroutineContext.Key<?> getKey() {
        // Returning this makes INSTANCE both element and key, so get(INSTANCE) finds it and
        // minusKey(INSTANCE) removes it from a context.
        return this;
    }

    @Override
    @NotNull
    public CoroutineContext minusKey(@NotNull CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    @NotNull
    public CoroutineContext plus(@NotNull CoroutineContext coroutineContext) {
        return CoroutineContext.Element.DefaultImpls.plus(this, coroutineContext);
    }

    @Override
    @NotNull
    public String toString() {
        return "BackgroundWork";
    }
}
