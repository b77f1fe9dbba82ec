package sse

import json.JsonParser2

/**
 * bufferSize defaults to 64; a transformer must always be supplied.
 */
data class SseFlowConfig(
    val bufferSize: Int = 64,
    val responseTransformer: JsonParser2,
)
