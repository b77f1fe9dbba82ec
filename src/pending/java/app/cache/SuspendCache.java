/*
 * Declares two suspending operations, await and runWith, the second running a block that yields a
 * CacheValue for a given key; NoOpBarrier is a stateless shared implementation that completes
 * await at once and runs the block directly.
 */
package app.cache;

public interface SuspendCache {

    @org.jetbrains.annotations.NotNull
        Object await(@org.jetbrains.annotations.NotNull
    kotlin.coroutines.Continuation<? super kotlin.Unit> $completion);

    @org.jetbrains.annotations.NotNull
        Object runWith(@org.jetbrains.annotations.NotNull
    Object key, @org.jetbrains.annotations.NotNull
    kotlin.jvm.functions.Function1<? super kotlin.coroutines.Continuation<? super CacheValue>, ? extends java.lang.Object> block, @org.jetbrains.annotations.NotNull
    kotlin.coroutines.Continuation<? super CacheValue> $completion);
    
    @androidx.compose.runtime.internal.StabilityInferred(parameters = 1)
    public static final class NoOpBarrier implements SuspendCache {
        public static final int STABLE = 0;
        @org.jetbrains.annotations.NotNull
        public static final NoOpBarrier INSTANCE = new NoOpBarrier();
        
        @org.jetbrains.annotations.NotNull
        @Override
        public Object await(@org.jetbrains.annotations.NotNull
        kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
            // Returning Unit rather than the suspension marker tells the caller that await
            // finished without suspending.
            return kotlin.Unit.INSTANCE;
        }
        
        @org.jetbrains.annotations.NotNull
        @Override
        public Object runWith(@org.jetbrains.annotations.NotNull
        Object key, @org.jetbrains.annotations.NotNull
        kotlin.jvm.functions.Function1<? super kotlin.coroutines.Continuation<? super CacheValue>, ? extends java.lang.Object> block, @org.jetbrains.annotations.NotNull
        kotlin.coroutines.Continuation<? super CacheValue> $completion) {
            // The block runs with the caller's continuation, so whatever it returns, a CacheValue
            // or a suspension marker, becomes runWith's result.
            return block.invoke($completion);
        }
    }
}
