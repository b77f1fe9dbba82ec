/*
 * Adds the same lane value under two header names to every outgoing request while the reporter
 * config has the feature enabled and a non-empty lane; otherwise the request passes through
 * unchanged.
 */
package network.interceptor

import app.interceptor.ParamModifyingInterceptor
import okhttp3.Interceptor
import okhttp3.Response
import reporter.ErrorReporter

class BedrockLaneInterceptor(private val config: ErrorReporter) : ParamModifyingInterceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return if (config.isBedrockEnabled && config.bedrockLane.length > 0) {
            chain.proceed(
                chain.request().newBuilder()
                    .addHeader("BEDROCK_LANE", config.bedrockLane)
                    .addHeader("Lane", config.bedrockLane)
                    .build()
            )
        } else {
            chain.proceed(chain.request())
        }
    }
}
