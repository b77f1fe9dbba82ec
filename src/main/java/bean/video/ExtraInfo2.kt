/*
 * Holds a serializable list of highlight entries, which defaults to empty when the field is absent
 * from input.
 */
package bean.video

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.garsaren.galdelin.compose.common.bean.video.ExtraInfo")
data class ExtraInfo2(
    val highlightInfoList: List<HighlightInfo> = emptyList(),
) {
    override fun toString(): String = "ExtraInfo(highlightInfoList=$highlightInfoList)"
}
