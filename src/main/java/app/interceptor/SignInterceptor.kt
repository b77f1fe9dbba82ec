/*
 * Passes each request through globalSigner before sending it; if signing throws anything, the
 * unsigned original request is sent instead.
 */
package app.interceptor

import app.network.RequestInterceptor
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Customized request [RequestInterceptor]
 */
class SignInterceptor(
    private val globalSigner: RequestInterceptor,
) : PreDispatchInterceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val interceptRequest = try {
            globalSigner.intercept(request)
        } catch (throwable: Throwable) {
            request
        }
        return chain.proceed(interceptRequest)
    }
}
