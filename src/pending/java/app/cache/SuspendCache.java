package app.cache;

public interface SuspendCache {

    @hw.l_2
        Object await(@org.jetbrains.annotations.NotNull
    kotlin.coroutines.Continuation<? super kotlin.Unit> $completion);

    @hw.l_2
        Object runWith(@hw.l_2
    Object key, @org.jetbrains.annotations.NotNull
    kotlin.jvm.functions.Function1<? super kotlin.coroutines.Continuation<? super CacheValue>, ? extends java.lang.Object> block, @org.jetbrains.annotations.NotNull
    kotlin.coroutines.Continuation<? super CacheValue> $completion);
    
    /**
     * Pass-through implementation. await returns at once, and runWith ignores key and runs block
     * directly, so nothing is cached or held back.
     */
    @A0.a0_2(parameters = 1)
    public static final class NoOpBarrier implements SuspendCache {
        public static final int STABLE = 0;
        @org.jetbrains.annotations.NotNull
        public static final NoOpBarrier INSTANCE = new NoOpBarrier();
        
        @hw.l_2
        @Override
        public Object await(@org.jetbrains.annotations.NotNull
        kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
            return kotlin.Unit.INSTANCE;
        }
        
        @hw.l_2
        @Override
        public Object runWith(@hw.l_2
        Object key, @org.jetbrains.annotations.NotNull
        kotlin.jvm.functions.Function1<? super kotlin.coroutines.Continuation<? super CacheValue>, ? extends java.lang.Object> block, @org.jetbrains.annotations.NotNull
        kotlin.coroutines.Continuation<? super CacheValue> $completion) {
            // Hands the caller's continuation straight to block, so block may suspend and its
            // result is returned unchanged.
            return block.invoke($completion);
        }
    }
}
