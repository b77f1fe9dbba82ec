package app.dns

/**
 * IP状态信息
 */
data class IpStatusInfo(
    val ip: String,
    var status: LoadState = LoadState.UNTRIED
)
