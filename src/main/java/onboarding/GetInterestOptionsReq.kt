/*
 * Empty serializable request for interest options, carrying no fields.
 */
package onboarding

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.garsaren.galdelin.compose.onboarding.GetInterestOptionsReq")
class GetInterestOptionsReq
