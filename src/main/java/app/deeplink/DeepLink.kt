/*
 * Splits a URL into its host segment and a map of decoded query parameters.
 */
package app.deeplink

import java.net.URLDecoder

/**
 * A Compose page's open URL split into its route (the host, e.g. "onboarding" in
 * `<scheme>://onboarding?entry=setting`) and its decoded query parameters.
 */
data class DeepLink(val route: String, val params: Map<String, String>)

object DeepLinks {
    /** Throws on a URL without a scheme; a repeated parameter keeps its last value. */
    fun parse(url: String): DeepLink {
        // indexOf gives -1 when "://" is absent and 0 when the URL starts with it; require rejects
        // both with IllegalArgumentException.
        val rest = url.substring(url.indexOf("://").also { require(it > 0) { "no scheme: $url" } } + 3)
        val route = rest.substringBefore('?').substringBefore('/')
        val query = rest.substringAfter('?', "")
        val params = query.split('&').filter { it.isNotEmpty() }.associate { pair ->
            decode(pair.substringBefore('=')) to decode(pair.substringAfter('=', ""))
        }
        return DeepLink(route, params)
    }

    private fun decode(value: String): String = URLDecoder.decode(value, "UTF-8")
}
