/*
 * Gson model of one character entry that nests its CharacterFile; a missing characterType parses
 * as 0.
 */
package app.media.model

import com.google.gson.annotations.SerializedName

data class CharacterItem(
    @SerializedName("characterID") val characterID: String? = null,
    @SerializedName("characterType") val characterType: Int = 0,
    @SerializedName("file") val file: CharacterFile? = null
)
