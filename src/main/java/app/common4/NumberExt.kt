/*
 * Turns a count into a short label: values up to 9999 stay as digits, larger ones get K/M/B
 * suffixes when the Flag resolved through KoinHolder is enabled, and 万/亿 otherwise; zero gives an
 * empty string.
 */
package app.common4

import app.di.KoinHolder
import app.flags.Flag

/**
 * 格式化数量显示
 */
fun Long.formatCount(): String {
    if (this == 0L) return ""
    val mode = KoinHolder.koinOrNull?.get<Flag>()?.enabled ?: false
    return if (mode) {
        when {
            this <= 9999L -> "$this"
            // Example: 12345 / 100 = 123, then / 10f = 12.3, so the label is "12.3K".
            this < 1000000L -> "${(this / 100 / 10f).formatOneDecimal()}K"
            this < 1000000000L -> "${(this / 100000 / 10f).formatOneDecimal()}M"
            else -> "${(this / 100000000 / 10f).formatOneDecimal()}B"
        }
    } else {
        when {
            this <= 9999L -> "$this"
            // Example: 12345 / 1000 = 12, then / 10f = 1.2, so the label is "1.2万".
            this < 100000000L -> "${(this / 1000 / 10f).formatOneDecimal()}万"
            else -> "${(this / 10000000 / 10f).formatOneDecimal()}亿"
        }
    }
}

fun Float.formatOneDecimal(): String {
    // Truncates rather than rounds to one decimal, and a whole result drops ".0", so 12.0 prints
    // "12".
    val result = (kotlin.math.floor(this * 10f).toFloat() / 10f * 10).toInt() / 10.0
    return if (result == result.toInt().toDouble()) result.toInt().toString() else "$result"
}

fun Int?.orZero(): Int = this ?: 0
fun Long?.orZeroLong(): Long = this ?: 0L
