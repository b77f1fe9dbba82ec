/*
 * Sets how many messages MessageCache keeps before evicting, 100 by default.
 */
package app.websocket.cache

data class MessageCacheConfig(
    val maxCacheSize: Int = 100
)
