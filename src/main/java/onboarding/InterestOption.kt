/*
 * Models one interest choice with media links, and its defaults let decoding skip missing keys.
 */
package onboarding

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.garsaren.galdelin.compose.onboarding.InterestOption")
data class InterestOption(
    val id: String = "",
    val name: String = "",
    val desc: String = "",
    val url: String = "",
    val animatedURL: String = "",
    val videoURL: String = "",
    val width: Int? = null,
    val height: Int? = null
) {
    /**
     * These getter-only aliases have no backing fields, so serialization ignores them and they
     * just return the stored URLs.
     */
    val coverUrl: String get() = url
    val animatedWebpUrl: String get() = animatedURL
    val videoUrl: String get() = videoURL
}
