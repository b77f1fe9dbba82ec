/*
 * Forwards coroutine lifecycle events to the kotlinx debug probes. interceptContinuation reports a
 * creation and returns the continuation the probe hands back. releaseContinuation reports a
 * resume, and resetContinuation reports a suspension.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.debug.internal.DebugProbesImpl;

import org.jetbrains.annotations.NotNull;

public final class CoroutineDebugKt {

   @NotNull
   public static final <T> Continuation<T> interceptContinuation(@NotNull Continuation<? super T> delegate) {
      return DebugProbesImpl.INSTANCE.probeCoroutineCreated$kotlinx_coroutines_core(delegate);
   }

   public static final void releaseContinuation(@NotNull Continuation<?> continuation) {
      DebugProbesImpl.INSTANCE.probeCoroutineResumed$kotlinx_coroutines_core(continuation);
   }

   public static final void resetContinuation(@NotNull Continuation<?> continuation) {
      DebugProbesImpl.INSTANCE.probeCoroutineSuspended$kotlinx_coroutines_core(continuation);
   }
}
