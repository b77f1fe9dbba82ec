/*
 * Formats epoch-millisecond timestamps as year/month/day dates and second counts as zero-padded
 * minutes:seconds.
 */
package app.util.time

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeFormatter {

	private val DATE_FORMAT = SimpleDateFormat("yyyy/MM/dd", Locale.CHINA)

	fun formatDate(timestamp: Long): String {
		val date = Date(timestamp)
		return DATE_FORMAT.format(date)
	}

	fun formatDuration(durationSeconds: Long): String {
		// Minutes are not capped at 60: 3725 seconds gives "62:05".
		val minutes = durationSeconds / 60
		val seconds = durationSeconds % 60
		return String.format(locale = Locale.getDefault(), "%02d:%02d", minutes, seconds)
	}
}
