/*
 * Gson-mapped payload that reports the create panel's height from the panel_height key, which
 * stays 0 when the key is missing.
 */
package app.creator.bean

import com.google.gson.annotations.SerializedName

data class OnCreatePanelDidShowResp(
    @SerializedName("panel_height") val panelHeight: Int = 0
) {
    override fun toString(): String {
        return "OnCreatePanelDidShowResp(panelHeight=$panelHeight)"
    }
}
