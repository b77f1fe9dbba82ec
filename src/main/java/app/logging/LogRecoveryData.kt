package app.logging

/**
 * Every field defaults to null, so an empty object deserializes without error.
 */
data class LogRecoveryData(
    val originFileUrl: String? = null // 原始文件 URL
)
