/*
 * Gson-mapped request to show the create panel, bundling an optional panel type string, camera
 * option, model id, setting option and preset option.
 */
package app.creator.bean

import app.status.PresetOption
import com.google.gson.annotations.SerializedName
import com.pelneren.moss.business.creator.api.bean.SettingOption

/**
 * All five fields are nullable with null defaults, so a request may carry any subset of them, and
 * toString lists each one for logging.
 */
data class ShowCreatePanelReq(
    @SerializedName("type") val type: String? = null,
    @SerializedName("camera_option") val cameraOption: CameraOption? = null,
    @SerializedName("model_id") val modelId: String? = null,
    @SerializedName("setting_option") val settingOption: SettingOption? = null,
    @SerializedName("preset_option") val presetOption: PresetOption? = null,
) {
    override fun toString(): String {
        return "ShowCreatePanelReq(type=$type, cameraOption=$cameraOption, modelId=$modelId, settingOption=$settingOption, presetOption=$presetOption)"
    }
}
