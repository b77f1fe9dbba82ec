/*
 * Holds optional request and completion callbacks plus a jitter ratio that starts at 0.001, for
 * readers that use the getters. Each setter pair writes one field, and later calls overwrite
 * earlier ones. The update variants accept null to clear a callback, and setJitterRatio and
 * jitterRatio are interchangeable. No range check is applied to the ratio.
 */
package app.network

import metrics.MetricsData
import okhttp3.Request
import okhttp3.Response

class ListenerConfig {
    private var onRequest: ((Request) -> Unit)? = null
    private var onComplete: ((Request, Response, MetricsData, Exception?) -> Unit)? = null
    private var jitterRatio: Double = 0.001

    fun setOnRequest(onRequest: (Request) -> Unit) {
        this.onRequest = onRequest
    }

    fun updateOnRequest(onRequest: ((Request) -> Unit)?) {
        this.onRequest = onRequest
    }

    fun setOnComplete(onComplete: (Request, Response, MetricsData, Exception?) -> Unit) {
        this.onComplete = onComplete
    }

    fun updateOnComplete(onComplete: ((Request, Response, MetricsData, Exception?) -> Unit)?) {
        this.onComplete = onComplete
    }

    /**
     * Set jitter ratio for request logging sampling.
     *
     * @param ratio Jitter ratio
     */
    fun setJitterRatio(ratio: Double) {
        this.jitterRatio = ratio
    }

    fun jitterRatio(ratio: Double) {
        this.jitterRatio = ratio
    }

    fun getOnRequest(): ((Request) -> Unit)? = onRequest

    fun getOnComplete(): ((Request, Response, MetricsData, Exception?) -> Unit)? =
        onComplete

    fun getJitterRatio(): Double = jitterRatio
}
