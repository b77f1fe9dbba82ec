/*
 * Describes one highlighted span by its start and length.
 */
package bean.video

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.garsaren.galdelin.compose.common.bean.video.HighlightPos")
data class HighlightPos(
    val start: Int = 0,
    val length: Int = 0
) {
    /**
     * Has no backing field, so it is not serialized; start 3 and length 4 give 7.
     */
    val end: Int
        get() = start + length
}
