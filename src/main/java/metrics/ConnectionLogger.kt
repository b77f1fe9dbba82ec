/*
 * Times each call, notifies userOnRequest, logs the start, and then proceeds down the chain. If
 * the chain throws, the failure is logged with no response and no metrics and rethrown, and
 * userOnComplete is not called. On success, the metrics collected for this call are logged and
 * passed to userOnComplete with the response. Durations are wall-clock milliseconds since the
 * interceptor began.
 */
package metrics

import app.dns.HttpDnsManager
import app.telemetry.NetworkEventLogger
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Reports each request's start and result, with the metrics MetricsEventListener collected for the
 * call, and hands both to the client's listener callbacks.
 */
class ConnectionLogger(
    private val dnsManager: HttpDnsManager?,
    private val userOnRequest: ((Request) -> Unit)?,
    private val userOnComplete: ((Request, Response, MetricsData, Exception?) -> Unit)?
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.currentTimeMillis()
        userOnRequest?.invoke(request)
        NetworkEventLogger.logHttpStart(request, dnsManager?.mode)
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            NetworkEventLogger.logHttpResult(request, System.currentTimeMillis() - start, dnsManager?.mode, null, null, e)
            throw e
        }
        // When nothing was tracked for this call, the fallback carries only url and method, so
        // every derived duration reads 0.
        val metrics = MetricsManager.completeTracking(chain.call()) ?: MetricsData(url = request.url.toString(), method = request.method)
        NetworkEventLogger.logHttpResult(request, System.currentTimeMillis() - start, dnsManager?.mode, response, metrics, null)
        userOnComplete?.invoke(request, response, metrics, null)
        return response
    }
}
