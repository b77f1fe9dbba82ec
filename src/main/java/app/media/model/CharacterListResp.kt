/*
 * Gson wrapper whose "data" array holds the character entries, or null when the key is absent.
 */
package app.media.model

import com.google.gson.annotations.SerializedName

data class CharacterListResp(
    @SerializedName("data") val data: List<CharacterItem>? = null
)
