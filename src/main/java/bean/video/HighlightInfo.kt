/*
 * Pairs an integer highlight type with its positions; absent fields default to zero and an empty
 * list.
 */
package bean.video

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.garsaren.galdelin.compose.common.bean.video.HighlightInfo")
data class HighlightInfo(
    val type: Int = 0,
    val posList: List<HighlightPos> = emptyList(),
)
