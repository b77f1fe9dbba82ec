/*
 * Serializable pair of a word and a template ID, both defaulting empty.
 */
package app.compose3

import kotlinx.serialization.Serializable

@Serializable
data class Placeholder(
    val word: String = "",
    val templateID: String = ""
)
