/*
 * Takes a serializable snapshot of one coroutine's debug state from a DebugCoroutineInfoImpl and
 * its CoroutineContext. The constructor reads the id, interceptor and name from the context, and
 * the state, last observed thread, stack trace and sequence number from the info. The getters only
 * return those fields. A context element that is missing becomes null.
 */
package app.coroutine;

import kotlinx.coroutines.CoroutineId;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.debug.internal.DebugCoroutineInfoImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.Serializable;
import java.util.List;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.PublishedApi;

import org.jetbrains.annotations.NotNull;

/**
 * 协程调试信息的快照。
 */
@PublishedApi
public final class CoroutineDumpSnapshot implements Serializable {

   @Nullable
   public final Long coroutineId;

   @Nullable
   public final String coroutineName;

   @Nullable
   public final String coroutineContext;

   @Nullable
   public final String threadName;

   @NotNull
   public final List<StackTraceElement> stackTrace;

   @Nullable
   public final String threadState;
   public final long sequenceNumber;

   @NotNull
   public final String operationName;

   public CoroutineDumpSnapshot(@NotNull DebugCoroutineInfoImpl info, @NotNull CoroutineContext context) {
      CoroutineId idElement = context.get(CoroutineId.Key);
      // The id is boxed as a Long, so a context without a CoroutineId gives null rather than a
      // default number.
      coroutineId = idElement != null ? Long.valueOf(idElement.getId()) : null;
      ContinuationInterceptor interceptor = context.get(ContinuationInterceptor.Key);
      // Holds only the interceptor's toString text, such as the dispatcher's description, not the
      // whole context. It is null when no interceptor is present.
      coroutineContext = interceptor != null ? interceptor.toString() : null;
      CoroutineName nameElement = context.get(CoroutineName.Key);
      coroutineName = nameElement != null ? nameElement.getName() : null;
      operationName = info.getState$kotlinx_coroutines_core();
      Thread lastObservedThread = info.lastObservedThread;
      Thread.State state;
      // The thread's state is read when the snapshot is taken, so it shows what that thread is
      // doing now. It is not the state at the time the coroutine was last seen on it.
      if (lastObservedThread != null && (state = lastObservedThread.getState()) != null) {
         threadState = state.toString();
      } else {
         threadState = null;
      }
      Thread lastThread = info.lastObservedThread;
      threadName = lastThread != null ? lastThread.getName() : null;
      stackTrace = info.lastObservedStackTrace$kotlinx_coroutines_core();
      sequenceNumber = info.sequenceNumber;
   }

   @Nullable
   public final Long getCoroutineId() {
      return this.coroutineId;
   }

   @Nullable
   public final String getCoroutineContext() {
      return this.coroutineContext;
   }

   @NotNull
   public final List<StackTraceElement> getStackTrace() {
      return this.stackTrace;
   }

   @Nullable
   public final String getThreadName() {
      return this.threadName;
   }

   @Nullable
   public final String getThreadState() {
      return this.threadState;
   }

   public final long getSequenceNumber() {
      return this.sequenceNumber;
   }

   @NotNull
   public final String getOperationName() {
      return this.operationName;
   }

   /**
    * Returns the CoroutineName element's name captured in the constructor, or null if the context
    * had none.
    */
   @Nullable
   public final String getName() {
      return this.coroutineName;
   }
}
