package sse

import app.network2.JsonParser2

/**
 * bufferCapacity defaults to 64; a transformer must always be supplied.
 */
data class SseFlowConfig(
    val bufferCapacity: Int = 64,
    val responseTransformer: JsonParser2,
)
