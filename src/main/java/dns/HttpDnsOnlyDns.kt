package dns

import app.dns.HttpDnsManager
import java.net.InetAddress

/**
 * Resolves only via the manager's resolver, or system DNS when none is set.
 */
class HttpDnsOnlyDns : DnsStrategy {
    /**
     * The cache is never consulted; resolver or system DNS errors propagate.
     */
    override fun resolve(hostname: String, httpDnsManager: HttpDnsManager): List<InetAddress> {
        return lookup(httpDnsManager, hostname)
    }
}
