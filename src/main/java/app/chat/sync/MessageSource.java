/*
 * Supplies lists of TransportMessage: one method polls messages, the other prepares a batch from a
 * given list, and both return non-null lists.
 */
package app.chat.sync;

import app.message.TransportMessage;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface MessageSource {
    
    @NotNull
    List<TransportMessage> pollMessages();
    
    @NotNull
    List<TransportMessage> prepareBatch(@NotNull List<TransportMessage> messages);
}
