/*
 * Declares an asynchronous fetch that delivers a Coil FetchResult through a Kotlin Continuation,
 * and provides EmptyFetcher as a shared implementation that does nothing.
 */
package fetch;

import coil3.fetch.FetchResult;

import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface Fetcher {
    @Nullable
    Object fetch(@NotNull Continuation<? super FetchResult> continuation);

    final class EmptyFetcher implements Fetcher {

        @NotNull
        public static final Fetcher.EmptyFetcher INSTANCE = new Fetcher.EmptyFetcher();

        @Override
        @Nullable
        public Object fetch(@NotNull Continuation<? super FetchResult> continuation) {
            // Completes at once with a null result and never uses the continuation.
            return null;
        }
    }
}
