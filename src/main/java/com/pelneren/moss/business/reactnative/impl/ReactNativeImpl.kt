/*
 * Launches React Native pages by bundle name, and preloads hosts for bundles already present
 * locally. `launchRNPage` normalizes the option, gates it on the supported bundle list, then
 * either opens `RNContainerActivity` at once or suspends in `awaitBundleDownload` behind a loading
 * dialog until remote bundle info arrives. The optional callback reports `true` only when the
 * container was opened. Every other outcome reports `false`: an unsupported bundle, a non-activity
 * context, user cancellation, or a bundle still missing after the fetch.
 */
package com.pelneren.moss.business.reactnative.impl

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import annotations.ClaymoreServiceLoader
import annotations.ComponentBinding
import app.bundle3.BundleManager
import app.dialog.LoadingDialog
import app.log2.Logger
import app.cyvirix.CyviRixManager
import app.lorberia.ReactNative
import com.pelneren.moss.business.reactnative.core.api.LaunchOption
import com.pelneren.moss.business.reactnative.core.api.RouterNavOptions
import com.pelneren.moss.business.reactnative.impl.container.RNContainerActivity
import com.pelneren.moss.common.util.ResourceUtils
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

@ComponentBinding(ReactNative::class)
public class ReactNativeImpl : ReactNative {

    /**
     * Log text builders, used inside `Logger` lambdas.
     */
    public companion object {
        public const val TAG: String = "ReactNativeImpl"

        private fun devServerMessage(host: String, bundle: String): String {
            return "DevServer mode, host=$host, bundle=$bundle"
        }

        private fun devServerEmptyHostMessage(): String {
            return "DevServer enabled but host is empty, fallback to offline bundle"
        }

        private fun bundleSkipMessage(bundleNameAlias: String): String {
            return "Bundle $bundleNameAlias is not in supported bundle list, skip launch"
        }

        private fun contextNotActivityMessage(): String {
            return "Context is not AppCompatActivity, cannot show loading"
        }

        private fun preloadingMessage(bundleNameAlias: String): String {
            return "Bundle $bundleNameAlias available, preloading CyviRix"
        }

        private fun userCancelledMessage(option: LaunchOption): String {
            return "User cancelled, abort launching ${option.bundleName}"
        }
    }

    /**
     * Preloads only when the bundle is already available locally. An unknown or not-yet-downloaded
     * bundle is silently ignored, with no logging and no fetch.
     */
    override fun preloadBundle(bundleName: String) {
        val bundleManager = ClaymoreServiceLoader.loadFirst(BundleManager::class.java)
        if (bundleManager.getBundle(bundleName) != null) {
            Logger.logInfo(TAG) {
                preloadingMessage(bundleName)
            }
            CyviRixManager.preloadHost(bundleName)
        }
    }

    override fun launchRNPage(context: Context, option: LaunchOption, callback: ((Boolean) -> Unit)?) {
        // bundle 名称缺少 _android 后缀时补上
        val bundleNameWithSuffix = if (option.bundleName.endsWith("_android")) {
            option.bundleName
        } else {
            "${option.bundleName}_android"
        }

        // Only the create bundle gets a default animation. For example, "rn_bundle_create" becomes
        // "rn_bundle_create_android". A null `navOptions` becomes `RouterNavOptions()` with
        // animation "slide_bottom", while any animation the caller already set is kept.
        val updatedNavOptions = if (bundleNameWithSuffix == "rn_bundle_create_android") {
            if (option.navOptions?.animation == null) {
                (option.navOptions ?: RouterNavOptions())
                    .copy(
                        animation = "slide_bottom",
                    )
            } else {
                option.navOptions
            }
        } else {
            option.navOptions
        }

        val finalOption = option.copy(
            bundleName = bundleNameWithSuffix,
            navOptions = updatedNavOptions,
        )

        val bundleManager = ClaymoreServiceLoader.loadFirst(BundleManager::class.java)

        // `containsBundle` checks the supported bundle list, while `getBundle` below checks
        // whether the bundle is actually available. A supported bundle may still need downloading.
        if (!bundleManager.containsBundle(bundleNameWithSuffix)) {
            Logger.logError(TAG) {
                bundleSkipMessage(bundleNameWithSuffix)
            }
            callback?.invoke(false)
            return
        }

        // Fast path: the container opens and the callback fires synchronously, before this method
        // returns.
        if (bundleManager.getBundle(finalOption.bundleName) != null) {
            openRNContainer(context, finalOption)
            callback?.invoke(true)
            return
        }

        // An activity is required, both for `lifecycleScope` and for the fragment manager that
        // hosts the loading dialog.
        val activity = context as? AppCompatActivity
        if (activity == null) {
            Logger.logError(TAG) { contextNotActivityMessage() }
            callback?.invoke(false)
            return
        }

        (activity).lifecycleScope.launch {
            // The coroutine lives in the activity's lifecycle scope, so destroying the activity
            // also ends here with a cancellation. The catch turns each cancellation path into
            // `callback(false)`.
            try {
                awaitBundleDownload(activity, finalOption.bundleName)
                openRNContainer(context, finalOption)
                callback?.invoke(true)
            } catch (e: CancellationException) {
                Logger.logInfo(TAG) { userCancelledMessage(finalOption) }
                callback?.invoke(false)
            }
        }
    }

    /**
     * Fire-and-forget variant, with no result reported.
     */
    override fun launch(context: Context, option: LaunchOption) {
        launchRNPage(context, option, null)
    }

    /**
     * Suspends until remote bundle info has been fetched. It returns normally only if the bundle
     * is then available, and otherwise ends by cancellation.
     */
    private suspend fun awaitBundleDownload(activity: AppCompatActivity, bundleNameAlias: String) {
        suspendCancellableCoroutine<Unit> { continuation ->
            Logger.logInfo(TAG) {
                "Bundle $bundleNameAlias not found, waiting for download"
            }
            val loadingDialog = LoadingDialog.show(
                ResourceUtils.getString(R.string.loading),
                activity.supportFragmentManager
            )
            // 对话框被取消时取消等待
            loadingDialog.dialog?.setOnCancelListener {
                // Dismissing the dialog by the user cancels the wait, which surfaces as
                // `CancellationException` in `launchRNPage`.
                continuation.cancel()
            }

            // Covers cancellation from any source, including the lifecycle scope, so the dialog
            // never outlives the wait.
            continuation.invokeOnCancellation { loadingDialog.dismissAllowingStateLoss() }

            val bundleManager = ClaymoreServiceLoader.loadFirst(BundleManager::class.java)
            // The fetch result itself is ignored. Availability is re-read from a fresh
            // `BundleManager` lookup on the UI thread.
            bundleManager.fetchRemoteBundleInfo { _ ->
                activity.runOnUiThread {
                    loadingDialog.dismissAllowingStateLoss()

                    // Skips resuming when the wait was already cancelled, for example when the
                    // user closed the dialog before the fetch returned.
                    if (continuation.isActive) {
                        if (ClaymoreServiceLoader.loadFirst(BundleManager::class.java).getBundle(bundleNameAlias) != null) {
                            continuation.resume(Unit)
                        } else {
                            Logger.logError(TAG) {
                                "Bundle $bundleNameAlias still not available after download"
                            }
                            continuation.cancel()
                        }
                    }
                }

            }
        }
    }

    /**
     * All launches, immediate or delayed, go through the container's launcher with the normalized
     * option.
     */
    private fun openRNContainer(context: Context, option: LaunchOption) {
        RNContainerActivity.launcher.launch(context, option)
    }
}
