package tencent.attribution

/**
 * 腾讯分析
 */
data class TencentInitParam(
    val userDataSetId: String,
    val appSecretKey: String,
    val channelId: String? = null
)
