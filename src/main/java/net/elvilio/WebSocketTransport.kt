/*
 * Carries TransportMessage payloads over an OkHttp WebSocket, with connection state kept in a
 * WebSocketStateMachine that every method and listener callback consults. connect starts a socket
 * through doConnect and waits on the state machine's deferred result. WebSocketListenerImpl then
 * drives state from OkHttp's callbacks: on open it starts the heartbeat and flushes queued
 * messages, and it stores inbound frames through the MessageStore. send writes while holding a
 * mutex and queues whole batches when the socket is not open. onNetworkChanged launches reconnect,
 * which follows the configured retry strategy and resets the state machine before each connect
 * attempt.
 */
package net.elvilio

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.chat.sync.ConnectionListener
import app.chat.sync.MessageInterceptor
import app.chat.sync.MessageStore
import app.chat.sync.WebSocketConfig
import app.chat.sync.WebSocketMessage
import app.log.Logger2
import app.message.MessageDirection as Direction
import app.message.TransportMessage
import app.network.retry.ConnectionErrorCode
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString

class WebSocketTransport(
    private val config: WebSocketConfig,
    private val client: OkHttpClient
) : Transport {

    companion object {
        const val TAG = "WebSocketTransport"

    }
    override val transportName: String="WebSocket"

    override val priority: Int = 0

    /**
     * Single source of connection state, read from OkHttp callback threads and from the timeout,
     * heartbeat and reconnect coroutines; socket identity checks against it let events from
     * superseded sockets be discarded.
     */
    private val stateMachine = WebSocketStateMachine()

    /**
     * Only one MessageStore and one ConnectionListener are held; setCallback and addListener
     * overwrite the previous one rather than adding to it.
     */
    private var messageListener: MessageStore? = null
    private var stateListener: ConnectionListener? = null
    private var heartbeatJob: Job? = null

    // 消息队列，用于保存未发送的消息
    private val pendingMessages = ConcurrentLinkedQueue<TransportMessage>()
    /**
     * Serializes send, so a queue flush and a heartbeat write cannot interleave their frames.
     */
    private val sendMutex = Mutex()

    // 重连计数
    private val reconnectCount = AtomicInteger(0)

    /**
     * A non-null deferred from beginConnecting means this caller owns the attempt and must call
     * doConnect. A caller arriving while a connect is already under way awaits the same
     * connectDeferred instead, and gets false if there is none.
     */
    override suspend fun connect(): Boolean {
        if (stateMachine.isConnected()) {
            return true
        }

        // 尝试开始连接
        val deferred = stateMachine.beginConnecting()
        if (deferred != null) {
            // 执行连接逻辑
            doConnect()
            return deferred.await()
        }

        // 如果已经在连接中，等待结果
        return stateMachine.connectDeferred?.await() ?: false
    }

    /**
     * 执行实际的连接操作
     */
    private fun doConnect() {
        // newWebSocket returns at once and the handshake runs asynchronously. The socket is
        // registered before the timeout coroutine starts, so that coroutine can compare it by
        // identity. An exception thrown here marks the attempt failed through fail.
        try {
            val request = config.wsRequest
            val listener = WebSocketListenerImpl()
            val newSocket = client.newWebSocket(request, listener)
            stateMachine.setSocket(newSocket)

            // 设置连接超时
            CoroutineScope(Logger2.dispatcher()).launch {
                delay(config.connectTimeout)
                // Both checks are needed: if a later attempt has replaced this socket, or it
                // already opened or failed, the stale timer must not time out the current
                // connection. Example: if onOpen arrives before the delay ends, isConnecting is
                // false and nothing happens.
                if (stateMachine.isCurrentSocket(newSocket) && stateMachine.isConnecting()) {
                    stateMachine.onTimeout()
                    notifyListener()
                }
            }
        } catch (e: Exception) {
            Logger2.logger().e(TAG, "Connect failed:${e.message}")
            stateMachine.fail(e)
        }
    }

    // 统一的状态通知方法
    private fun notifyListener() {
        // Reports the state machine's current snapshot rather than event-specific values; it is
        // called after the timeout, open, close and failure transitions.
        stateListener?.onConnectionChanged(
            this,
            stateMachine.state,
            stateMachine.isConnected(),
            stateMachine.failure
        )
    }

    /**
     * Returns the messages not handed to the socket. Example: if OkHttp refuses the second of
     * three messages, the result holds only that one; it is not queued here, so the caller decides
     * what to do with it.
     */
    override suspend fun send(messages: List<TransportMessage>): List<TransportMessage> {
        if (messages.isEmpty()) return emptyList()
        return sendMutex.withLock {
            val s = stateMachine.socket
            // With no open socket the whole batch goes to pendingMessages and the same list
            // instance is returned.
            if (s == null || !stateMachine.isOpen()) {
                //如果连接出现问题，放进队列中发送
                pendingMessages.addAll(messages)
                return@withLock messages
            }

            val failedMessages = mutableListOf<TransportMessage>()

            for (message in messages) {
                var success = false
                success = try {
                    // OkHttp's send only enqueues the frame and returns false when it refuses, for
                    // example after the socket began closing; true does not mean the peer received
                    // it.
                    message.payload.toByteString().let { s.send(it) }
                } catch (e: Exception) {
                    Logger2.logger().e(TAG, "Send message failed:${e.message}")
                    false
                }
                Logger2.logger().e(TAG,"Send message result:$success messageId:${message.messageId}")

                if (!success) {
                    // 发送失败的消息返回给调用方
                    failedMessages.add(message)
                }
            }
            failedMessages
        }
    }

    /**
     * Each availability signal received while not connected launches its own reconnect coroutine;
     * losing the network is only logged here.
     */
    override fun onNetworkChanged(available: Boolean) {
        if (available){
            // 网络恢复，尝试重连
            if (!stateMachine.isConnected()) {
                val currentState = stateMachine.state
                Logger2.logger().d(TAG, "Network available, current state: $currentState, triggering reconnect")
                CoroutineScope(Logger2.dispatcher()).launch {
                    reconnect()
                }
            } else {
                Logger2.logger().d(TAG, "Network available, already connected")
            }
        }else{
            val currentState = stateMachine.state
            Logger2.logger().d(TAG, "Network unavailable, current state: $currentState")
        }
    }

    /**
     * 尝试重连
     */
    private suspend fun reconnect() {
        Logger2.logger().d(TAG, "Starting reconnect process...")

        val retryStrategy = config.retryStrategy
        // Without a strategy no attempt is made at all.
        if (retryStrategy == null) {
            Logger2.logger().d(TAG, "No retry strategy configured, attempting single reconnect")
            return
        }

        // The reason is read once, so every attempt in this loop is judged against the close
        // reason recorded before the loop began.
        val closeCode = stateMachine.closeReason ?: ConnectionErrorCode.UNKNOWN

        Logger2.logger().d(TAG, "Reconnect due to reason: $closeCode")

        var attempt = 0
        while (!stateMachine.isConnected()) {
            // The counter belongs to the instance, not to the call. It keeps counting across
            // reconnect runs and returns to 0 only after a successful reconnect. Example: if a run
            // stopped after attempt 2, the next run starts at attempt 3.
            attempt = reconnectCount.incrementAndGet()

            // 检查是否应该重试
            if (!retryStrategy.shouldRetry(closeCode, attempt)) {
                break
            }

            val delayMs = retryStrategy.getDelay(attempt)
            Logger2.logger().d(TAG, "Reconnect attempt $attempt after ${delayMs}ms delay, reason: $closeCode")

            // 等待重连延迟
            if (delayMs > 0) {
                delay(delayMs)
            }

            // 二次检查：在延迟期间可能状态发生了变化
            if (stateMachine.isConnected()) {
                Logger2.logger().d(TAG, "Already connected during delay, stopping reconnect")
                break
            }
            // An explicit close stops retrying, even when it happens during the wait.
            if (stateMachine.isClosed()) {
                Logger2.logger().d(TAG, "Connection was closed during delay, stopping reconnect")
                break
            }

            // connect suspends until the new attempt opens, fails or times out, so attempts within
            // one loop never overlap.
            try {
                // 重置状态机到初始状态，允许重新连接
                stateMachine.reset()
                // 尝试重连
                val success = connect()
                if (success) {
                    Logger2.logger().d(TAG, "Reconnect successful after $attempt attempts")
                    retryStrategy.onAck(attempt)
                    reconnectCount.set(0) // 重置计数
                    break
                } else {
                    Logger2.logger().w(TAG, "Reconnect attempt $attempt failed")
                    retryStrategy.onFailure(attempt, Exception("Reconnect failed"))
                }
            } catch (e: Exception) {
                Logger2.logger().e(TAG, "Reconnect attempt $attempt error: ${e.message}")
                retryStrategy.onFailure(attempt, e)
            }
        }

    }

    /**
     * 启动心跳
     */
    private fun startHeartbeat(interceptor: MessageInterceptor, heartbeat: WebSocketMessage.HeartBeatMessage) {
        // Cancelling first keeps a single heartbeat loop per instance when onOpen fires again
        // after a reconnect.
        heartbeatJob?.cancel()
        heartbeatJob = CoroutineScope(Logger2.dispatcher()).launch {
            // The loop ends by itself once the state machine leaves connected; the second check
            // after the delay skips a beat that would land after a disconnect.
            while (stateMachine.isConnected()) {
                delay(heartbeat.intervalMs)
                if (stateMachine.isConnected()) {
                    try {
                        // 使用拦截器拦截心跳重新生成数据
                        val heartbeatMessage = interceptor.intercept(heartbeat)
                        if (heartbeatMessage != null) {
                            // A heartbeat goes through send like any other message. If the socket
                            // is not open at that moment, send queues it and returns it, so a
                            // failure is logged even though the heartbeat may be flushed on the
                            // next open.
                            val failedList = send(listOf(heartbeatMessage))
                            if (failedList.isNotEmpty()) {
                                Logger2.logger().w(TAG, "Failed to send heartbeat")
                            }
                        }
                    } catch (e: Exception) {
                        Logger2.logger().e(TAG, "Failed to send heartbeat error:${e.message}")
                    }
                }
            }
        }
    }


    /**
     * Delegates entirely to the state machine; the heartbeat loop stops once isConnected turns
     * false.
     */
    override suspend fun close(code: Int, reason: String) {
        stateMachine.close(code, reason)
    }

    override fun getState(): ConnectionState {
        return stateMachine.state
    }

    override fun isConnected(): Boolean {
        return stateMachine.isConnected()
    }

    override fun setCallback(listener: MessageStore) {
        messageListener = listener
    }

    override fun addListener(listener: ConnectionListener) {
        stateListener = listener
    }

    /**
     * 处理消息队列
     */
    private fun processMessageQueue() {
        // Drains the queue into a local batch before sending; messages added after the drain ends
        // wait for a later flush.
        CoroutineScope(Logger2.dispatcher()).launch {
            val messages = mutableListOf<TransportMessage>()
            while (pendingMessages.isNotEmpty()) {
                val message = pendingMessages.poll()
                if (message != null) {
                    messages.add(message)
                }
            }

            if (messages.isNotEmpty()) {
                // Refused messages go back to the tail of the queue, behind anything queued in the
                // meantime, so their order relative to newer messages is not kept.
                val failedList = send(messages)
                //发送失败的消息放回队列
                // When the socket was not open, send queued this batch itself and returned it.
                if (failedList.isNotEmpty() && failedList !== messages) {
                    // 重新添加到队列
                    for (msg in failedList) {
                        val offered = pendingMessages.offer(msg)
                        if (!offered) {
                            Logger2.logger().w(TAG, "Message queue is full, dropping message")
                        }
                    }
                }
                messages.clear()
            }
        }
    }

    // WebSocket事件处理
    inner class WebSocketListenerImpl : WebSocketListener() {
        /**
         * The connection is marked connected before the heartbeat and the flush, because both
         * check the state machine. The heartbeat uses the first HeartBeatMessage in
         * systemMessageConfig, with messageFactory as the interceptor; none starts if either is
         * absent.
         */
        override fun onOpen(webSocket: WebSocket, response: Response) {
            Logger2.logger().d(TAG, "WebSocket connected")
            stateMachine.markConnected()
            notifyListener()

            // 启动心跳
            val messageList = config.systemMessageConfig?.messageList?.filterIsInstance<WebSocketMessage.HeartBeatMessage>()
            messageList?.firstOrNull()?.let { heartbeat ->
                config.systemMessageConfig?.let { config ->
                    startHeartbeat(config.messageFactory, heartbeat)
                }
            }

            // 处理待发送的消息队列
            processMessageQueue()
        }

        /**
         * Text frames are re-encoded as UTF-8 and passed to the binary handler, so the
         * MessageStore sees one payload form for both kinds of frame.
         */
        override fun onMessage(webSocket: WebSocket, text: String) {
            // 文本消息转换为字节数组处理
            val bytes = text.toByteArray(Charsets.UTF_8)
            onMessage(webSocket, bytes.toByteString())
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            // Each frame is saved in its own coroutine, keeping OkHttp's callback thread free; the
            // order of saves across frames then depends on the dispatcher. Inbound messages always
            // carry the name BizMessage and direction IN.
            CoroutineScope(Logger2.dispatcher()).launch {
                try {
                    val binaryData = bytes.toByteArray()
                    // 使用MessageStore保存入站消息
                    messageListener?.saveMessages(
                        listOf(
                            TransportMessage(
                                payload = binaryData,
                                messageName = "BizMessage",
                                direction = Direction.IN
                            )
                        )
                    )
                } catch (e: Exception) {
                    Logger2.logger().e(TAG, "Failed to handle binary message error:${e.message}")
                }
            }
        }

        /**
         * Only logged; state changes wait for onClosed.
         */
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            Logger2.logger().d(TAG, "WebSocket closing: $code $reason")
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            Logger2.logger().d(TAG, "WebSocket closed: $code $reason")
            // Callbacks from a socket that a later attempt has replaced are ignored, so they
            // cannot disconnect the new one.
            if (!stateMachine.isCurrentSocket(webSocket)) return
            stateMachine.disconnect(errorCode = null)
            notifyListener()
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            Logger2.logger().e(TAG, "WebSocket failed:${t.message}")
            if (!stateMachine.isCurrentSocket(webSocket)) return

            // 分析失败原因，设置合适的关闭错误码
            val errorCode = when {
                t.message?.contains("timeout", ignoreCase = true) == true -> ConnectionErrorCode.TIMEOUT
                t.message?.contains("network", ignoreCase = true) == true -> ConnectionErrorCode.NETWORK_ERROR
                response?.code == 401 || response?.code == 403 -> ConnectionErrorCode.AUTHENTICATION_FAILED
                else -> ConnectionErrorCode.NETWORK_ERROR
            }

            // During a handshake the attempt fails with the throwable itself; the computed code is
            // passed on only when an established connection drops.
            if (stateMachine.isConnecting()) {
                stateMachine.fail(t)
            } else {
                stateMachine.disconnect(errorCode)
            }
            notifyListener()
        }
    }
}
