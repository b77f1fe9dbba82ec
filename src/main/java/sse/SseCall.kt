/*
 * Wraps an OkHttp server-sent-events request with call-style controls: building the request,
 * asynchronous enqueue, direct connect, cancel and clone.
 */
package sse

import okhttp3.Request
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener

/**
 * A server-sent-events call: opening it streams events to the listener until it is canceled.
 */
interface SseCall {
    fun buildRequest(): Request
    fun isCanceled(): Boolean
    fun enqueue(listener: EventSourceListener): EventSource
    fun connect(listener: EventSourceListener): EventSource
    fun cancel()
    fun clone(): SseCall
}
