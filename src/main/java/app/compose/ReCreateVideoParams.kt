package app.compose

import bean.video.GenerateAssetBean2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The params of a Compose page's "reCreateVideo" call: the asset to make again and the page asking. */
@Serializable
@SerialName("com.garsaren.galdelin.compose.common.service.bridge.ReCreateVideoParams")
data class ReCreateVideoParams(
    val videoAsset: GenerateAssetBean2,
    @SerialName("extra") val eventParams: EventParams = EventParams(),
)

@Serializable
data class EventParams(@SerialName("fromPage") val page: String = "")
