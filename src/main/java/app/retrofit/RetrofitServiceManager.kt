/*
 * Builds Retrofit instances for a base URL and creates service proxies from them, optionally
 * caching one Retrofit per base URL. createRetrofit wires in the supplied HTTP client, applies
 * either the caller's builder block or the default converters, then adds the SSE call adapter.
 */
package app.retrofit

import app.network.HttpClientProvider
import retrofit2.Retrofit
import sse.SseCallAdapterFactory
import converters.ConverterFactories

object RetrofitServiceManager {

    // 缓存
    private val services = mutableMapOf<String, Retrofit>()

    @Synchronized
    fun <S> getService(
        baseUrl: String,
        serviceClass: Class<S>,
        useCache: Boolean,
        clientProvider: () -> HttpClientProvider,
        builderConfig: (Retrofit.Builder.() -> Unit)? = null,
    ): S {
        if (!useCache) return createRetrofit(baseUrl, clientProvider, builderConfig)
            .create(serviceClass)

        // The key depends only on baseUrl, so a cached instance is reused whatever clientProvider
        // or builderConfig later calls pass.
        val key = baseUrl + "_default"
        val retrofit =
            services.getOrPut(key) { createRetrofit(baseUrl, clientProvider, builderConfig) }
        return retrofit.create(serviceClass)
    }

    private fun createRetrofit(
        baseUrl: String,
        configProvider: () -> HttpClientProvider,
        builderConfig: (Retrofit.Builder.() -> Unit)? = null,
    ): Retrofit {
        val httpClientProvider = configProvider()
        val builder = Retrofit.Builder().baseUrl(baseUrl).client(httpClientProvider.getHttpClient())

        (builderConfig ?: DefaultBuilderConfig::configure).invoke(builder)

        // Added after the config block, so call adapters added by a custom builderConfig are tried
        // before the SSE one.
        builder.addCallAdapterFactory(SseCallAdapterFactory(httpClientProvider.getHttpClient()))
        return builder.build()
    }

    private object DefaultBuilderConfig {
        fun configure(builder: Retrofit.Builder) {
            builder.addConverterFactory(JsonConverterFactory())
            builder.addConverterFactory(ConverterFactories.create())
        }
    }
}
