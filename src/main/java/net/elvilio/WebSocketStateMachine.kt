/*
 * Tracks one WebSocket connection's lifecycle in atomic fields. Compare-and-set moves the state
 * among IDLE, CONNECTING, CONNECTED, FAILED, TIMEOUT and CLOSED, so racing callbacks settle on a
 * single outcome. beginConnecting opens an attempt and hands out a deferred. markConnected, fail,
 * onTimeout, disconnect, close or reset then complete that deferred with true or false. close
 * raises the closing flag so the disconnect that follows it leaves the state CLOSED.
 */
package net.elvilio

import kotlinx.coroutines.CompletableDeferred
import app.network.retry.ConnectionErrorCode
import okhttp3.WebSocket
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * 管理 WebSocket 连接状态切换与线程安全的内部工具类。
 */
public class WebSocketStateMachine {
    @JvmField
    public val stateRef: AtomicReference<ConnectionState>
    @JvmField
    public val connectDeferredRef: AtomicReference<CompletableDeferred<Boolean>?>
    @JvmField
    public val failureRef: AtomicReference<Throwable?>
    @JvmField
    public val socketRef: AtomicReference<WebSocket?>
    /**
     * Set by close and consumed by the next disconnect, which then only drops the socket instead
     * of moving the state to IDLE.
     */
    @JvmField
    public val closing: AtomicBoolean
    @JvmField
    public val closeReasonRef: AtomicReference<ConnectionErrorCode?>

    init {
        stateRef = AtomicReference<ConnectionState>(ConnectionState.IDLE)
        connectDeferredRef = AtomicReference<CompletableDeferred<Boolean>?>()
        failureRef = AtomicReference<Throwable?>()
        socketRef = AtomicReference<WebSocket?>()
        closing = AtomicBoolean(false)
        closeReasonRef = AtomicReference(null)
    }

    public val connectDeferred: CompletableDeferred<Boolean>?
        get() = connectDeferredRef.get()

    public fun isOpen(): Boolean = isConnected()

    /**
     * Clears the socket only if target is still the stored one, so a late callback from an older
     * socket cannot drop a newer one; returns whether it did.
     */
    public fun releaseSocket(target: WebSocket?): Boolean = socketRef.compareAndSet(target, null)

    public val state: ConnectionState
        get() = stateRef.get()

    public val closeReason: ConnectionErrorCode?
        get() = closeReasonRef.get()

    public val failure: Throwable?
        get() = failureRef.get()

    public val socket: WebSocket?
        get() = socketRef.get()

    public fun isClosed(): Boolean = state == ConnectionState.CLOSED

    public fun isConnected(): Boolean = state == ConnectionState.CONNECTED

    public fun isConnecting(): Boolean = state == ConnectionState.CONNECTING

    public fun isCurrentSocket(target: WebSocket?): Boolean = socketRef.get() == target

    public fun beginConnecting(): CompletableDeferred<Boolean>? {
        // Only IDLE, FAILED or TIMEOUT may start an attempt; from CONNECTING, CONNECTED or CLOSED
        // this returns null and changes nothing.
        if (!stateRef.compareAndSet(ConnectionState.IDLE, ConnectionState.CONNECTING) &&
            !stateRef.compareAndSet(ConnectionState.FAILED, ConnectionState.CONNECTING) &&
            !stateRef.compareAndSet(ConnectionState.TIMEOUT, ConnectionState.CONNECTING)
        ) {
            return null
        }
        // A socket left from an earlier attempt is cancelled before a new one is stored, and any
        // exception from cancel is ignored.
        val oldSocket = socketRef.getAndSet(null)
        if (oldSocket != null) {
            try {
                oldSocket.cancel()
            } catch (e: Exception) {
            }
        }
        // Completed with true by markConnected, or with false if the attempt ends any other way.
        val deferred: CompletableDeferred<Boolean> = CompletableDeferred()
        connectDeferredRef.set(deferred)
        return deferred
    }

    /**
     * Ignored unless the state is CONNECTING, so a success reported after a timeout or failure
     * cannot revive the attempt.
     */
    public fun markConnected() {
        if (stateRef.compareAndSet(ConnectionState.CONNECTING, ConnectionState.CONNECTED)) {
            failureRef.set(null)
            closeReasonRef.set(null)
            connectDeferredRef.get()?.complete(true)
            connectDeferredRef.set(null)
        }
    }

    public fun setSocket(`value`: WebSocket?) {
        socketRef.set(`value`)
    }

    public fun fail(error: Throwable) {
        if (stateRef.compareAndSet(
                ConnectionState.CONNECTING,
                ConnectionState.FAILED
            )
        ) {
            failureRef.set(error)
            closeReasonRef.set(ConnectionErrorCode.NETWORK_ERROR)
            connectDeferredRef.get()?.complete(false)
            connectDeferredRef.set(null)
            // The socket reference is dropped here without being cancelled, unlike in onTimeout.
            socketRef.set(null)
        }
    }

    public fun onTimeout() {
        if (stateRef.compareAndSet(
                ConnectionState.CONNECTING,
                ConnectionState.TIMEOUT
            )
        ) {
            failureRef.set(RuntimeException("Connection timeout"))
            closeReasonRef.set(ConnectionErrorCode.TIMEOUT)
            connectDeferredRef.get()?.complete(false)
            connectDeferredRef.set(null)
            val pendingSocket = socketRef.getAndSet(null)
            if (pendingSocket != null) {
                try {
                    pendingSocket.cancel()
                } catch (e: Exception) {
                }
            }
        }
    }

    public fun disconnect(errorCode: ConnectionErrorCode?) {
        // After close, the first disconnect resets the flag and keeps the state CLOSED; a second
        // disconnect would then set IDLE.
        if (closing.compareAndSet(true, false)) {
            socketRef.set(null)
            return
        }
        // Any other state becomes IDLE; the deferred is completed with false only if an attempt
        // was still pending.
        if (stateRef.getAndSet(ConnectionState.IDLE) == ConnectionState.CONNECTING) {
            connectDeferredRef.get()?.complete(false)
            connectDeferredRef.set(null)
        }
        // A null errorCode keeps the reason recorded earlier, such as TIMEOUT.
        if (errorCode != null) {
            closeReasonRef.set(errorCode)
        }
        socketRef.set(null)
    }

    public fun reset() {
        connectDeferredRef.get()?.complete(false)
        connectDeferredRef.set(null)
        failureRef.set(null)
        closeReasonRef.set(null)
        stateRef.set(ConnectionState.IDLE)
        closing.set(false)
        socketRef.get()?.cancel()
        socketRef.set(null)
    }

    /**
     * 1000 is the WebSocket normal-closure status code.
     */
    public fun close(code: Int = 1000, reason: String = "Normal closure") {
        closing.set(true)
        if (stateRef.getAndSet(ConnectionState.CLOSED) == ConnectionState.CONNECTING) {
            connectDeferredRef.get()?.complete(false)
            connectDeferredRef.set(null)
        }
        closeReasonRef.set(ConnectionErrorCode.CLIENT_CLOSED)
        socketRef.getAndSet(null)?.let { existingSocket ->
            try {
                existingSocket.close(code, reason)
            } catch (e: Exception) {
            }
        }
    }
}
