/*
 * Describes a page to sample for frame rate: its activity, its lifecycle, a scene label and
 * optional extra data, plus a way to hear when it is shown or hidden.
 */
package app.fps

import android.app.Activity
import androidx.lifecycle.LifecycleOwner

/**
 * A page whose frame rate WatchdogApi.trackHost samples.
 */
interface HostTarget {
    /**
     * This may be null, for example when the page has no activity.
     */
    fun activity(): Activity?
    fun lifecycleOwner(): LifecycleOwner
    fun fpsScene(): FpsScene
    /**
     * The default adds no extra data.
     */
    fun extraInfo(): Map<String, Any>? = null
    /**
     * The listener receives onResume and onPause as the page comes and goes.
     */
    fun addListener(listener: Listener)

    /** Told when the page comes on screen and leaves it. */
    interface Listener {
        fun onResume()
        fun onPause()
    }
}
