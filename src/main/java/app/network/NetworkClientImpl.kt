package app.network

import app.dns.HttpDnsManager
import app.dns.StrategyBasedDns
import app.interceptor.RequestRetryInterceptor
import app.interceptor.SignInterceptor
import app.interceptor.TypedInterceptor
import app.log.EventListenerFactory
import app.log.HttpClientFactoryImpl
import app.log.isDebugBuild
import app.telemetry.SamplingLogger
import metrics.ConnectionLogger
import metrics.MetricsEventListener
import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import websocket.CallFactory
import websocket.WebSocketManager

/**
 * The OkHttp builder is kept and the client built on first use, so settings applied before that
 * first call still take effect.
 */
class NetworkClientImpl private constructor(
    private val okHttpBuilder: OkHttpClient.Builder,
    private val queueConfig: PriorityQueueConfig?,
) : HttpClientProvider {

    /**
     * lazy defaults to synchronized initialization, so concurrent first calls share one client.
     */
    private val client: Lazy<OkHttpClient> = lazy { okHttpBuilder.build() }


    override fun newCall(request: Request): Call = client.value.newCall(request)

    /**
     * A new WebSocketManager is created on each read; callers should not expect the same instance
     * twice.
     */
    override fun getAuthCache(): CallFactory = WebSocketManager(this)

    override fun getHttpClient(): OkHttpClient = client.value

    /**
     * Also creates a fresh factory per read, each pointing back at this provider.
     */
    override fun getRequestLog(): EventListenerFactory = HttpClientFactoryImpl { this }

    class Builder {
        private val okHttpBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
        private val interceptors: MutableList<Interceptor> = mutableListOf()
        private var queueConfig: PriorityQueueConfig? = null
        private var metrics: HttpDnsManager? = null
        private var signer: RequestInterceptor? = null
        private var retryConfig: Counter? = null
        private var listener: ListenerConfig? = null

        /**
         * Configure DNS provider and optional DNS mocking.
         *
         * @param configure DNS configuration block
         * @return Builder instance for chaining
         */
        fun configureDns(configure: DnsConfigBuilder.() -> Unit) = apply {
            // A new DnsConfigBuilder each call, so repeated calls replace rather than merge; a
            // call with no provider keeps the previous manager.
            val builder = DnsConfigBuilder().apply(configure)

            // Setup DNS provider
            builder.getProvider()?.let {
                metrics = HttpDnsManager.create(it)

                // Apply mocker only in debug builds
                builder.getMocker()?.let { mocker ->
                    if (isDebugBuild()) {
                        // The override is applied only when a provider exists and the build is a
                        // debug build; otherwise it is dropped without notice.
                        metrics?.resolver = mocker
                    }
                }
            }
        }

        /**
         * Configure HTTP interceptors for request/response processing.
         *
         * @param configure Interceptor configuration block
         * @return Builder instance for chaining
         */
        fun configureInterceptors(configure: InterceptorConfig.() -> Unit) = apply {
            // Application interceptors are held back for sorting in build, while network
            // interceptors go straight to the OkHttp builder in call order.
            val config = InterceptorConfig().apply(configure)
            interceptors.addAll(config.getApplicationInterceptors())
            okHttpBuilder.networkInterceptors().addAll(config.getNetworkInterceptors())
        }

        /**
         * Configure timeout settings for all HTTP operations.
         *
         * @param configure Timeout configuration block
         * @return Builder instance for chaining
         *
         * @see TimeoutConfig
         */
        fun configureTimeouts(configure: TimeoutConfig.() -> Unit) = apply {
            // Only timeouts that are set are applied; unset ones keep whatever the OkHttp builder
            // already holds.
            val config = TimeoutConfig().apply(configure)
            applyTimeouts(config)
        }

        /**
         * Internal method to apply timeout configuration to OkHttpClient.Builder.
         */
        private fun applyTimeouts(config: TimeoutConfig) {
            config.readTimeout?.let { okHttpBuilder.readTimeout(it.duration, it.timeUnit) }
            config.writeTimeout?.let { okHttpBuilder.writeTimeout(it.duration, it.timeUnit) }
            config.connectTimeout?.let { okHttpBuilder.connectTimeout(it.duration, it.timeUnit) }
        }

        /**
         * Configure request signing interceptor.
         *
         * @param configure Signer configuration block
         * @return Builder instance for chaining
         */
        fun configureSigner(configure: SignerBuilder.() -> Unit) = apply {
            val config = SignerBuilder().apply(configure)
            signer = config.getSigner()
        }

        /**
         * Configure OkHttp client settings.
         *
         * @param configure OkHttp configuration lambda
         * @return Builder instance for chaining
         */
        fun configureSettings(configure: BuilderSettings.() -> Unit) = apply {
            BuilderSettings(okHttpBuilder).apply(configure)
        }

        /**
         * Configure OkHttp client settings.
         * This block gives you direct access to the underlying OkHttpClient.Builder
         * for advanced configuration needs.
         *
         * @param block Configuration lambda receiving OkHttpClient.Builder
         * @return Builder instance for chaining
         */
        fun configureOkHttp(block: OkHttpClient.Builder.() -> Unit) = apply {
            // Changes made here can be overwritten by build, which adds interceptors, DNS and an
            // event listener afterwards.
            block.invoke(okHttpBuilder)
        }

        fun configureListener(configure: ListenerConfig.() -> Unit) = apply {
            listener = ListenerConfig().apply(configure)
        }

        /**
         * Configure retry policy for failed requests.
         *
         * @param configure Retry configuration block
         * @return Builder instance for chaining
         * @see Counter
         */
        fun configureRetry(configure: Counter.() -> Unit) = apply {
            retryConfig = Counter().apply(configure)
        }

        /**
         * Build the configured NetworkClientImpl instance.
         *
         * This method applies all configured settings and interceptors to the
         * OkHttpClient.Builder; the OkHttpClient itself is built lazily on first use.
         *
         * @return Configured NetworkClientImpl instance ready for use
         */
        fun build(): NetworkClientImpl {
            // Add retry interceptor
            retryConfig?.let { config ->
                interceptors.add(RequestRetryInterceptor(config))
            }

            // sortedWith is stable, so interceptors with the same type order keep their insertion
            // order, and untyped ones keep theirs after all typed ones.
            interceptors
                .sortedWith(InterceptorTypeComparator())
                .forEach { okHttpBuilder.addInterceptor(it) }

            // Add signer wrapper after the sorted interceptors
            signer?.let { signerFn ->
                okHttpBuilder.addInterceptor(SignInterceptor(signerFn))
            }

            // Set after configureSettings and configureOkHttp have run, so a DNS provider here
            // replaces any Dns set through setDns.
            metrics?.let { metricsManager ->
                okHttpBuilder.dns(StrategyBasedDns(metricsManager))
            }

            // The jitter ratio is written to a global on SamplingLogger, so building another
            // client with a listener changes it for every client.
            listener?.let { cfg ->
                // Configure global jitter ratio for sampling
                SamplingLogger.samplingRate = cfg.getJitterRatio()

                // Add connection lifecycle logger interceptor
                okHttpBuilder.addInterceptor(
                    ConnectionLogger(
                        dnsManager = metrics,
                        userOnRequest = cfg.getOnRequest(),
                        userOnComplete = cfg.getOnComplete()
                    )
                )

                // Add metrics event listener for performance metrics
                okHttpBuilder.eventListener(MetricsEventListener(metrics))
            }

            // Calling build twice on the same Builder adds the interceptors to the same OkHttp
            // builder a second time.
            return NetworkClientImpl(
                okHttpBuilder = okHttpBuilder,
                queueConfig = queueConfig
            )
        }

        /**
         * Comparator for sorting interceptors by execution order.
         */
        private class InterceptorTypeComparator : Comparator<Interceptor> {
            /**
             * A null argument is treated as untyped and orders last.
             */
            override fun compare(o1: Interceptor?, o2: Interceptor?): Int {
                val order1 = when (o1) {
                    is TypedInterceptor -> o1.getType().priority
                    else -> Int.MAX_VALUE // No type = lowest priority
                }
                val order2 = when (o2) {
                    is TypedInterceptor -> o2.getType().priority
                    else -> Int.MAX_VALUE // No type = lowest priority
                }
                // compareValues avoids the overflow that subtracting orders near Int.MAX_VALUE
                // would cause.
                return compareValues(order1, order2)
            }
        }
    }
}
