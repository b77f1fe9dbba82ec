/*
 * Declares the contract for one server connection: callers connect and close it, read its state
 * and transport, send messages, and register listeners for incoming messages and for state
 * changes.
 */
package websocket

import app.chat.sync.ConnectionListener
import app.chat.sync.MessageStore
import app.message.TransportMessage
import net.elvilio.ConnectionState
import net.elvilio.Transport

/**
 * One long-lived connection to the server: its transports, listeners and the messages it sends.
 */
interface WebSocketConnectionApi {
    val connectionId: String

    suspend fun connect()

    /**
     * By default this sends close code 1000 with a normal-closure reason, which is the WebSocket
     * standard's code for a normal close.
     */
    suspend fun close(code: Int = 1000, reason: String = "Normal closure")

    fun getState(): ConnectionState

    /** True when the message went out; a message that could not is kept and sent again later. */
    suspend fun sendMessage(message: TransportMessage): Boolean

    fun addMessageListener(listener: MessageStore)

    fun removeMessageListener(listener: MessageStore)

    fun addStateListener(listener: ConnectionListener)

    fun removeStateListener(listener: ConnectionListener)

    fun getTransport(): Transport?

    fun isConnected(): Boolean

    fun setNetworkAvailable(available: Boolean)
}
