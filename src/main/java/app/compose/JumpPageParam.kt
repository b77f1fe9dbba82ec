package app.compose

import kotlinx.serialization.Serializable

/** The params of a Compose page's "jumpPage" call: the route to open. */
@Serializable
data class JumpPageParam(val url: String)
