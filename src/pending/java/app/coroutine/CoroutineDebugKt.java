package app.coroutine;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public final class CoroutineDebugKt {

   /**
    * Every helper forwards to the shared DebugProbesImpl.INSTANCE and adds no behaviour of its
    * own.
    */
   @NotNull
   public static final <T> Continuation<T> interceptContinuation(@NotNull Continuation<? super T> delegate) {
      return DebugProbesImpl.INSTANCE.intercept(delegate);
   }

   public static final void releaseContinuation(@NotNull Continuation<?> continuation) {
      DebugProbesImpl.INSTANCE.release(continuation);
   }

   public static final void resetContinuation(@NotNull Continuation<?> continuation) {
      DebugProbesImpl.INSTANCE.reset(continuation);
   }
}
