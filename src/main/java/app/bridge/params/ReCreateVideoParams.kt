package app.bridge.params

import com.google.gson.annotations.SerializedName
import com.pelneren.moss.common.bean.video.GenerateAssetBean

/** reCreateVideo: the creation to make again, as the page holds it. */
data class ReCreateVideoParams(
    @SerializedName("videoAsset") val assetBean: GenerateAssetBean? = null,
)
