/*
 * Carries the priority and optional ID for one request. Equality and hashing use both fields, and
 * two null IDs count as equal.
 */
package app.network2

/**
 * 请求级元数据，为单次请求标记优先级与请求 ID。
 *
 * - 通过 [okhttp3.Request.Builder.tag] 传递。
 * - [requestId] 默认为空。
 */
data class RequestConfig(
    val priority: Priority = Priority.NORMAL,
    var requestId: String? = null
) {
    // 自定义equals方法
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RequestConfig) return false
        if (priority != other.priority) return false
        if (requestId != other.requestId) return false
        return true
    }

    // 自定义hashCode方法
    override fun hashCode(): Int {
        var result = priority.hashCode()
        // Uses the usual 31-multiplier mix; a null requestId adds 0, so configs that are equal
        // under equals also hash alike.
        result = 31 * result + (requestId?.hashCode() ?: 0)
        return result
    }

    // 自定义toString方法
    override fun toString(): String {
        return "MMRequestConfig(priority=$priority, requestId=$requestId)"
    }
}
