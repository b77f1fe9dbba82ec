/*
 * Every request passes on with FORCE_NETWORK, whatever its caller asked; cacheControl replaces any
 * Cache-Control header already on the request, so a caller's own cache setting is overwritten.
 */
package interceptor

import app.interceptor.PreDispatchInterceptor
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * API answers are never taken from or kept in an HTTP cache: the app keeps its own response cache
 * (app.storage), so the network layer always asks the server.
 */
class LockCacheInterceptor : PreDispatchInterceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build())
}
