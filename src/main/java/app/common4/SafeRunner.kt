package app.common4

/**
 * 安全运行封装
 * 执行 block，出现异常时打印堆栈并返回 null
 */
inline fun <T> runCatchingOrNull(block: () -> T): T? = try {
    block()
} catch (e: Exception) {
    // Only Exception is caught; Errors still reach the caller.
    e.printStackTrace()
    null
}
