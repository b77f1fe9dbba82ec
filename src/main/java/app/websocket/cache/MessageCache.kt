/*
 * Holds recent transport messages in an LRU cache keyed by message ID, capped at
 * config.maxCacheSize. Every method suspends on one shared Mutex before touching the cache, so
 * coroutines reach it one at a time.
 */
package app.websocket.cache

import android.util.LruCache
import app.log.Logger2
import app.message.TransportMessage
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 *  基于 LruCache 的消息缓存，以消息 ID 为键，所有操作均在互斥锁内执行。
 */
class MessageCache(
    private val config: MessageCacheConfig = MessageCacheConfig()
) {
    /**
     * Putting an entry past the cap evicts the least recently used one, and a message with an
     * existing ID replaces the older entry.
     */
    private val cache = LruCache<String, TransportMessage>(config.maxCacheSize)
    private val mutex = Mutex()

    suspend fun cacheMessage(message: TransportMessage): Boolean {
        return mutex.withLock {
            cache.put(message.messageId, message)
            Logger2.instance().d(TAG, "cacheMessage: ${message.messageId}, size: ${cache.size()}")
            true
        }
    }

    suspend fun cacheMessage(messages: List<TransportMessage>): Boolean {
        return mutex.withLock {
            // With distinct IDs, a batch larger than the cap keeps only its final entries: 150
            // messages with a cap of 100 keep the last 100.
            messages.forEach {
                cache.put(it.messageId, it)
                Logger2.instance().d(TAG, "cacheMessage: ${it.messageId}, size: ${cache.size()}")
            }
            true
        }
    }

    suspend fun clear() {
        mutex.withLock {
            cache.evictAll()
            Logger2.instance().d(TAG, "clear cacheMessage")
        }
    }

    suspend fun getAllMessages(): List<TransportMessage> {
        val messages: MutableList<TransportMessage> = mutableListOf()
        mutex.withLock {
            // snapshot() copies the entries least recently used first, so later writes don't alter
            // the returned list.
            messages.addAll(cache.snapshot().values)
        }
        return messages
    }

    suspend fun getMessage(messageId: String): TransportMessage? {
        return mutex.withLock {
            cache.get(messageId)
        }
    }

    suspend fun removeMessage(messageId: String): TransportMessage? {
        return mutex.withLock {
            cache.remove(messageId)
        }
    }

    companion object {
        const val TAG = "MessageCache"
    }
}
