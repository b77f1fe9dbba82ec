/*
 * Holds a feed item's shared metadata, and every field falls back to an empty or zero default.
 */
package search.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * These defaults make each property optional when decoding.
 */
@Serializable
@SerialName("com.garsaren.galdelin.compose.search.bean.FeedCommonInfo")
data class FeedCommonInfo(
    val id: String = "",
    val batchID: String = "",
    val createTime: Long = 0,
    val status: Int = 0,
    val type: Int = 0,
    val prompt: String = ""
)
