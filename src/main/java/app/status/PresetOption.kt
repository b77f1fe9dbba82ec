package app.status

import com.google.gson.annotations.SerializedName

/**
 * Preset parameter option for carrying preset data.
 *
 * @param tabIndex Preset tab index
 */
data class PresetOption(
    @SerializedName("tab_index")
    val tabIndex: Int? = null
)
