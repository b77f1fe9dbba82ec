package net.elvilio;

import app.chat.sync.ConnectionListener;
import app.chat.sync.MessageStore;
import app.message.TransportMessage;

import hw.l_2;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

/**
 * A message transport with suspend-style methods: each takes a Continuation and returns either the
 * result or a suspension marker.
 */
public interface Transport {
   @NotNull
   ConnectionState getState();

   void setReconnecting(boolean reconnecting);

   void setCallback(@NotNull MessageStore store);

   @l_2
   Object connect(@NotNull Continuation<? super Boolean> continuation);

   @l_2
   Object close(int code, @NotNull String reason, @NotNull Continuation<? super Unit> continuation);

   @l_2
   Object reset(@NotNull Continuation<? super Unit> continuation);

   int getPriority();

   @NotNull
   String getTransportName();

   void addListener(@NotNull ConnectionListener listener);

   @l_2
   Object send(@NotNull List<TransportMessage> messages, @NotNull Continuation<? super List<TransportMessage>> continuation);

   boolean isConnected();

   final class Defaults {
      /**
       * Fills in Kotlin default arguments for close; a non-null handler marks a super call, which
       * this target cannot route.
       */
      public static Object close$default(Transport transport, int code, String reason, Continuation continuation, int mask, Object handler) {
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: close");
         } else {
            // bit 2 of the mask means the reason was left to its default
            if ((mask & 2) != 0) {
               // Default reason sent when the caller gives only a close code.
               reason = "user close";
            }

            return transport.close(code, reason, continuation);
         }
      }

      @l_2
      public static Object reset(@NotNull Transport $this, @NotNull Continuation<? super Unit> continuation) {
         return Unit.INSTANCE;
      }
   }
}
