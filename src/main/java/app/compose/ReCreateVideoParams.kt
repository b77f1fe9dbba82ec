/*
 * Carries an optional generated video asset and optional event parameters as a serializable
 * payload; each field decodes to null when absent.
 */
package app.compose

import bean.video.GenerateAssetBean2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.garsaren.galdelin.compose.common.service.bridge.ReCreateVideoParams")
data class ReCreateVideoParams(
    val videoAsset: GenerateAssetBean2? = null,
    val eventParams: EventParams? = null,
)
