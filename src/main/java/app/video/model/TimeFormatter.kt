/*
 * Formats milliseconds as zero-padded minutes and seconds without wrapping into hours, so 3725000
 * ms gives 62:05.
 */
package app.video.model

object TimeFormatter {

    var sharedPosition: Int = 0

    fun formatTime(positionMs: Int, offsetMs: Int = 0): String {
        val totalSeconds = (positionMs + offsetMs) / 1000
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        val minStr = if (minutes < 10) "0$minutes" else "$minutes"
        val secStr = if (seconds < 10) "0$seconds" else "$seconds"
        return "$minStr:$secStr"
    }
}
