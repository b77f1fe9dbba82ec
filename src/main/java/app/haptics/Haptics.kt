/*
 * Produces a remembered haptic feedback object whose perform triggers a short one-shot vibration.
 * rememberHaptics looks up the Vibrator once per Context through getVibrator, and perform goes
 * through vibrateHaptic to the private vibrate. A null vibrator, a device without a motor or any
 * thrown error ends in no vibration.
 */
package app.haptics

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView

internal fun Vibrator?.vibrateHaptic() {
    vibrate()
}

internal fun getVibrator(ctx: Context): Vibrator? = try {
    // API 31 and later reach the vibrator through VibratorManager; older versions use the
    // deprecated direct service lookup.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        (ctx.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager)?.defaultVibrator
    } else {
        @Suppress("DEPRECATION")
        ctx.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
    }
} catch (e: Throwable) { null }

@Composable
internal fun rememberHaptics(): HapticFeedback {
    val view = LocalView.current
    val ctx = LocalContext.current
    val vibrator = remember(ctx) { getVibrator(ctx) }

    return remember(view, vibrator) {
        object : HapticFeedback {
            override fun perform() { vibrator.vibrateHaptic() }
        }
    }
}

private fun Vibrator?.vibrate() {
    val vib = this ?: return
    runCatching {
        // This return leaves vibrate itself, because runCatching is inline.
        if (!vib.hasVibrator()) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // An 18 ms pulse at default amplitude; before API 26 the same 18 ms length goes
            // through the deprecated vibrate(long).
            vib.vibrate(VibrationEffect.createOneShot(18, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION") vib.vibrate(18)
        }
    }
}
