/*
 * Sets up the React Native native-library loader with the merged library mapping and reports
 * whether it is ready. Both methods are synchronized on this object.
 */
package app.cyvirix

import android.content.Context
import app.log2.Logger
import com.facebook.react.soloader.OpenSourceMergedSoMapping
import com.facebook.soloader.SoLoader

object ReactNativeInitializer {
    private const val TAG = "RNSDKInitializer"

    @Synchronized
    fun initSoLoader(context: Context): Boolean {
        return try {
            SoLoader.init(context, OpenSourceMergedSoMapping)
            SoLoader.isInitialized()
        } catch (e: Throwable) {
            Logger.logError(TAG) { "React Native SDK init failed: ${e.message}" }
            // Any failure during init is logged and reported as false instead of being thrown.
            false
        }
    }

    @Synchronized
    fun isSoLoaderInitialized(): Boolean {
        return SoLoader.isInitialized()
    }
}
