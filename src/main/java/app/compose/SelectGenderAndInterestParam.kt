/*
 * Serializable payload of a gender code, interest strings and an edit flag; every field must be
 * present to decode.
 */
package app.compose

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.garsaren.galdelin.compose.common.service.bridge.SelectGenderAndInterestParam")
data class SelectGenderAndInterestParam(
    val gender: Int,
    val interest: List<String>,
    val fromEdit: Boolean
)
