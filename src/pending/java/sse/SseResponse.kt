package sse

import okhttp3.Response
import okhttp3.sse.EventSource

/**
 * Fields other than status are optional; eventSourceId defaults to 0 and emptyConnect to false.
 */
data class SseResponse<T>(
    val status: SseStatus,
    val data: T? = null,
    val rawData: String? = null,
    val eventType: String? = null,
    val eventId: String? = null,
    val response: Response? = null,
    val error: Throwable? = null,
    val eventSource: EventSource? = null,
    val eventSourceId: Int = 0,
    val emptyConnect: Boolean = false,
)
