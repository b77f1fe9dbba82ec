/*
 * Each instant is shifted by its own zone offset and then floor-divided by a day, so 23:00 and
 * 01:00 the next day count as 1 day apart.
 */
package app.common3

import java.util.TimeZone

private const val MILLIS_PER_DAY = 24 * 60 * 60 * 1000L

/** Calendar days (in the device's time zone) from the day of [startMillis] to the day of [endMillis]. */
fun daysBetween(startMillis: Long, endMillis: Long): Int {
    val zone = TimeZone.getDefault()
    val startDay = Math.floorDiv(startMillis + zone.getOffset(startMillis), MILLIS_PER_DAY)
    val endDay = Math.floorDiv(endMillis + zone.getOffset(endMillis), MILLIS_PER_DAY)
    return (endDay - startDay).toInt()
}
