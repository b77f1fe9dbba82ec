/*
 * A short vibration tick for tap feedback.
 */
package commonext

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import appenv.AppContext

/** The short tick the device gives when an entry is tapped. */
object ClickFeedback {
    /**
     * The tick lasts 10 ms.
     */
    private const val TICK_MS = 10L

    fun perform() {
        // With no vibrator service, or no vibrator in the device, nothing happens.
        val vibrator = AppContext.holder.context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (!vibrator.hasVibrator()) return
        // VibrationEffect exists only from API 26. Older devices use the deprecated duration call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(TICK_MS, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(TICK_MS)
        }
    }
}
