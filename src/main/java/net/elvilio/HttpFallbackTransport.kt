package net.elvilio

import app.chat.sync.ConnectionListener
import app.chat.sync.HttpFallbackConfig
import app.chat.sync.MessageStore
import app.log.Logger2
import app.message.TransportMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * HTTP 回退传输实现类
 *
 * WebSocket 不可用时的降级方案：
 * - 通过 HTTP 轮询获取消息（替代 WebSocket 推送）
 * - 支持批量发送
 * - 自动启动/停止（监听 WebSocket 状态）
 *
 * 工作流程：
 * ```
 * WebSocket 断开 → 启动 HTTP 轮询
 *   ↓
 * 按配置的间隔定期轮询
 *   ↓
 * 返回新消息
 *   ↓
 * 转发给消息回调处理
 *
 * 收发流程：
 * 发送：消息 → 在配置的时间窗口内批量收集 → 批量处理
 * 接收：轮询 → 返回消息列表
 * ```
 *
 * @property config HTTP 回退配置
 */
class HttpFallbackTransport(
    private val config: HttpFallbackConfig,
) : Transport {

    companion object {
        const val LOG_TAG = "HttpFallbackTransport"
    }

    /**
     * 消息回调（接收轮询到的消息）
     */
    private var listener: MessageStore? = null

    /**
     * 连接状态回调（通知状态变化）
     */
    private var stateListener: ConnectionListener? = null

    /**
     * 轮询开关（防止重复启动）
     *
     * true = 轮询中，false = 未轮询
     */
    private val polling = AtomicBoolean(false)

    /**
     * 轮询任务引用（用于取消）
     *
     * 轮询协程 Job，停止时取消
     */
    private val pollJob = AtomicReference<Job?>(null)

    /**
     * 批量发送任务引用（关闭时取消，重新连接时再启动）
     */
    private val batchJob = AtomicReference<Job?>(null)

    /**
     * 当前连接状态
     *
     * 记录 IDLE / CONNECTING / CONNECTED / FAILED / CLOSED
     */
    private val currentState = AtomicReference(ConnectionState.IDLE)

    /**
     * WebSocket 状态（用于决定是否需要启用轮询）
     *
     * true = WebSocket 在线，false = 不可用（需要轮询）
     */
    private val webSocketConnected = AtomicBoolean(false)

    /**
     * 协程作用域
     */
    private val scope: CoroutineScope = CoroutineScope(Logger2.dispatcher)

    /**
     * 传输层名称
     *
     * HTTP 回退传输标识
     */
    override val transportName: String = "http_fallback"

    /**
     * 优先级
     */
    override val priority: Int = 1

    /**
     * 消息发送通道
     *
     * 批量收集待发送消息
     */
    private val messageChannel = Channel<TransportMessage>(Channel.UNLIMITED)

    /**
     * 当前连接状态
     *
     * 从 AtomicReference 中获取最新状态
     */
    override fun getState(): ConnectionState = currentState.get()

    /**
     * The batch processor runs from construction whether or not polling is active, so messages
     * sent before connect are still batched.
     */
    init {
        // 初始化后立即启动批量发送
        startBatchSendProcessor()
    }

    /**
     * 连接（启动轮询）
     *
     * HTTP 回退不需要真正的"连接"，只需启动轮询。
     *
     * 流程：
     * 1. 更新状态为 CONNECTING
     * 2. 启动轮询协程
     * 3. 更新状态为 CONNECTED
     *
     * @return 连接成功返回 true
     */
    override suspend fun connect(): Boolean {
        if (batchJob.get()?.isActive != true) startBatchSendProcessor()
        updateState(ConnectionState.CONNECTING)
        return try {
            // If polling is already running this is a no-op, and connect still reports success.
            startPolling()
            updateState(ConnectionState.CONNECTED)
            true
        } catch (e: Exception) {
            Logger2.logger.e(LOG_TAG, "connect error: ${e.message}")
            updateState(ConnectionState.FAILED)
            false
        }
    }

    /**
     * 关闭传输
     *
     * 停止轮询并清理资源。
     *
     * @param code 关闭码
     * @param reason 关闭原因
     */
    override suspend fun close(code: Int, reason: String) {
        Logger2.logger.d(LOG_TAG, "close HttpFallback: $code - $reason")
        // stopPolling moves to IDLE first when polling, so listeners then see IDLE and CLOSED in
        // turn.
        stopPolling()
        batchJob.getAndSet(null)?.cancel()
        updateState(ConnectionState.CLOSED)
    }

    /**
     * 重置
     *
     * 使用 Transport 的默认实现。
     */
    override suspend fun reset() {
        super.reset()
    }

    /**
     * 发送消息（加入批量队列）
     *
     * 消息进入发送队列，由批量处理器统一处理。
     *
     * @param messages 消息列表
     * @return 加入队列成功时为空，出错时返回原消息列表
     */
    override suspend fun send(messages: List<TransportMessage>): List<TransportMessage> {
        // An empty input queues nothing and reports no failed messages.
        if (messages.isEmpty()) return emptyList()
        return try {
            // The channel is unlimited, so trySend never waits for space; each message joins the
            // batch window now open in the processor.
            messages.forEach { messageChannel.trySend(it) }
            emptyList()
        } catch (e: Exception) {
            Logger2.logger.e(LOG_TAG, "sendMessages trySend error: ${e.message}")
            messages
        }
    }

    /**
     * 网络变化回调
     *
     * 网络恢复时启动轮询，断开时停止轮询。
     * 但如果 WebSocket 已连接，不启动轮询。
     *
     * @param reconnecting true=网络恢复，false=网络断开
     */
    override fun setReconnecting(reconnecting: Boolean) {
        Logger2.logger.d(LOG_TAG, "onNetworkChanged: $reconnecting")
        if (reconnecting) {
            // 网络恢复：如果 WebSocket 不在线，启动轮询
            if (!webSocketConnected.get() && !polling.get()) {
                Logger2.logger.d(LOG_TAG, "network isConnected startPolling")
                startPolling()
            }
        } else {
            // 网络断开：停止轮询
            stopPolling()
        }
    }


    /**
     * 设置消息回调
     *
     * 设置轮询到的消息接收器。
     *
     * @param callback 消息回调函数
     */
    override fun setCallback(callback: MessageStore) {
        listener = callback
    }

    /**
     * 设置状态回调
     *
     * 设置连接状态变化回调。
     *
     * @param listener 状态回调函数
     */
    override fun addListener(listener: ConnectionListener) {
        // Only one listener is kept; a new one replaces the previous one.
        stateListener = listener
    }

    /**
     * 是否已连接
     *
     * 检查当前轮询状态。
     *
     * @return true = 正在轮询，false = 未轮询
     */
    override fun isConnected(): Boolean = polling.get()

    /**
     * 服务降级处理（由外部调用）
     *
     * 当 WebSocket 状态变化时调用，决定是否启动/停止轮询。
     *
     * 降级逻辑：
     * - WebSocket 在线 → 停止轮询
     * - WebSocket 离线 → 启动轮询（保持消息接收）
     *
     * @param isWebSocketConnected WebSocket 是否连接成功
     */
    fun onWebSocketStateChanged(isWebSocketConnected: Boolean) {
        Logger2.logger.d(LOG_TAG, "onWebSocketStateChanged: $isWebSocketConnected")
        // The flag is stored before acting so a later setReconnecting(true) will not start polling
        // while the WebSocket is up.
        webSocketConnected.set(isWebSocketConnected)
        if (isWebSocketConnected) {
            Logger2.logger.d(LOG_TAG, "WebSocket connect stopPolling")
            stopPolling()
        } else {
            Logger2.logger.d(LOG_TAG, "WebSocket disconnect startPolling")
            startPolling()
        }
    }

    /**
     * 重新发送消息
     *
     * 将消息重新加入发送队列（由批量发送处理器调用）。
     *
     * @param messages 待重发的消息列表
     */
    private suspend fun resend(messages: List<TransportMessage>) {
        Logger2.logger.d(LOG_TAG, "resend messages size: ${messages.size}")
        if (messages.isEmpty()) return
        try {
            send(messages)
        } catch (e: Exception) {
            Logger2.logger.e(LOG_TAG, "resend trySend error: ${e.message}")
        }
    }

    /**
     * 批量发送处理器
     *
     * 启动后台协程，持续收集消息并批量处理。
     *
     * 工作原理：
     * 1. 在配置的时间窗口内收集所有待发送消息
     * 2. 交给 handle2.prepareBatch 处理，返回的消息重新入队
     * 3. 出错时将本批消息重新入队
     */
    private fun startBatchSendProcessor() {
        batchJob.set(scope.launch {
            while (isActive) {
                val messagesToSend = mutableListOf<TransportMessage>()
                try {
                    // The timeout cancels only the pending receive and returns null instead of
                    // throwing, so messages already collected in this window are kept and handled
                    // below. The window restarts each loop; with nothing queued it just waits out
                    // the interval.
                    withTimeoutOrNull(config.batchSendMessageInterval) {
                        while (true) {
                            val message = messageChannel.receive() // 挂起等待消息（超时时被取消）
                            messagesToSend.add(message)
                            Logger2.logger.d(LOG_TAG, "batch message: ${message.messageId}")
                        }
                    }
                    if (messagesToSend.isNotEmpty()) {
                        // Messages returned by prepareBatch are queued again through resend and
                        // join a later window. The catch below requeues the whole batch.
                        val prepareMessage = config.handle.prepareBatch(messagesToSend)
                        if (prepareMessage.isNotEmpty()) {
                            resend(prepareMessage)
                        }
                    }
                } catch (e: Exception) {
                    Logger2.logger.e(LOG_TAG, "batch send message error: ${e.message}")
                    if (messagesToSend.isNotEmpty()) {
                        resend(messagesToSend)
                    }
                }
            }
        })
    }

    /**
     * 启动轮询
     *
     * 创建后台协程定期拉取消息。
     *
     * 流程：
     * 1. 检查是否已在轮询（防止重复）
     * 2. 启动轮询协程
     * 3. 循环执行：拉取消息 → 睡眠 → 再次拉取
     * 4. 更新状态为 CONNECTED
     *
     * 轮询间隔由 HttpFallbackConfig.pollMessageInterval 配置。
     */
    private fun startPolling() {
        // Only the caller that flips false to true launches a poll job, so concurrent or repeated
        // calls leave a single loop running.
        if (polling.compareAndSet(false, true)) {
            Logger2.logger.d(LOG_TAG, "开启 HTTP 轮询，间隔: ${config.pollMessageInterval}ms")
            val job = scope.launch {
                // Checking the flag as well lets the loop end at its next pass after stopPolling,
                // even if the cancel has not yet reached it.
                while (isActive && polling.get()) {
                    try {
                        val messages = config.handle.pollMessages()
                        if (messages.isNotEmpty()) {
                            Logger2.logger.d(LOG_TAG, "poll messages size:${messages.size}")
                            listener?.saveMessages(messages)
                        }
                    } catch (e: Exception) {
                        Logger2.logger.e(LOG_TAG, "poll messages error:${e.message}")
                    }
                    // The delay also runs after a failed poll, so errors are retried at the same
                    // pace. The period is poll time plus the interval, e.g. a 200 ms poll with a
                    // 3000 ms interval repeats every 3200 ms.
                    delay(config.pollMessageInterval)
                }
            }
            pollJob.set(job)
            // This already reports CONNECTED, so the same update in connect causes no second
            // notification.
            updateState(ConnectionState.CONNECTED)
        }
    }

    /**
     * 停止轮询
     *
     * 取消轮询协程并清理资源。
     *
     * 流程：
     * 1. 检查是否在轮询（防止重复停止）
     * 2. 取消轮询任务（Job.cancel）
     * 3. 清空 pollJob
     * 4. 更新状态为 IDLE
     */
    private fun stopPolling() {
        if (polling.compareAndSet(true, false)) {
            Logger2.logger.d(LOG_TAG, "stopPolling")
            // getAndSet(null) makes sure a given job is cancelled only once.
            pollJob.getAndSet(null)?.cancel()
            updateState(ConnectionState.IDLE)
        }
    }

    /**
     * 更新连接状态
     *
     * 更新内部状态，状态变化时通知监听器。
     *
     * 状态转换：
     * - IDLE → CONNECTING（启动连接）
     * - CONNECTING → CONNECTED（连接成功）
     * - CONNECTING → FAILED（连接失败）
     * - CONNECTED → IDLE（轮询停止）
     * - → CLOSED（关闭传输）
     *
     * @param state 新状态
     */
    private fun updateState(state: ConnectionState) {
        // Listeners hear only real changes; setting the current state again is silent.
        val oldState = currentState.getAndSet(state)
        if (oldState != state) {
            Logger2.logger.d(LOG_TAG, "updateConnectionState: $oldState -> $state")
            stateListener?.onConnectionChanged(this@HttpFallbackTransport, state, state == ConnectionState.CONNECTED, null)
        }
    }
}
