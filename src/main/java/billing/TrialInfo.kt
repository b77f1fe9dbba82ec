/*
 * TrialInfo carries a day count; TrialInfoParser adds up a period's parts into it.
 */
package billing

/** The free trial a product's billing period gives, in whole days. */
class TrialInfo(private val days: Int) {
    fun days(): Int = days
}

/**
 * Reads an ISO-8601 period such as "P3D", "P1W" or "P1Y2M" into a [TrialInfo]; a year counts
 * 365 days and a month 30. Anything else throws IllegalArgumentException.
 */
object TrialInfoParser {
    private val PERIOD = Regex("P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)W)?(?:(\\d+)D)?")

    fun parse(period: String): TrialInfo {
        // The input is trimmed and uppercased, so "p3d " reads as P3D.
        val match = PERIOD.matchEntire(period.trim().uppercase())
        // Every group is optional, so a bare P matches the pattern; the length check rejects it.
        require(match != null && period.trim().length > 1) { "not a period: $period" }
        val (years, months, weeks, days) = match.destructured
        // An absent part counts as 0, and so does a number too large for Int.
        fun n(value: String) = value.toIntOrNull() ?: 0
        // P1Y2M gives 365 + 60 = 425 days; P1W3D gives 10.
        return TrialInfo(n(years) * 365 + n(months) * 30 + n(weeks) * 7 + n(days))
    }
}
