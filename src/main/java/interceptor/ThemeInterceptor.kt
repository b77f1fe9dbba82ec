/*
 * Reads the current configuration on every request, so a theme switch reaches the next request.
 */
package interceptor

import android.content.res.Configuration
import app.interceptor.ParamModifyingInterceptor
import okhttp3.Interceptor
import okhttp3.Response
import reporter.ErrorReporter

/**
 * Tells the server whether the app shows its dark or light theme, for themed content.
 */
class ThemeInterceptor(private val config: ErrorReporter) : ParamModifyingInterceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Masking keeps the night bits: uiMode 0x21 gives 0x20, night yes, so dark; undefined or
        // no gives light.
        val night = config.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES
        return chain.proceed(chain.request().newBuilder().header("theme", if (night) "dark" else "light").build())
    }
}
