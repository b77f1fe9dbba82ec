/*
 * Messages and connection events come back through setCallback and addListener. connect answers
 * whether the connection came up. send returns the unsent remainder, so a caller can retry those
 * messages. setReconnecting, onNetworkChanged and reset do nothing unless a transport overrides
 * them.
 */
package net.elvilio

import app.chat.sync.ConnectionListener
import app.chat.sync.MessageStore
import app.message.TransportMessage

/**
 * One way of carrying messages to and from the server (the WebSocket, or HTTP polling as its
 * fallback). A lower priority is preferred.
 */
interface Transport {
    val transportName: String
    val priority: Int

    fun getState(): ConnectionState

    fun isConnected(): Boolean

    /** Tells the transport that its peer is reconnecting; transports that don't care ignore it. */
    fun setReconnecting(reconnecting: Boolean) {}

    fun onNetworkChanged(available: Boolean) {}

    fun setCallback(callback: MessageStore)

    fun addListener(listener: ConnectionListener)

    suspend fun connect(): Boolean

    suspend fun close(code: Int, reason: String = "user close")

    suspend fun reset() {}

    /** Sends the messages and returns those that could not be sent. */
    suspend fun send(messages: List<TransportMessage>): List<TransportMessage>
}
