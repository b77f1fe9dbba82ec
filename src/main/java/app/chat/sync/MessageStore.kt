/*
 * Implementers need only onMessagesReceived; saveMessages has a default that forwards the same
 * list unchanged, so both entry points behave alike.
 */
package app.chat.sync

import app.message.TransportMessage

/**
 * Receives the messages a transport got from the server.
 */
interface MessageStore {
    suspend fun onMessagesReceived(messages: List<TransportMessage>)

    /** The same delivery, under the name the transports call. */
    suspend fun saveMessages(messages: List<TransportMessage>) = onMessagesReceived(messages)
}
