/*
 * Singleton coroutine context element used as a marker that is its own key, so code can test a
 * context with get(RunningInRunTest.INSTANCE). All context operations fall through to
 * CoroutineContext.Element.DefaultImpls, and toString reports a fixed name.
 */
package app.testing;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RunningInRunTest implements CoroutineContext.Key<RunningInRunTest>, CoroutineContext.Element {
    @NotNull
    public static final RunningInRunTest INSTANCE = new RunningInRunTest();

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
        // The element doubles as its key, so plus replaces any earlier entry under INSTANCE and
        // minusKey(INSTANCE) strips it out.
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
        return "RunningInRunTest";
    }
}
