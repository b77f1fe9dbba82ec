/*
 * Only flush suspends, so the repository's wait for it runs in a coroutine; the other members are
 * plain signal and log calls.
 */
package app.websocket.listener

/**
 * Callbacks of the wallet's prefetch cache, bound in Koin by the host; [NoOpCacheCallbacks] stands in
 * when nothing is bound. The wallet repository [flush]es them before it loads the promo packages.
 */
interface CacheCallbacks {
    fun onStart()

    fun onClose()

    suspend fun flush()

    fun onError()

    fun release()

    fun log(message: String)
}
