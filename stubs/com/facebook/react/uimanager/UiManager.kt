// Stand-in for React Native's view managers and pixel helpers (com.facebook.react.uimanager,
// react-android 0.76, not served).
package com.facebook.react.uimanager

import android.content.res.Resources
import android.view.View

abstract class ViewManager<T : View, C>

/**
 * Uses system density; React Native reads DisplayMetricsHolder's window metrics.
 */
object PixelUtil {
    @JvmStatic
    fun toDIPFromPixel(value: Float): Float = value / Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun toPixelFromDIP(value: Float): Float = value * Resources.getSystem().displayMetrics.density
}
