/*
 * Serializable response listing interest options; a missing options field decodes as an empty list
 * instead of failing.
 */
package onboarding

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.garsaren.galdelin.compose.onboarding.GetInterestOptionsResp")
data class GetInterestOptionsResp(
    val options: List<InterestOption> = emptyList()
)
