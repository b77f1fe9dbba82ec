/*
 * Each constant carries its android.util.Log priority, read through value or priority alike; for
 * example, WARN gives 5.
 */
package app.logging2

import android.util.Log

/**
 * Log levels with the android.util.Log priority each one maps to.
 */
enum class LogLevel(val value: Int) {
    VERBOSE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR),
    ASSERT(Log.ASSERT);

    val priority: Int get() = value
}
