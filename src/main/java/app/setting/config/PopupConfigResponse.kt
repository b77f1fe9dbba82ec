/*
 * Gson wrapper for the "configs" array; if the key is absent, the list is empty.
 */
package app.setting.config

import com.google.gson.annotations.SerializedName
import com.pelneren.moss.business.setting.api.bean.PopupConfigBean

data class PopupConfigResponse(
    @SerializedName("configs")
    val configs: List<PopupConfigBean> = emptyList()
)
