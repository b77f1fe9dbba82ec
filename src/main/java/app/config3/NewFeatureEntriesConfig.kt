/*
 * Gson model pairing a minimum version with a nullable list of generation entries.
 */
package app.config3

import com.google.gson.annotations.SerializedName

data class NewFeatureEntriesConfig(
    @SerializedName("mini_version")
    val miniVersion: Long = 0L,
    @SerializedName("entries")
    val entries: List<GenerationEntryBean>? = emptyList()
)
