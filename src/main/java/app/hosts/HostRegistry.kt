/*
 * Keeps a process-wide, thread-safe set of host names: registering the same host twice leaves one
 * entry, and lookups are exact string matches.
 */
package app.hosts

import java.util.concurrent.ConcurrentHashMap

/**
 * Hosts that are reached through HTTP DNS addresses (IpMode.USE_IP).
 */
object HostRegistry {
    private val hosts = ConcurrentHashMap.newKeySet<String>()

    fun register(host: String) {
        hosts.add(host)
    }

    fun isRegistered(host: String): Boolean = host in hosts
}
