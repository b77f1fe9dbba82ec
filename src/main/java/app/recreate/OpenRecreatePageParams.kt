package app.recreate

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.pelneren.moss.common.bean.video.GenerateAssetBean

/**
 * 打开二创页-参数
 * @param data 资产信息
 * @param eventParams 自定义的打点埋点参数
 */
@StabilityInferred(parameters = 0)
data class OpenRecreatePageParams(
    @SerializedName("data") val data: GenerateAssetBean?,
    @SerializedName("eventParams") val eventParams: EventParams? = null
)
