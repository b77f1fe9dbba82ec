/*
 * Runs for each request and sets the trace_id header, replacing any already there.
 */
package interceptor

import app.interceptor.ParamModifyingInterceptor
import app.network2.requestConfig
import okhttp3.Interceptor
import okhttp3.Response
import reporter.ErrorReporter
import java.util.UUID

/**
 * Gives each request a trace id (the request's own id when its RequestConfig has one), which the
 * server echoes back in the trace_id response header.
 */
class TraceInterceptor(private val config: ErrorReporter) : ParamModifyingInterceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // With no config, or no id from it, a fresh random UUID is made for this request alone.
        val traceId = requestConfig(request)?.requestId ?: UUID.randomUUID().toString()
        return chain.proceed(request.newBuilder().header("trace_id", traceId).build())
    }
}
