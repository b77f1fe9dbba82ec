package sse

import okhttp3.Response
import okhttp3.sse.EventSource

/**
 * Fields other than status are optional; streamingId defaults to 0 and isNoEventReceivedOnClosed to false.
 */
data class SseResponse<T>(
    val status: SseStatus,
    val data: T? = null,
    val originMessageData: String? = null,
    val type: String? = null,
    val id: String? = null,
    val response: Response? = null,
    val failure: Throwable? = null,
    val eventSource: EventSource? = null,
    val streamingId: Int = 0,
    val isNoEventReceivedOnClosed: Boolean = false,
)
