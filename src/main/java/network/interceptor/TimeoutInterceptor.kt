/*
 * Applies per-request connect, read and write timeouts in milliseconds, read from a RequestConfig
 * tag on the request, to the interceptor chain before proceeding. Requests without that tag keep
 * the client's default timeouts.
 */
package network.interceptor

import app.interceptor.PreDispatchInterceptor
import okhttp3.Interceptor
import okhttp3.Response
import network.request.RequestConfig
import java.util.concurrent.TimeUnit

class TimeoutInterceptor : PreDispatchInterceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val config = chain.request().tag(RequestConfig::class.java)
        var newChain = chain
        if (config != null) {
            // Each timeout is applied only when zero or greater, so a negative value leaves that
            // particular timeout at the chain's existing setting.
            if (config.connectTimeout() >= 0) {
                newChain =
                    newChain.withConnectTimeout(config.connectTimeout(), TimeUnit.MILLISECONDS)
            }

            if (config.readTimeout() >= 0) {
                newChain = newChain.withReadTimeout(config.readTimeout(), TimeUnit.MILLISECONDS)
            }

            if (config.writeTimeout() >= 0) {
                newChain = newChain.withWriteTimeout(config.writeTimeout(), TimeUnit.MILLISECONDS)
            }
        }

        return newChain.proceed(newChain.request())
    }
}
