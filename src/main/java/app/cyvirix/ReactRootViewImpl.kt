/*
 * Wraps a React Native screen in a plain FrameLayout that callers embed as the root view, and
 * binds it to one CyviRix host. initReactApp lazily adds a full-size ReactRootView to that
 * container and starts the launch component on the host's manager; reloadApp later replaces only
 * the app properties. attachFragment hooks a lifecycle observer onto the fragment. When the
 * fragment is destroyed, the observer unmounts the root view and drops the event listener. Unless
 * the host syncs with the lifecycle, it also removes the host from CyviRixManager. Back, key and
 * activity-result events are passed to the host's delegate.
 */
package app.cyvirix

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.facebook.react.ReactInstanceEventListener
import com.facebook.react.ReactRootView
import com.facebook.react.bridge.ReactContext
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.pelneren.moss.business.reactnative.core.api.LaunchOption
import app.log2.Logger
import react.host.CyviRix
import react.host.CyviRixDelegate

class ReactRootViewImpl(
    private val context: Context,
    private val reactNativeHost: CyviRix
) : CyviRixDelegate {
    companion object {
        private const val TAG = "ReactRootViewImpl"
    }

    private val rootView: FrameLayout = FrameLayout(context)

    override fun getReactNativeHost(): CyviRix = reactNativeHost

    override fun getRootView(): View = rootView

    private var reactRootView: ReactRootView? = null
    private var fragment: Fragment? = null
    private var instanceEventListener: ReactInstanceEventListener? = null
    /**
     * Finishes whichever activity attachActivity resolves to; a null activity or an exception
     * thrown by finish is ignored.
     */
    private val backButtonHandler = DefaultHardwareBackBtnHandler {
        Logger.logInfo(TAG) { "DefaultHardwareBackBtnHandler trigger" }
        runCatching { attachActivity?.finish() }
    }

    private val lifecycleObserver: ReactRootViewLifecycleObserver by lazy {
        ReactRootViewLifecycleObserver(this)
    }

    /**
     * Prefers the attached fragment's activity, falling back to the constructor context when it is
     * an Activity, else null.
     */
    private val attachActivity: Activity?
        get() {
            return fragment?.activity ?: context as? Activity
        }

    @Synchronized
    override fun reloadApp(option: LaunchOption?) {
        // A null option is ignored, and before initReactApp has created a root view nothing
        // changes.
        option ?: return
        reactRootView?.setAppProperties(option.arguments)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent, flag: Boolean) =
        reactNativeHost.delegate.onActivityResult(requestCode, resultCode, data, flag)

    override fun onKeyEvent(keyCode: Int, event: KeyEvent): Boolean =
        reactNativeHost.delegate.onKeyEvent(keyCode, event)

    @Synchronized
    override fun attachFragment(fragment: Fragment) {
        // Re-attaching the same fragment returns early so the observer is not registered twice;
        // switching fragments moves the observer off the old one.
        if (this@ReactRootViewImpl.fragment == fragment) {
            return
        }
        this@ReactRootViewImpl.fragment?.lifecycle?.removeObserver(lifecycleObserver)
        fragment.lifecycle.addObserver(lifecycleObserver)
        reactNativeHost.delegate.setBackHandler(fragment, backButtonHandler)
        this@ReactRootViewImpl.fragment = fragment
    }

    @Synchronized
    override fun initReactApp(launchOption: LaunchOption) {
        if (reactRootView == null) {
            reactRootView = ReactRootView(context)
            rootView.addView(
                reactRootView,
                0,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
        // Here rootView is the ReactRootView, not the container. Starting is skipped once it has a
        // manager, so repeated calls do not restart the app.
        reactRootView?.let { rootView ->
            if (rootView.reactInstanceManager == null) {
                try {
                    // The return value is unused; the manager is read back from the host property
                    // that this call fills.
                    reactNativeHost.getOrCreateReactInstanceManager()
                    val componentName = launchOption.mainComponentName
                    Logger.logDebug(TAG) { "startReactApp: component=${componentName}, bundle=${reactNativeHost.bundleName}, manager=${reactNativeHost.reactInstanceManager != null}" }
                    rootView.startReactApplication(
                        reactNativeHost.reactInstanceManager,
                        componentName,
                        launchOption.arguments
                    )

                    // One listener is created and reused, and it is added to the host's current
                    // manager after each start.
                    if (instanceEventListener == null) {
                        instanceEventListener = object : ReactInstanceEventListener {
                            override fun onReactContextInitialized(context: ReactContext) {
                                Logger.logInfo(TAG) { "React context initialized for ${reactNativeHost.bundleName}" }
                            }
                        }
                    }
                    reactNativeHost.reactInstanceManager?.addReactInstanceEventListener(instanceEventListener)
                } catch (e: Throwable) {
                    Logger.logError(TAG) { "loadReactApp error: ${e.message}" }
                }
            }
        }
    }

    override fun onHostDestroy() {
        reactNativeHost.reactInstanceManager?.onHostDestroy()
    }

    override fun onBackPressed(): Boolean {
        return reactNativeHost.delegate.onBackPressed()
    }

    /**
     * The listener and ReactRootView fields are nulled so a later initReactApp creates and adds
     * new ones; the Result from unmountReactRoot is ignored.
     */
    private fun cleanup() {
        instanceEventListener?.let {
            reactNativeHost.reactInstanceManager?.removeReactInstanceEventListener(it)
            instanceEventListener = null
        }
        rootView.removeAllViews()
        reactRootView?.let {
            Logger.logInfo(TAG) { "releasing ReactRootView" }
            it.unmountReactRoot()
            reactRootView = null
        }
    }

    /**
     * 生命周期监听，对RN资源的清理
     */
    class ReactRootViewLifecycleObserver(private val impl: ReactRootViewImpl) : DefaultLifecycleObserver {
        /**
         * Unregisters itself before cleanup. A host such as DevServerCyviRix, whose lifecycle-sync
         * flag is true, stays in CyviRixManager.
         */
        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            impl.cleanup()
            if (!impl.reactNativeHost.isUseLifecycleSync) {
                try {
                    CyviRixManager.removeHost(impl.reactNativeHost)
                } catch (e: Throwable) {
                    Logger.logError(TAG) { "destroy reactInstanceManager error: ${e.message}" }
                }
            }
            impl.fragment = null
        }
    }
}
