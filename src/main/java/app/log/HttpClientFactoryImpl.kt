/*
 * Routes plain calls, server-sent-event calls and Retrofit services through one HTTP client built
 * on first use. The provider passed to the constructor is invoked by the lazy property, and every
 * later call reuses that client.
 */
package app.log

import retrofit2.Retrofit
import app.network.HttpClientProvider
import app.retrofit.RetrofitServiceManager
import okhttp3.Call
import okhttp3.Request
import sse.OkHttpSseCall
import sse.SseCall

/**
 * Default [EventListenerFactory] backed by a lazily created HTTP client.
 */
class HttpClientFactoryImpl(
    private val clientProvider: () -> HttpClientProvider
) : EventListenerFactory {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first accesses still invoke the
     * provider only once.
     */
    override val client: HttpClientProvider by lazy { clientProvider.invoke() }

    override fun newCall(request: Request): Call {
        return client.newCall(request)
    }

    override fun newRequest(request: Request): SseCall {
        return OkHttpSseCall(client.getHttpClient(), request)
    }

    /**
     * Synchronized so that concurrent service creation through this instance happens one at a
     * time.
     */
    @Synchronized
    override fun <T> createService(
        baseUrl: String,
        serviceClass: Class<T>,
        loggingEnabled: Boolean,
        routeHandler: ((Retrofit.Builder) -> Unit)?
    ): T {
        return RetrofitServiceManager
            .getService(
                baseUrl,
                serviceClass,
                loggingEnabled,
                { client },
                routeHandler
            )
    }
}
