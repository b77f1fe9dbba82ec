/*
 * Puts a primary WebSocket transport and an optional HTTP fallback transport behind one
 * connection. Received messages and state changes from the transports are passed on to the
 * registered listeners. Sends go through sendMessageInternal, which picks a delivery strategy from
 * the fallback config. Anything that fails, or anything sent while the network is flagged
 * unavailable, goes into messageCache. The cache is resent on a coroutine after every send and
 * whenever the network comes back. connect, close, sendMessage and the cache resend all run under
 * sendMutex.
 */
package websocket

import app.chat.sync.ConnectionListener
import app.chat.sync.MessageStore
import app.chat.sync.SendMode
import app.chat.sync.WebSocketConfig
import app.log.Logger2
import app.message.TransportMessage
import app.network.HttpClientProvider
import app.websocket.cache.MessageCache
import app.websocket.cache.MessageCacheConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import net.elvilio.ConnectionState
import net.elvilio.HttpFallbackTransport as FallbackTransport
import net.elvilio.Transport
import net.elvilio.WebSocketTransport
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

class MMWebSocketConnection(
    override val connectionId: String,
    private val config: WebSocketConfig,
    private val networkClient: HttpClientProvider,
) : WebSocketConnectionApi {
    /**
     * Copy-on-write lists let the dispatch loops iterate while listeners are added or removed on
     * other threads. Both InternalMessageListener instances hold this same list, so listeners
     * added later still receive messages.
     */
    private val messageListeners = CopyOnWriteArrayList<MessageStore>()
    private val stateListeners = CopyOnWriteArrayList<ConnectionListener>()
    /**
     * Set once in setupTransport and cleared by close. Nothing in this class sets them again, so
     * after close the state reads IDLE and isConnected is false.
     */
    private val transport = AtomicReference<Transport?>()
    private val fallbackTransport = AtomicReference<Transport?>()
    /**
     * kotlinx Mutex is not reentrant, so sendMessage must launch trySendCachedMessage rather than
     * call it while holding the lock.
     */
    private val sendMutex = Mutex()
    private val messageCache = MessageCache(MessageCacheConfig())
    /**
     * Starts as true, so sends go straight to the transports until setNetworkAvailable(false) is
     * called.
     */
    private val networkAvailable = AtomicBoolean(true)
    private val scope = CoroutineScope(Logger2.dispatcher())

    init {
        setupTransport()
    }

    override suspend fun connect() {
        sendMutex.withLock {
            // Both transports are always tried. An error from the fallback is only logged, but a
            // primary error is rethrown once the fallback has had its attempt.
            var primaryError: Exception? = null
            try {
                transport.get()?.connect()
            } catch (error: Exception) {
                primaryError = error
                Logger2.logger().e("MMWebSocketConnection", "Transport failed to connect error:${error.message}")
            }
            try {
                fallbackTransport.get()?.connect()
            } catch (error: Exception) {
                Logger2.logger().e("MMWebSocketConnection", "Transport failed to connect error:${error.message}")
            }
            primaryError?.let { throw it }
        }
    }

    override suspend fun close(code: Int, reason: String) {
        sendMutex.withLock {
            // Clearing the cache first means messages still waiting for a resend are dropped when
            // the connection closes.
            messageCache.clear()
            fallbackTransport.get()?.close(code, reason)
            transport.get()?.close(code, reason)
            fallbackTransport.set(null)
            transport.set(null)
        }
    }

    /**
     * Only the primary transport's state is reported. The fallback never affects this value.
     */
    override fun getState(): ConnectionState = transport.get()?.getState() ?: ConnectionState.IDLE

    override suspend fun sendMessage(message: TransportMessage): Boolean {
        return sendMutex.withLock {
            // Cached messages are retried on a separate coroutine, which takes sendMutex once
            // this send has released it.
            scope.launch { trySendCachedMessage() }
            val sentMsg = sendMessageInternal(listOf(message))
            // Returns true only when nothing failed. If the network is unavailable, the whole
            // input comes back as failed, so the result is false even though the message was
            // cached.
            sentMsg.isEmpty()
        }
    }

    override fun addMessageListener(listener: MessageStore) {
        messageListeners.add(listener)
    }

    override fun removeMessageListener(listener: MessageStore) {
        messageListeners.remove(listener)
    }

    override fun removeStateListener(listener: ConnectionListener) {
        stateListeners.remove(listener)
    }

    override fun getTransport(): Transport? = transport.get()

    override fun addStateListener(listener: ConnectionListener) {
        stateListeners.add(listener)
    }

    override fun isConnected(): Boolean = transport.get()?.isConnected() == true

    override fun setNetworkAvailable(available: Boolean) {
        // getAndSet returns the previous value, so only a real transition counts. For example,
        // calling it with true twice logs and resends only once, or not at all if the flag was
        // already true.
        val changed = networkAvailable.getAndSet(available) != available
        if (changed) {
            Logger2.logger().d("MMWebSocketConnection", "network state changed: $available")
            if (available) {
                scope.launch { trySendCachedMessage() }
            }
        }
    }

    /**
     * Returns the messages that were not delivered. The same messages have also been cached here,
     * so callers must not cache them again.
     */
    private suspend fun sendMessageInternal(messageList: List<TransportMessage>): List<TransportMessage> {
        if (messageList.isEmpty()) return messageList

        if (!networkAvailable.get()) {
            Logger2.logger().d("MMWebSocketConnection", "network not available: ${messageList.size}")
            messageCache.cacheMessage(messageList)
            return messageList
        }

        val primary = transport.get()
        val httpFallback = fallbackTransport.get()
        val failSendMessage = mutableListOf<TransportMessage>()
        // Keeps the first message for each messageId. For example, input A, A, B is sent as A, B.
        val shouldSendMessage = messageList.distinctBy { it.messageId }

        // If there is no fallback config or no strategy, the else branch runs and only the primary
        // transport is used.
        when (config.httpFallbackConfig?.sendMessageFallbackStrategy) {
            SendMode.DUAL_SEND -> {
                val wsFailure = primary?.send(shouldSendMessage) ?: emptyList()
                val failedSecondary  = httpFallback?.send(shouldSendMessage) ?: emptyList()
                // A message counts as failed if either transport failed it. For example, WebSocket
                // failing A and HTTP failing A and B gives A, B.
                failSendMessage.addAll((wsFailure + failedSecondary).distinctBy { it.messageId })
            }
            SendMode.BACKUP_ONLY -> {
                primary?.let {
                    val failedPrimary = it.send(shouldSendMessage) ?: emptyList()
                    // Only what the primary transport failed to deliver goes to the HTTP fallback
                    if (failedPrimary.isNotEmpty()) {
                        httpFallback?.let { backup ->
                            backup.send(failedPrimary)?.let { backupFailed -> failSendMessage.addAll(backupFailed) }
                        }
                    }
                }
            }
            else -> {
                val failedPrimary = primary?.send(shouldSendMessage) ?: emptyList()
                failSendMessage.addAll(failedPrimary)
            }
        }

        // Failed messages go back into the cache, so they stay queued until a later resend
        // delivers them.
        if (failSendMessage.isNotEmpty()) {
            messageCache.cacheMessage(failSendMessage)
        }
        return failSendMessage
    }

    /**
     * Takes a snapshot of the cache and clears it before resending. Whatever fails again,
     * including everything while offline, is cached again by sendMessageInternal.
     */
    private suspend fun trySendCachedMessage(): List<TransportMessage> {
        return sendMutex.withLock {
            val allCachedMessages = messageCache.getAllMessages()
            messageCache.clear()
            sendMessageInternal(allCachedMessages)
        }
    }

    private fun setupTransport() {
        val primary = WebSocketTransport(config, networkClient.httpClient)
        transport.set(primary)
        val fallbackConfig = config.httpFallbackConfig
        // The HTTP fallback is built only when the config has httpFallbackConfig. Otherwise
        // fallbackTransport stays null and every strategy skips it.
        if (fallbackConfig != null) {
            val backup = FallbackTransport(fallbackConfig)
            fallbackTransport.set(backup)
            backup.setCallback(InternalMessageListener(messageListeners))
            // Copies the primary's reconnecting flag onto the backup on each primary state change.
            // All other arguments are ignored.
            primary.addListener { _, _, reconnecting, _ -> backup.setReconnecting(reconnecting) }
        }
        primary.setCallback(InternalMessageListener(messageListeners))
        primary.addListener(InternalConnectionStateListener(stateListeners))
    }

    /**
     * Passes each batch to every listener in turn. An exception from one listener is logged and
     * the remaining listeners still get the batch.
     */
    inner class InternalMessageListener(val listener: CopyOnWriteArrayList<MessageStore>) : MessageStore {
        override suspend fun onMessagesReceived(messages: List<TransportMessage>) {
            for (messageListener in listener) {
                try {
                    messageListener.onMessagesReceived(messages)
                } catch (error: Exception) {
                    Logger2.logger().e("MMWebSocketConnection", "Failed to dispatch received message:${error.message}")
                }
            }
        }
    }

    inner class InternalConnectionStateListener(
        val listener: CopyOnWriteArrayList<ConnectionListener>,
    ) : ConnectionListener {
        override fun onConnectionChanged(
            transport: Transport,
            state: ConnectionState,
            isReconnect: Boolean,
            error: Throwable?,
        ) {
            // Same pattern as message dispatch: a failing state listener is logged and does not
            // stop delivery to the others.
            for (stateListener in listener) {
                try {
                    stateListener.onConnectionChanged(transport, state, isReconnect, error)
                } catch (dispatchError: Exception) {
                    Logger2.logger().e("MMWebSocketConnection", "Failed to dispatch state changed error:${dispatchError.message}")
                }
            }
        }
    }
}
