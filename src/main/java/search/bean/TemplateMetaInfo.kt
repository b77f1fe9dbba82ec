/*
 * Serializable template metadata that nests optional media info next to the id, name, description,
 * duration and voice flag.
 */
package search.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only mediaInfo is nullable and defaults to null, so readers must check it before reading its url
 * or size.
 */
@Serializable
@SerialName("com.garsaren.galdelin.compose.search.bean.TemplateMetaInfo")
data class TemplateMetaInfo(
    val templateID: String = "",
    val templateName: String = "",
    val desc: String = "",
    val duration: Long = 0,
    val mediaInfo: TemplateMediaInfo? = null,
    val hasVoice: Boolean = false
)
