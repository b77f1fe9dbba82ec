package app.wait;

import hw.l_2;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import share.SharePlatform;
import share.ShareType2;
import share2.ShareResult;

/**
 * Base handler that waits for one share result through its shared ResultHolder; release cancels
 * any pending wait.
 */
public abstract class SuspendingWaiter implements ThirdPartMediaChannelHandler {
   @NotNull
   public final ResultHolder resultHolder = new ResultHolder();

   // Default-argument bridge: timeoutMillis falls back to 30 seconds when bit 0 of mask is set
   public static Object awaitResult$default(SuspendingWaiter waiter, long timeoutMillis, Function1 block, Continuation $completion, int mask, Object superMarker) {
      // A non-null marker means a super call, which this bridge rejects outright instead of
      // filling defaults.
      if (superMarker != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: awaitResult");
      } else {
         if ((mask & 1) != 0) {
            timeoutMillis = 30000L;
         }

         // With mask 0 the caller's timeout is kept; with bit 0 set it becomes 30000 ms, so
         // awaitResult$default(w, 5000, b, c, 1, null) waits 30 seconds.
         return waiter.awaitResult(timeoutMillis, block, $completion);
      }
   }

   @Override
   public void release() {
      // Cancelling the holder ends any caller still suspended in awaitResult, so release must come
      // after the result is no longer needed.
      this.resultHolder.cancel();
   }

   @Override
   @NotNull
   public List<ShareType2> getShareTypes(@NotNull SharePlatform platform) {
      return ThirdPartMediaChannelHandler.DefaultImpls.getShareTypes(this, platform);
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, @l_2 Object data) {
      ThirdPartMediaChannelHandler.DefaultImpls.onActivityResult(this, requestCode, resultCode, data);
   }

   @l_2
   public final Object awaitResult(long timeoutMillis, @NotNull Function1<? super Function1<? super ShareResult, Unit>, Unit> block, @NotNull Continuation<? super ShareResult> $completion) {
      return this.resultHolder.await(timeoutMillis, block, $completion);
   }

   @Override
   public int getPriority() {
      return ThirdPartMediaChannelHandler.DefaultImpls.getPriority(this);
   }

   /**
    * True while a call to awaitResult is still waiting on the holder.
    */
   public final boolean isAwaiting() {
      return this.resultHolder.isAwaiting();
   }
}
