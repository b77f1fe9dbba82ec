/*
 * Carries two concurrency limits, total requests and requests per host, with defaults of 64 and 5.
 * The nested Builder starts from the same defaults and lets each limit be overwritten. build
 * copies the current values into a new data class instance, so later builder changes don't alter
 * configs already built. Values aren't validated, so zero or negative limits pass through
 * unchanged.
 */
package app.network

data class PriorityQueueConfig(
    private val maxConcurrentRequests: Int = DEFAULT_MAX_CONCURRENT_REQUESTS,
    private val maxConcurrentRequestsPerHost: Int = DEFAULT_MAX_REQUESTS_PER_HOST,
) {
    fun getConcurrentLimit(): Int = maxConcurrentRequests

    fun getPerHostLimit(): Int = maxConcurrentRequestsPerHost

    companion object DEFAULT {
        const val DEFAULT_MAX_CONCURRENT_REQUESTS = 64
        const val DEFAULT_MAX_REQUESTS_PER_HOST = 5
    }

    class Builder {
        private var maxConcurrentRequests: Int = DEFAULT_MAX_CONCURRENT_REQUESTS
        private var maxConcurrentRequestsPerHost: Int = DEFAULT_MAX_REQUESTS_PER_HOST

        fun getMaxConcurrentRequests(): Int = maxConcurrentRequests

        fun getMaxConcurrentRequestsPerHost(): Int =
            maxConcurrentRequestsPerHost

        fun setMaxConcurrentRequests(maxConcurrentRequests: Int) {
            this.maxConcurrentRequests = maxConcurrentRequests
        }

        fun setMaxConcurrentRequestsPerHost(maxConcurrentRequestsPerHost: Int) {
            this.maxConcurrentRequestsPerHost = maxConcurrentRequestsPerHost
        }

        fun build(): PriorityQueueConfig = PriorityQueueConfig(
            maxConcurrentRequests = maxConcurrentRequests,
            maxConcurrentRequestsPerHost = maxConcurrentRequestsPerHost
        )
    }
}
