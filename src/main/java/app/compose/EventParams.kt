package app.compose

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The page a Compose page's native call comes from (ReCreateVideoParams.eventParams). */
@Serializable
data class EventParams(@SerialName("fromPage") val page: String = "")
