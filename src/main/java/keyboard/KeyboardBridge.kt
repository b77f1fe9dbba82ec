/*
 * Handles the "keyboard.init" bridge call by applying the requested window soft input mode to the
 * current activity, then creating one KeyboardHeightCompat whose height changes are sent to
 * JavaScript as "KeyboardController::onChange" events. The tracker is held in heightCompat, so a
 * repeat call only acknowledges. A lifecycle observer stops the tracker and clears the field when
 * the activity is destroyed, so a later call starts a new one.
 */
package keyboard

import android.view.WindowManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.log2.Logger
import com.facebook.react.bridge.ReactApplicationContext
import com.google.gson.JsonObject
import kotlin.reflect.KClass
import reactnative.bridge.Bridge
import reactnative.bridge.BridgeContext
import reactnative.bridge.RNBridgeResult

class KeyboardBridge : Bridge<KeyboardInitParams> {
    override val methodName: String = "keyboard.init"
    override val paramsClass: KClass<KeyboardInitParams> = KeyboardInitParams::class

    private var heightCompat: KeyboardHeightCompat? = null

    override fun call(context: BridgeContext, params: KeyboardInitParams?) {
        // A missing params object falls back to the defaults, so the mode becomes adjustNothing.
        val finalParams = params ?: KeyboardInitParams()

        val activity = context.context.let { (it as? ReactApplicationContext)?.currentActivity }

        if (activity == null) {
            context.respond(RNBridgeResult.failure("Activity not available"))
            return
        }

        // Unrecognized strings map to null, which leaves the window's current mode untouched.
        val softInputMode = when (finalParams.windowSoftInputMode) {
            "adjustResize" -> WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            "adjustPan" -> WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            "adjustNothing" -> WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
            else -> null
        }

        // This runs before the tracker starts because KeyboardHeightCompat.start reads the window
        // mode to choose its measuring strategy.
        softInputMode?.let { activity.window.setSoftInputMode(it) }

        // Already tracking the keyboard: only acknowledge the call.
        if (heightCompat != null) {
            context.respond(RNBridgeResult.success())
            return
        }

        // Density is read once here and used for every event from this tracker.
        val density = activity.resources.displayMetrics.density
        heightCompat = KeyboardHeightCompat(activity) { height, visible ->
            emitHeightChange(density, context, height, visible)
        }
        heightCompat?.start()

        // If the activity is not a LifecycleOwner, no observer is registered and heightCompat
        // stays set.
        if (activity is LifecycleOwner) {
            activity.lifecycle.addObserver(LifecycleObserver(heightCompat!!, this))
        }

        context.respond(RNBridgeResult.success())

        Logger.logInfo(TAG) { "Keyboard bridge initialized: softInputMode=${finalParams.windowSoftInputMode}" }
    }

    private class LifecycleObserver(
        private val compat: KeyboardHeightCompat,
        private val bridge: KeyboardBridge
    ) : DefaultLifecycleObserver {

        override fun onDestroy(owner: LifecycleOwner) {
            compat.stop()
            // Clearing the field lets the next keyboard.init call build a tracker for the new
            // activity.
            bridge.heightCompat = null
        }
    }

    companion object {
        private const val TAG = "KeyboardBridge"

        // Reports the keyboard height in density-independent pixels.
        private fun emitHeightChange(
            density: Float,
            context: BridgeContext,
            height: Int,
            visible: Boolean
        ) {
            // For example, 840 px on a screen with density 2.625 is sent as 320.0.
            val event = JsonObject().apply {
                addProperty("height", height / density)
                addProperty("visible", visible)
            }
            context.bridgeManager.emitEvent("KeyboardController::onChange", event)
        }
    }
}
