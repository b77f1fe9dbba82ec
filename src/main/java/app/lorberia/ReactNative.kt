package app.lorberia

import android.content.Context
import com.pelneren.moss.business.reactnative.core.api.LaunchOption

/**
 * React Native pages: bundles to preload. ReactNativeImpl implements it.
 */
interface ReactNative {
    fun preloadBundle(bundleName: String)

    /** Opens the bundle's page; [callback] tells whether it opened. */
    fun launchRNPage(context: Context, option: LaunchOption, callback: ((Boolean) -> Unit)? = null)

    fun launch(context: Context, option: LaunchOption)
}
