/*
 * Holds a response status whose fields are all nullable with defaults, serialized under a fixed
 * name rather than its package path.
 */
package bean.video

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.garsaren.galdelin.compose.common.bean.video.StatusInfo")
data class StatusInfo(
    val code: Int? = null,
    val httpCode: Int? = null,
    val message: String? = "",
    val serviceTime: Long? = null,
    val requestID: String? = "",
    val debugInfo: String? = "",
    val serverAlert: Int? = null
) {
    companion object {
        fun success(): StatusInfo {
            // Only code is set, to 0; message, requestID and debugInfo default to empty strings,
            // the rest to null.
            return StatusInfo(code = 0)
        }
    }
}
