/*
 * Serializable value holding three author strings, each decoding as empty when absent from input.
 */
package bean.video

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.garsaren.galdelin.compose.common.bean.video.AuthorBean")
data class AuthorBean(
    val userID: String = "",
    val name: String = "",
    val avatar: String = ""
)
