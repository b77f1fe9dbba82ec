/*
 * Formats counts, timestamps and millisecond durations as display strings, and supplies default
 * values for nullable numbers and strings.
 */
package app.common3

import android.icu.text.SimpleDateFormat
import android.icu.util.Calendar
import com.pelneren.moss.common.util.StringUtils
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Locale

/**
 * Truncates to exactly one fraction digit: 1999 / 1000.0 = 1.999 gives "1.9K", and 1000 gives
 * "1.0K".
 */
val decimalFormat by lazy { DecimalFormat("#.#").apply {
    isGroupingUsed = false
    roundingMode = RoundingMode.DOWN
    maximumFractionDigits = 1
    minimumFractionDigits = 1
} }

fun Int?.format(): String {
    // Null and negative counts both show "0"; from 100000000 up the text is fixed at "9999w+".
    if (this == null || this < 0) return "0"

    return  when {
        this < 10000 -> "$this"
        // %.1f rounds, so 12345 gives "1.2w" and 99999 gives "10.0", which becomes "10w" once ".0"
        // is removed.
        this < 100000000 -> String.format("%.1f", this / 10000.0f).removeSuffix(".0") + "w"
        else -> "9999w+"
    }
}

fun Long?.format2(): String {
    if (this == null || this < 0) return "0"

    return  when {
        this < 10000 -> "$this"
        this < 100000000 -> String.format("%.1f", this / 10000.0f).removeSuffix(".0") + "w"
        else -> "9999w+"
    }
}

@Suppress("MagicNumber")
fun Int.formatKM(): String {
    return when {
        this < 1000 -> this.toString()
        this < 1000000 -> "${decimalFormat.format(this / 1000.0)}K"
        else -> "${decimalFormat.format(this / 1000000.0)}M"
    }
}

@Suppress("MagicNumber")
fun Long.formatLongWithChineseUnit(): String {
    // Zero yields an empty string, while negative values fall into the first branch unchanged.
    if (this == 0L) return ""
    return when {
        this <= 9999 -> this.toString()
        // Integer division truncates first: 125000 / 1000 = 125, / 10f = 12.5, giving "12.5万";
        // 120000 gives "12万".
        this < 100000000 -> "${(this / 1000 / 10f).formatOneDecimal()}万"
        else -> "${(this / 10000000 / 10f).formatOneDecimal()}亿"
    }
}

private fun Float.formatOneDecimal(): String {
    val truncated = kotlin.math.floor(this * 10) / 10  // 向下取整
    return "%.1f".format(truncated).removeSuffix(".0")
}

private val calendar by lazy { Calendar.getInstance() }
val dateFormat by lazy { SimpleDateFormat("M/d h:mm a", Locale.getDefault()) }
fun Long.formatTimestamp(): String {
    // Writes the receiver into the single shared Calendar before formatting as month/day, 12-hour
    // time and AM/PM marker.
    calendar.timeInMillis = this
    return dateFormat.format(calendar.time)
}

/**
 * 格式化时间为分钟:秒格式
 * @receiver 持续时间（毫秒）
 * @return 格式化后的时间字符串（如 "05:30"）
 */
fun Int.formatDuration(): String {
    // Leftover milliseconds are dropped and minutes are not capped: 330999 gives "05:30", and
    // 3600000 gives "60:00".
    val seconds = this / 1000
    val minutes = seconds / 60
    val remainingSeconds = seconds % 60
    return "${if (minutes < 10) "0$minutes" else "$minutes"}:${if (remainingSeconds < 10) "0$remainingSeconds" else "$remainingSeconds"}"
}

@Suppress("MagicNumber")
fun Int?.intOrDefault(default: Int = 0): Int {
    return this ?: default
}

fun Long?.longOrDefault(default: Long = 0L): Long {
    return this ?: default
}

fun String?.stringOrDefault(default: String = ""): String {
    return this ?: default
}

fun String?.notEmptyOrDefault(default: String = ""): String {
    // Whatever StringUtils.isNotEmpty rejects is replaced by the default, not only null.
    return (if (StringUtils.isNotEmpty(this)) this else null) ?: default
}
