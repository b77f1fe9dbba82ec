/*
 * Wraps either a Retrofit call or a ready OkHttp request as a server-sent-events call and opens an
 * OkHttp event source for it. enqueue and connect both take the request from the wrapped call
 * first and keep the created source, so cancel can stop it. cancel sets a volatile flag that is
 * checked before connecting, then cancels the kept source and the wrapped call.
 */
package sse

import retrofit2.Call
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources

class OkHttpSseCall : SseCall {
    val okHttpClient: OkHttpClient
    private val originalCall: Call<*>?
    private val request: Request?
    @Volatile
    private var canceled = false
    /**
     * Only the most recent source from connect is kept, so a later connect replaces it and cancel
     * stops just that one.
     */
    private var eventSource: EventSource? = null

    constructor(okHttpClient: OkHttpClient, originalCall: Call<*>) {
        this.okHttpClient = okHttpClient
        this.originalCall = originalCall
        this.request = null
    }

    constructor(okHttpClient: OkHttpClient, request: Request) {
        this.okHttpClient = okHttpClient
        this.originalCall = null
        this.request = request
    }

    // Prefers the wrapped call's request and falls back to the explicitly given one
    override fun buildRequest(): Request {
        return originalCall?.request()
            ?: request
            ?: throw IllegalStateException("No request available")
    }

    override fun isCanceled(): Boolean = canceled

    override fun enqueue(listener: EventSourceListener): EventSource {
        return connect(listener)
    }

    override fun connect(listener: EventSourceListener): EventSource {
        // After cancel, connecting throws IOException instead of opening a new stream.
        throwIfCanceled()
        val realEventSource = EventSources.createFactory(okHttpClient)
            .newEventSource(buildRequest(), listener)
        eventSource = realEventSource
        return realEventSource
    }

    fun throwIfCanceled() {
        if (canceled) {
            throw IOException("Canceled")
        }
    }

    override fun cancel() {
        canceled = true
        eventSource?.cancel()
        originalCall?.cancel()
    }

    override fun clone(): SseCall {
        val newOriginalCall = originalCall?.clone()
        return if (newOriginalCall != null) {
            OkHttpSseCall(okHttpClient, newOriginalCall)
        } else {
            // With no wrapped call, the copy reuses the same Request but starts uncanceled with no
            // event source.
            OkHttpSseCall(okHttpClient, buildRequest())
        }
    }
}
