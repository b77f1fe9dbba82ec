/*
 * Defines a message record for a transport channel. Each message's id comes from a process-wide
 * atomic counter at construction, and there are factories for heartbeat and ACK messages. Equality
 * and hashing compare the payload by content and include the id, so two messages built from
 * identical arguments are still unequal.
 */
package app.message

import java.util.Arrays
import java.util.concurrent.atomic.AtomicInteger

/**
 * WebSocket 消息数据类
 *
 * @property messageId 消息ID（自动生成）
 * @property timestamp 消息时间戳
 * @property payload 消息负载
 * @property messageName 消息名称（用于区分不同类型的消息）
 * @property direction 消息方向
 */
data class TransportMessage(
    val timestamp: Long = System.currentTimeMillis(),
    val payload: ByteArray,
    val messageName: String,
    val direction: MessageDirection
) {
    /**
     * 消息ID，自动生成且唯一
     */
    val messageId: String = "ws-msg-" + messageCounter.incrementAndGet()

    /**
     * Direction is left out of the comparison; messageId, timestamp, payload content and
     * messageName must all match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TransportMessage

        if (messageId != other.messageId) return false
        if (timestamp != other.timestamp) return false
        if (!payload.contentEquals(other.payload)) return false
        if (messageName != other.messageName) return false

        return true
    }

    /**
     * Hashes the same four fields that equals compares, with the payload hashed by content,
     * keeping hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        var result = messageId.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + payload.contentHashCode()
        result = 31 * result + messageName.hashCode()
        return result
    }

    /**
     * Reports the payload size instead of its bytes, and omits the direction.
     */
    override fun toString(): String {
        return "TransportMessage(messageId=$messageId, messageName='$messageName', timestamp=$timestamp, payloadSize=${payload.size})"
    }

    /**
     * messageCounter is shared by all instances, and incrementAndGet yields distinct ids starting
     * at ws-msg-1 even across threads; copy() also draws a new id, because messageId is a body
     * property.
     */
    companion object {
        /**
         * 消息ID 生成计数器
         */
        private val messageCounter = AtomicInteger(0)

        /**
         * ACK 消息名称常量
         */
        const val MESSAGE_ACK_NAME = "MESSAGE_ACK"

        /**
         * 心跳消息名称常量
         */
        const val HEARTBEAT_NAME = "HEARTBEAT"

        /**
         * 创建心跳消息
         *
         * @param direction 消息方向
         * @param payload 消息负载（可选，为空时使用默认内容）
         * @return 心跳消息
         */
        fun createHeartbeat(
            direction: MessageDirection,
            payload: ByteArray? = null
        ): TransportMessage {
            // A null payload is replaced by the UTF-8 bytes of the text heartbeat, and the
            // timestamp defaults to the current time.
            return TransportMessage(
                payload = payload ?: "heartbeat".toByteArray(),
                messageName = HEARTBEAT_NAME,
                direction = direction
            )
        }

        /**
         * 创建 ACK 消息
         *
         * @param direction 消息方向
         * @param payload 消息负载（可选，为空时使用默认内容）
         * @return ACK 消息
         */
        fun createAck(
            direction: MessageDirection,
            payload: ByteArray? = null
        ): TransportMessage {
            return TransportMessage(
                payload = payload ?: "ack".toByteArray(),
                messageName = MESSAGE_ACK_NAME,
                direction = direction
            )
        }
    }
}
