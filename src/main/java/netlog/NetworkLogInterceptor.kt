/*
 * Sends a summary of each HTTP exchange to WatchdogApi once the call has finished. intercept lets
 * the chain produce the response first and then hands it to logResponse, which builds a map of
 * URL, host, path, method, status and two flags. Any exception from reporting is printed, and the
 * response is returned either way.
 */
package netlog

import app.interceptor.PreParamInterceptor
import watchdog.WatchdogApi
import okhttp3.Interceptor
import okhttp3.Response

class NetworkLogInterceptor : PreParamInterceptor {

    fun logResponse(response: Response) {
        val networkResponse = response.networkResponse
        // Uses the request that went over the network when there was one, and falls back to the
        // application-level request otherwise.
        val request = networkResponse?.request ?: response.request
        val url = request.url
        val host = url.host
        val requestPath = url.encodedPath
        val requestMethod = request.method;
        val code = response.code

        // Only exactly 200 counts as success, so a 204 or a 304 is reported as false.
        val isSuccess = code == 200;
        val isNetwork = response.networkResponse != null;
        val data = mapOf(
            "url" to url.toUri().toString(),
            "host" to host,
            "path" to requestPath,
            "method" to requestMethod,
            "code" to code,
            "isSuccess" to isSuccess,
            "isNetwork" to isNetwork
        )

        WatchdogApi.reportNetworkInfo(data.toMutableMap())
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        try {
            logResponse(response)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return response
    }
}
