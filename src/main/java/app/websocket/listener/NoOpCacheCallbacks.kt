/*
 * Satisfies CacheCallbacks where no hooks are needed. Every callback, suspending flush included,
 * returns at once and does nothing.
 */
package app.websocket.listener

/**
 *  空实现，所有回调均不做任何操作。
 */
object NoOpCacheCallbacks : CacheCallbacks {
    override fun onStart() {

    }

    override fun onClose() {

    }

    override suspend fun flush() {

    }

    override fun onError() {

    }

    override fun release() {

    }

    override fun log(message: String) {

    }
}
