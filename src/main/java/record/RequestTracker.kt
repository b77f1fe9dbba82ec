/*
 * onResponse and onRequestFailed each turn one exchange into a NetworkRecordItem and add it under
 * the next sequence number. records hands out a copy in arrival order, and clear empties the map.
 * The map is touched only inside @Synchronized methods, so adds from several network threads do
 * not interleave.
 */
package record

import metrics.MetricsData
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import reporter.ErrorReporter
import java.util.concurrent.atomic.AtomicLong

/**
 * Keeps the latest requests and their responses or failures, for the debug network viewer.
 */
class RequestTracker(private val config: ErrorReporter) {
    private val seq = AtomicLong()
    /**
     * Kept in insertion order. Once an add brings the size above MAX_RECORDS, the oldest entry is
     * dropped: the 201st record pushes out the first, and the map stays at 200.
     */
    private val records = object : LinkedHashMap<Long, NetworkRecordItem>() {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Long, NetworkRecordItem>?) = size > MAX_RECORDS
    }
    private var provider: () -> String = { "" }

    fun setProvider(provider: () -> String) {
        this.provider = provider
    }

    @Synchronized
    fun records(): Map<Long, NetworkRecordItem> = LinkedHashMap(records)

    @Synchronized
    fun clear() = records.clear()

    fun onResponse(response: Response, metrics: MetricsData) {
        val request = response.request
        // The URL is stored without its query, which goes separately to queryMap: a/b?x=1 gives
        // a/b and x=1. The response body is read with peekBody, at most MAX_BODY bytes, leaving
        // the response itself unread. A failed read stores null.
        add(
            NetworkRecordItem(
                timeStamp = System.currentTimeMillis(),
                url = request.url.toString().substringBefore('?'),
                queryMap = request.url.query,
                status = response.code,
                requestHeadersJson = request.headers.toString(),
                requestBodyJson = bodyOf(request),
                responseHeadersJson = response.headers.toString(),
                responseBodyJson = runCatching { response.peekBody(MAX_BODY).string() }.getOrNull(),
                metric = metrics.toParams().toString(),
                pageContext = provider()
            )
        )
    }

    fun onRequestFailed(request: Request, metrics: MetricsData, error: Exception) {
        config.log(android.util.Log.WARN, "RequestTracker", "request failed: ${request.url} ${error.message}")
        add(
            NetworkRecordItem(
                timeStamp = System.currentTimeMillis(),
                url = request.url.toString().substringBefore('?'),
                queryMap = request.url.query,
                requestHeadersJson = request.headers.toString(),
                requestBodyJson = bodyOf(request),
                requestExtra = error.toString(),
                metric = metrics.toParams().toString(),
                pageContext = provider()
            )
        )
    }

    /**
     * Writes the body into a buffer and reads it back as UTF-8. No body, or a body that throws
     * while writing, gives null.
     */
    private fun bodyOf(request: Request): String? = request.body?.let { body ->
        runCatching { Buffer().also { body.writeTo(it) }.readUtf8() }.getOrNull()
    }

    @Synchronized
    private fun add(item: NetworkRecordItem) {
        // The first key is 1, and keys keep rising after clear because seq is never reset.
        records[seq.incrementAndGet()] = item
    }

    private companion object {
        const val MAX_RECORDS = 200
        const val MAX_BODY = 64 * 1024L
    }
}
