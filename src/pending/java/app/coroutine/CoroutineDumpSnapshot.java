package app.coroutine;

import Eu.Q_2;
import Eu.S_2;

import org.jetbrains.annotations.NotNull;

import java.io.Serializable;
import java.util.List;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.g0_2;

import org.jetbrains.annotations.NotNull;

/**
 * 协程调试信息的快照。
 */
@g0_2
public final class CoroutineDumpSnapshot implements Serializable {

   /**
    * All nullable fields become null when their context element or observed thread is missing.
    */
   @NotNull
   public final Long coroutineId;

   @NotNull
   public final String coroutineName;

   @NotNull
   public final String coroutineContext;

   @NotNull
   public final String threadName;

   @NotNull
   public final List<StackTraceElement> stackTrace;

   @NotNull
   public final String threadState;
   public final long sequenceNumber;

   @NotNull
   public final String operationName;

   public CoroutineDumpSnapshot(@NotNull CoroutineInfo info, @NotNull CoroutineContext context) {
      // Each context element may be absent, and an absent element leaves its matching field null.
      Q_2 idElement = context.get(Q_2.c);
      coroutineId = idElement != null ? Long.valueOf(idElement.r()) : null;
      ContinuationInterceptor interceptor = context.get(ContinuationInterceptor.Key);
      // Only the interceptor's toString text is stored here, not the whole context.
      coroutineContext = interceptor != null ? interceptor.toString() : null;
      S_2 nameElement = context.get(S_2.c);
      coroutineName = nameElement != null ? nameElement.r() : null;
      // operationName receives the state string from info, so it uses no separate operation
      // source.
      operationName = info.getState();
      Thread lastObservedThread = info.lastObservedThread;
      Thread.State state;
      // The state stays null when no thread was observed or when the thread reports no state.
      if (lastObservedThread != null && (state = lastObservedThread.getState()) != null) {
         threadState = state.toString();
      } else {
         threadState = null;
      }
      Thread lastThread = info.lastObservedThread;
      threadName = lastThread != null ? lastThread.getName() : null;
      stackTrace = info.getStackTrace();
      sequenceNumber = info.sequenceNumber;
   }

   @NotNull
   public final Long getCoroutineId() {
      return this.coroutineId;
   }

   @NotNull
   public final String getCoroutineContext() {
      return this.coroutineContext;
   }

   @NotNull
   public final List<StackTraceElement> getStackTrace() {
      return this.stackTrace;
   }

   @NotNull
   public final String getThreadName() {
      return this.threadName;
   }

   @NotNull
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
    * Returns coroutineName, exposed under the getter name getName.
    */
   @NotNull
   public final String getName() {
      return this.coroutineName;
   }
}
