/*
 * Serializable media reference for a template, holding a URL together with its width and height.
 */
package search.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When keys are absent, decoding yields an empty url and zero width and height.
 */
@Serializable
@SerialName("com.garsaren.galdelin.compose.search.bean.TemplateMediaInfo")
data class TemplateMediaInfo(
    val url: String = "",
    val width: Int = 0,
    val height: Int = 0
)
