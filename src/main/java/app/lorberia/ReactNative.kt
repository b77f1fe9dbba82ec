/*
 * Opens React Native pages and preloads bundles by name. launch gives no feedback, while
 * launchRNPage takes an optional callback.
 */
package app.lorberia

import android.content.Context
import com.pelneren.moss.business.reactnative.core.api.LaunchOption

/**
 * React Native pages: bundles to preload, pages to open. ReactNativeImpl implements it.
 */
interface ReactNative {
    fun preloadBundle(bundleName: String)

    fun launch(context: Context, option: LaunchOption)

    /** Opens the page; [callback] tells whether it was opened. */
    fun launchRNPage(context: Context, option: LaunchOption, callback: ((Boolean) -> Unit)?)
}
