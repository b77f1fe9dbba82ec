/*
 * Supplies the app's four font weights as shared Typeface values, each loaded from a bundled asset
 * the first time its getter is read. Each lazy block runs once, so the loaded face, or the
 * fallback, is cached for the life of the process. Any Throwable during loading, such as a missing
 * asset or an unavailable context, yields Typeface.DEFAULT instead of an exception. A failed load
 * is therefore not retried, and every later read returns the default face.
 */
package app.typography

import android.graphics.Typeface
import appenv.AppContext

object AppFonts {

    private val regularLazy = lazy {
        try {
            Typeface.createFromAsset(AppContext.appContext.context.assets, "videoApp_android/assets/fonts/Outfit-Regular.ttf")
        } catch (_: Throwable) {
            Typeface.DEFAULT
        }
    }
    private val mediumLazy = lazy {
        try {
            Typeface.createFromAsset(AppContext.appContext.context.assets, "videoApp_android/assets/fonts/Outfit-Medium.ttf")
        } catch (_: Throwable) {
            Typeface.DEFAULT
        }
    }
    private val boldLazy = lazy {
        try {
            Typeface.createFromAsset(AppContext.appContext.context.assets, "videoApp_android/assets/fonts/Outfit-Bold.ttf")
        } catch (_: Throwable) {
            Typeface.DEFAULT
        }
    }
    private val semiBoldLazy = lazy {
        try {
            Typeface.createFromAsset(AppContext.appContext.context.assets, "videoApp_android/assets/fonts/Outfit-SemiBold.ttf")
        } catch (_: Throwable) {
            Typeface.DEFAULT
        }
    }

    val regular: Typeface
        get() = regularLazy.value
    val medium: Typeface
        get() = mediumLazy.value
    val bold: Typeface
        get() = boldLazy.value
    val semiBold: Typeface
        get() = semiBoldLazy.value
}
