// Stand-in for React Native's host engine (com.facebook.react: ReactInstanceManager and its builder,
// packages, ReactRootView, react-android 0.76), which is not served. Plain: no JS engine and no
// bundle runs; the manager keeps its settings and packages, "starts" a context that holds the
// packages' native modules, and reports it to its listeners, so the app's host code can run.
package com.facebook.react

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.common.LifecycleState
import com.facebook.react.module.model.ReactModuleInfoProvider
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.facebook.react.uimanager.ViewManager

interface ReactPackage {
    fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule>

    fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>>
}

/** A package whose modules are made by name, as listed by its module info provider. */
abstract class BaseReactPackage : ReactPackage {
    abstract fun getModule(name: String, reactContext: ReactApplicationContext): NativeModule?

    abstract fun getReactModuleInfoProvider(): ReactModuleInfoProvider

    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        getReactModuleInfoProvider().getReactModuleInfos().keys.mapNotNull { getModule(it, reactContext) }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> = emptyList()
}

fun interface DevSupportManager {
    fun handleReloadJS()
}

fun interface ReactInstanceEventListener {
    fun onReactContextInitialized(context: ReactContext)
}

class ReactInstanceManager internal constructor(
    val application: Application?,
    val packages: List<ReactPackage>,
    val jsMainModulePath: String?,
    val bundleAssetName: String?,
    val jsBundleFile: String?,
    val useDeveloperSupport: Boolean,
    initialState: LifecycleState,
) {
    var lifecycleState: LifecycleState = initialState
        private set
    var currentReactContext: ReactContext? = null
        private set

    /** The native modules of the current context, by name. */
    var nativeModules: Map<String, NativeModule> = emptyMap()
        private set
    private val listeners = mutableListOf<ReactInstanceEventListener>()
    private var backHandler: DefaultHardwareBackBtnHandler? = null

    fun addReactInstanceEventListener(listener: ReactInstanceEventListener?) {
        listener?.let { listeners += it }
    }

    fun removeReactInstanceEventListener(listener: ReactInstanceEventListener?) {
        listeners -= listener ?: return
    }

    fun hasStartedCreatingInitialContext(): Boolean = currentReactContext != null

    /** Makes the context and its native modules at once, and tells the listeners. */
    fun createReactContextInBackground() {
        // Runs on the caller's thread and may run again, replacing the context without
        // invalidating the old modules; the SDK builds the context in the background and asserts
        // that this is the first call.
        val context = ReactApplicationContext(application ?: return)
        nativeModules = packages.flatMap { it.createNativeModules(context) }.associateBy { it.getName() }
        context.nativeModules = nativeModules.values
        currentReactContext = context
        listeners.toList().forEach { it.onReactContextInitialized(context) }
    }

    /**
     * Rebuilds without destroy(), so the old modules are never invalidated; the SDK's recreate
     * tears down the old context first.
     */
    fun recreateReactContextInBackground() = createReactContextInBackground()

    fun onHostResume(activity: Activity?, handler: DefaultHardwareBackBtnHandler? = null) {
        lifecycleState = LifecycleState.RESUMED
        currentReactContext?.currentActivity = activity
        backHandler = handler
    }

    fun onHostPause(activity: Activity? = null) {
        lifecycleState = LifecycleState.BEFORE_RESUME
    }

    fun onHostDestroy(activity: Activity? = null) {
        lifecycleState = LifecycleState.BEFORE_CREATE
        currentReactContext?.currentActivity = null
    }

    /** No JS handles the back key here, so it goes straight to the default handler. */
    fun onBackPressed() {
        backHandler?.invokeDefaultOnBackPressed()
    }

    /**
     * Drops the result; the SDK passes it on to the current context's activity event listeners.
     */
    fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?) {}

    /** Developer tools, present only with developer support; reloading rebuilds the context. */
    val devSupportManager: DevSupportManager? =
        if (useDeveloperSupport) DevSupportManager { destroy(); createReactContextInBackground() } else null

    /** The stand-in has no dev menu to show. */
    fun showDevOptionsDialog() {}

    /**
     * lifecycleState stays as it was; the SDK's destroy also moves the manager to BEFORE_CREATE.
     */
    fun destroy() {
        nativeModules.values.forEach { it.invalidate() }
        currentReactContext = null
        nativeModules = emptyMap()
    }

    companion object {
        @JvmStatic
        fun builder(): ReactInstanceManagerBuilder = ReactInstanceManagerBuilder()
    }
}

class ReactInstanceManagerBuilder {
    private var application: Application? = null
    private val packages = mutableListOf<ReactPackage>()
    private var jsMainModulePath: String? = null
    private var bundleAssetName: String? = null
    private var jsBundleFile: String? = null
    private var useDeveloperSupport = false
    private var initialState = LifecycleState.BEFORE_CREATE
    private var exceptionHandler: ((Exception) -> Unit)? = null

    fun setApplication(application: Application) = apply { this.application = application }
    fun setJSMainModulePath(path: String) = apply { jsMainModulePath = path }
    fun setBundleAssetName(name: String?) = apply { bundleAssetName = name }
    fun setJSBundleFile(file: String?) = apply { jsBundleFile = file }
    fun addPackage(reactPackage: ReactPackage) = apply { packages += reactPackage }
    fun addPackages(list: List<ReactPackage>) = apply { packages += list }
    fun setUseDeveloperSupport(use: Boolean) = apply { useDeveloperSupport = use }
    fun setJSExceptionHandler(handler: (Exception) -> Unit) = apply { exceptionHandler = handler }
    fun setInitialLifecycleState(state: LifecycleState) = apply { initialState = state }
    /**
     * Builds with no checks, and without an application the manager never makes a context; the
     * SDK's build asserts that an application and a bundle or main module path were set.
     */
    fun build() = ReactInstanceManager(application, packages.toList(), jsMainModulePath, bundleAssetName, jsBundleFile, useDeveloperSupport, initialState)
}

/** The view a React app renders into; it records which app it runs, with what props. */
open class ReactRootView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var reactInstanceManager: ReactInstanceManager? = null
        private set
    var moduleName: String? = null
        private set
    private var properties: Bundle? = null
    val appProperties: Bundle? get() = properties

    fun setAppProperties(properties: Bundle?) {
        this.properties = properties
    }

    fun startReactApplication(manager: ReactInstanceManager?, moduleName: String, initialProperties: Bundle? = null) {
        manager ?: return
        reactInstanceManager = manager
        this.moduleName = moduleName
        properties = initialProperties
        if (!manager.hasStartedCreatingInitialContext()) manager.createReactContextInBackground()
    }

    fun unmountReactApplication() {
        reactInstanceManager = null
        moduleName = null
    }
}
