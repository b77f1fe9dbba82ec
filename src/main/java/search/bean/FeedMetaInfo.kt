/*
 * Serializable wrapper for two optional template metadata objects; either or both decode as null
 * when absent.
 */
package search.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.garsaren.galdelin.compose.search.bean.FeedMetaInfo")
data class FeedMetaInfo(val templateMetaInfo: TemplateMetaInfo? = null, val imageTemplateMetaInfo: ImageTemplateMetaInfo2? = null) {
    companion object
}
