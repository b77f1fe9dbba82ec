/*
 * Sends the request once, and on a network-type failure retries up to retryConfig.count times with
 * the route flagged for HttpDns. A cancelled call, or any exception that is not retryable, is
 * rethrown at once. If every retry fails with a retryable error, the first exception is thrown.
 */
package app.interceptor

import app.network.Counter
import app.network.route.IpRouteInfo
import app.network.route.applyRouteIfNeed
import app.network.route.routeInfo
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import javax.net.ssl.SSLException
import okhttp3.Interceptor
import okhttp3.Response

internal class RequestRetryInterceptor(
    private val retryConfig: Counter
) : PreDispatchInterceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        // The builder is kept for the retries, which apply a route to it before building again.
        val firstRequest = requestBuilder.build()
        try {
            return chain.proceed(firstRequest)
        } catch (e: Exception) {
            if (chain.call().isCanceled()) {
                // throw the exception directly when the call is canceled.
                throw e
            }
            if (!isRetryable(e)) {
                throw e
            }
            // A count of 0 means no retries; a count of 2 allows at most three attempts in all.
            repeat(retryConfig.count) {
                try {
                    // The route is read from firstRequest on every pass, so each retry uses the
                    // same route with the flag set, or a new IpRouteInfo(true) when there is none.
                    val routeInfo = firstRequest.routeInfo()
                    val nextRequest = requestBuilder.applyRouteIfNeed(
                        routeInfo?.withHttpDnsFlag(true) ?: IpRouteInfo(true)
                    ).build()
                    return chain.proceed(nextRequest)
                } catch (e: Exception) {
                    // A retryable failure is swallowed here and the loop moves on to the next
                    // attempt.
                    if (!isRetryable(e)) {
                        throw e
                    }
                }
            }
            // This is the first exception, not the last retry's failure.
            throw e
        }
    }

    /**
     * Matching is by type, so subclasses count too; for example, ConnectException is a
     * SocketException.
     */
    private fun isRetryable(e: Exception): Boolean {
        return e is UnknownServiceException
                || e is UnknownHostException
                || e is SSLException
                || e is SocketException
                || e is SocketTimeoutException
    }

}
