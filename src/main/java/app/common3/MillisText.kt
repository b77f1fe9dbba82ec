/*
 * Drops the sub-second part and clamps negatives to zero before splitting, so 125999 gives "02:05"
 * and -1500 gives "00:00".
 */
package app.common3

import java.util.Locale

/** A length in ms as minutes and seconds, "mm:ss" (minutes past 99 keep all their digits). */
fun formatMillisAsMmSs(millis: Long): String {
    val seconds = (millis / 1000).coerceAtLeast(0)
    return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
}
