/*
 * Tracks which InetAddress values were marked configured, remembering only their hash codes as
 * keys of a bounded, access-ordered, synchronized map; the two queries just test key presence.
 */
package app.dns

import app.log.Logger2
import java.net.InetAddress
import java.util.Collections
import java.util.LinkedHashMap

object InetAddressTracker {

    private const val MAX_ENTRIES = 50

    /**
     * Access order plus removeEldestEntry keeps at most 50 keys: putting a 51st evicts the least
     * recently put entry, because containsKey does not count as an access.
     */
    private val configuredAddressMap: MutableMap<Int, Any?> = Collections.synchronizedMap(
        object : LinkedHashMap<Int, Any?>(16, 0.75f, true) {
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Int, Any?>?): Boolean {
                return size > MAX_ENTRIES
            }
        }
    )

    fun isConfigured(address: InetAddress): Boolean {
        val hashCode = address.hashCode()
        return configuredAddressMap.containsKey(hashCode)
    }

    fun isNotConfigured(address: InetAddress): Boolean {
        val hashCode = address.hashCode()
        return !configuredAddressMap.containsKey(hashCode)
    }

    fun markConfigured(address: InetAddress, originalHost: String) {
        val hashCode = address.hashCode()
        // Only the key's presence matters, so addresses with equal hash codes share one entry.
        configuredAddressMap[hashCode] = null
        Logger2.logger().debug("InetAddressTracker", "Marked configured IP: ${address.hostAddress} (hashCode: $hashCode), host: $originalHost")
    }
}
