package app.event2

/**
 * 兴趣性别变更事件
 */
data class GenderAndInterestChangedEvent(
    val gender: Int,
    val interestId: String,
)
