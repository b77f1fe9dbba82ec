/*
 * Defines the strategy contract for resolving host names through the HTTP DNS manager, plus two
 * shared helpers. resolveCached appends the manager's cached IPs for a host to a caller's list,
 * and lookup queries the manager's resolver or system DNS; strategies combine the two in different
 * orders.
 */
package dns

import app.dns.HttpDnsManager
import app.dns.InetAddressTracker
import java.net.InetAddress
import okhttp3.Dns

/**
 * One way of resolving a host name with the HTTP DNS manager's addresses.
 */
interface DnsStrategy {
    fun resolve(hostname: String, httpDnsManager: HttpDnsManager): List<InetAddress>
}

fun resolveCached(
    hostname: String,
    httpDnsManager: HttpDnsManager,
    results: MutableList<InetAddress>
) = with(httpDnsManager) { addCachedAddresses(hostname, results) }

fun lookup(httpDnsManager: HttpDnsManager, hostname: String) =
    with(httpDnsManager) { lookupHostWithFallback(hostname) }

private fun HttpDnsManager.addCachedAddresses(
    hostname: String,
    results: MutableList<InetAddress>
) {
    // A host with no entry in hostIps leaves results unchanged.
    hostIps[hostname]?.let { statusList ->
        val addresses = statusList.map {
            InetAddress.getByAddress(
                hostname,
                it.address.split(".").map { octet -> octet.toInt().toByte() }.toByteArray()
            )
        }
        addresses.forEach { InetAddressTracker.markConfigured(it, hostname) }
        results.addAll(addresses)
    }
}

private fun HttpDnsManager.lookupHostWithFallback(hostname: String): List<InetAddress> {
    // System DNS is used both when no resolver is set and when the resolver returns null.
    return resolver?.invoke(hostname) ?: Dns.SYSTEM.lookup(hostname)
}
