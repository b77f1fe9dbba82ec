/*
 * Compose-stable state over a CacheValue that also reports loading, completion, cancellation and
 * error status, and lets a coroutine suspend in await to obtain a CacheValue.
 */
package app.cache;

@androidx.compose.runtime.Stable
public interface Deferred extends androidx.compose.runtime.State<CacheValue> {

    public abstract boolean isCompleted();

    public abstract boolean isCancelled();

    public abstract boolean isLoading();

    @org.jetbrains.annotations.NotNull
    public abstract CacheValue getValue();

    @org.jetbrains.annotations.NotNull
        public abstract Object await(@org.jetbrains.annotations.NotNull
    kotlin.coroutines.Continuation<? super CacheValue> $completion);

    public abstract boolean hasError();

    @org.jetbrains.annotations.NotNull
    public abstract Throwable getError();
}
