/*
 * Closed set of socket messages: a heartbeat carrying its interval, or an acknowledgement of a
 * possibly null TransportMessage.
 */
package app.chat.sync

import app.message.TransportMessage

sealed class WebSocketMessage{
    data class HeartBeatMessage(
        val intervalMs:Long
    ):WebSocketMessage()

    data class Ack(
        val acked:TransportMessage?
    ):WebSocketMessage()
}
