/*
 * Opens server-sent event streams over one OkHttp client, which is built lazily on first use from
 * the constructor's interceptors. Each connect method builds a Request from a path or an absolute
 * URL: a GET with query parameters, a JSON POST, or a multipart POST. It then hands the request to
 * an OkHttp event source, which reports the stream's events to the caller's listener. Only the GET
 * and JSON paths tag the request with the RequestConfig.
 */
package network.sse

import com.google.gson.JsonObject
import java.util.concurrent.TimeUnit
import network.NetworkManager
import network.request.RequestConfig
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources

class SseClient(private val baseUrl: String, interceptors: List<Interceptor>) {

    companion object {
        private fun createHttpClient(interceptors: List<Interceptor>): OkHttpClient {
            val builder = OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.MINUTES)
            // Interceptors are added in list order, so earlier ones see each request first.
            interceptors.forEach {
                builder.addInterceptor(it)
            }
            return builder.build()
        }
    }

    /**
     * All connections share this client and its connection pool.
     */
    private val client by lazy { createHttpClient(interceptors) }
    fun connect(
        url: String,
        queryParams: Map<String, String>? = emptyMap(),
        headers: Map<String, String>? = emptyMap(),
        requestConfig: RequestConfig? = null,
        eventSourceListener: EventSourceListener
    ): EventSource {
        // Any url starting with "http" is taken as absolute. Anything else is appended to baseUrl
        // with no separator, so "/stream" becomes baseUrl followed by "/stream". toHttpUrl throws
        // if the result is not a valid http or https URL.
        val fullUrl = if (url.startsWith("http")) url else baseUrl + url

        val builder = Request.Builder()
        val httpUrlBuilder = fullUrl.toHttpUrl().newBuilder()
        // Parameters are appended after any query already in the URL and are encoded by the
        // builder. A null map adds nothing.
        queryParams?.forEach { (k, v) ->
            httpUrlBuilder.addQueryParameter(k, v)
        }
        builder.url(httpUrlBuilder.build())

        headers?.forEach {
            // addHeader keeps earlier values, so repeating a header name sends it more than once.
            builder.addHeader(it.key, it.value)
        }

        // Interceptors can read the RequestConfig back with request.tag(); a null config leaves
        // the request untagged.
        val request = builder.get().tag(requestConfig).build()

        // newEventSource starts the connection at once; events arrive on OkHttp's threads, not the
        // caller's.
        return EventSources.createFactory(client).newEventSource(request, eventSourceListener)
    }

    fun connectWithJson(
        url: String,
        queryParams: Map<String, String>? = emptyMap(),
        data: JsonObject = JsonObject(),
        headers: Map<String, String>? = emptyMap(),
        requestConfig: RequestConfig? = null,
        eventSourceListener: EventSourceListener
    ): EventSource {
        val fullUrl = if (url.startsWith("http")) url else baseUrl + url

        val builder = Request.Builder()
        val httpUrlBuilder = fullUrl.toHttpUrl().newBuilder()
        queryParams?.forEach { (k, v) ->
            httpUrlBuilder.addQueryParameter(k, v)
        }
        builder.url(httpUrlBuilder.build())
        headers?.let {
            headers.forEach {
                builder.addHeader(it.key, it.value)
            }
        }
        // The shared gson turns the object into the POST body; the default empty object sends
        // "{}".
        val body = NetworkManager.gson.toJson(data).toRequestBody("application/json; charset=utf-8".toMediaType())
        builder.post(body)

        val request = builder.tag(requestConfig).build()
        return EventSources.createFactory(client).newEventSource(request, eventSourceListener)
    }

    fun connectMultipart(
        url: String,
        headers: Map<String, String> = emptyMap(),
        partMap: Map<String, RequestBody> = emptyMap(),
        data: Map<String, String> = mutableMapOf(),
        files: Array<MultipartBody.Part> = arrayOf(),
        eventSourceListener: EventSourceListener
    ): EventSource {
        val fullUrl = if (url.startsWith("http")) url else baseUrl + url
        // The URL is used as resolved here, with no query parameters and no request tag.
        val builder = Request.Builder().url(fullUrl)

        headers.forEach { (k, v) ->
            builder.addHeader(k, v)
        }

        // Parts are added in this order: text fields, then named bodies, then prebuilt file parts.
        // If all three are empty, build() throws because a multipart body needs at least one part.
        val part = MultipartBody.Builder().setType(MultipartBody.FORM)
        data.forEach { (k, v) ->
            part.addFormDataPart(k, v)
        }

        partMap.forEach { (k, v) ->
            part.addFormDataPart(k, null, v)
        }
        files.forEach {
            part.addPart(it)
        }

        val request = builder.post(part.build()).build()
        return EventSources.createFactory(client).newEventSource(request, eventSourceListener)
    }
}
