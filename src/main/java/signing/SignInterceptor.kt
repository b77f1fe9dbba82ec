/*
 * Stops OkHttp calls while SuperGuard reports disabled and otherwise forwards the request
 * unchanged.
 */
package signing

import app.guard.SuperGuard
import app.interceptor.PreDispatchInterceptor
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class SignInterceptor : PreDispatchInterceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        if (SuperGuard.isDisabled()) {
            // An IOException lets OkHttp report this as an ordinary call failure.
            throw IOException("sign error")
        }
        return chain.proceed(chain.request())
    }
}
