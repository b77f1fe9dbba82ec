/*
 * Sends requests to an IP address taken from HttpDnsManager instead of the hostname, chosen by the
 * manager's mode. In FALLBACK_IP mode this happens only when the request carries a valid route.
 * Whenever the resolver returns null, the unchanged request is sent.
 */
package app.interceptor

import app.dns.HttpDnsManager
import app.network.IpMode
import app.network.route.routeInfo
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * HttpDns interceptor
 */
class HttpDnsInterceptor(private val httpDns: HttpDnsManager) : PreDispatchInterceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return when (httpDns.mode) {
            // No rewriting: the request goes out as it is.
            IpMode.CLOSE -> {
                chain.proceed(request)
            }

            IpMode.USE_IP -> {
                // The lambda gets the resolved IP; a null result from requestWithFallback sends
                // the original request.
                httpDns.requestWithFallback(request.url.host) {
                    proceedWithResolvedIp(chain, request, it)
                } ?: chain.proceed(request)
            }

            IpMode.FALLBACK_IP -> {
                val route = request.routeInfo()
                // A missing route and an invalid route both send the request unchanged.
                if (route?.isValid() != true) {
                    chain.proceed(request)
                } else {
                    httpDns.requestWithFallback(request.url.host) {
                        proceedWithResolvedIp(chain, request, it)
                    } ?: chain.proceed(request)
                }
            }
        }
    }

    private fun proceedWithResolvedIp(
        chain: Interceptor.Chain,
        request: Request,
        ip: String,
    ): Response {
        val originHost = request.url.host
        // Same URL with the host swapped for the resolved IP; the original host goes into the Host header
        val ipUrl = request.url.newBuilder()
            .host(ip)
            .build()
        return chain.proceed(
            request.newBuilder()
                .url(ipUrl)
                .header("Host", originHost)
                .build()
        )
    }

}
