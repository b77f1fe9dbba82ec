/*
 * Serializable pair of word strings plus a nullable tag; absent keys decode as empty or null.
 */
package search.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.garsaren.galdelin.compose.search.bean.Hotword")
data class Hotword(val word: String = "", val displayWord: String = "", val tag: String? = null) {
    companion object
}
