/*
 * Launches the React Native container activity for one bundle and component under Robolectric, and
 * checks that its root view runs the named component. It then sends a router.pop call through the
 * bridge module and checks that the activity finishes with RESULT_OK and carries the popped result
 * as JSON in its result extra. After the activity is destroyed, the host acquired for the same
 * launch option must still hold the same instance manager with a live context.
 */
package com.pelneren.moss.business.reactnative.impl.container

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import com.facebook.react.ReactRootView
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.WritableMap
import com.pelneren.moss.business.reactnative.core.api.LaunchOption
import com.pelneren.moss.business.reactnative.impl.bridge.RNBridgeModule
import app.cyvirix.CyviRixManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 103: a bundle's page runs its component on the bundle's host; router.pop ends it with its result; the host outlives the page. */
@RunWith(RobolectricTestRunner::class)
class RNContainerActivityTest {

    @Test
    fun thePageRunsTheBundlesComponentAndRouterPopEndsItWithTheResult() {
        val app = RuntimeEnvironment.getApplication()
        val option = LaunchOption("rn_bundle_create_android", "CreatePage")
        // The launch option travels as an intent extra, and setup() drives create, start and
        // resume so the fragment's view exists before it is read.
        val intent = Intent(app, RNContainerActivity::class.java).putExtra(RNContainerActivity.EXTRA_OPTION, option)
        val controller = Robolectric.buildActivity(RNContainerActivity::class.java, intent).setup()
        val activity = controller.get()

        // The root view is expected as the first child of the fragment's view, and either cast
        // throws if the layout differs, which fails the test.
        val root = (activity.fragment!!.requireView() as ViewGroup).getChildAt(0) as ReactRootView
        assertEquals("CreatePage", root.moduleName)

        var answer: Any? = null
        val promise = object : Promise {
            override fun resolve(value: Any?) { answer = value }
            override fun reject(code: String?, message: String?) {}
            override fun reject(throwable: Throwable?, userInfo: WritableMap?) {}
        }
        // The bridge module is looked up by its registered name, and getValue throws if no module
        // is registered under "MossRNBridge".
        val module = root.reactInstanceManager!!.nativeModules.getValue("MossRNBridge") as RNBridgeModule
        module.callNative("""{"methodName":"router.pop","data":{"result":{"picked":"v1"}}}""", promise)

        // Success is a resolved reply with code 0, and reject does nothing here. If the call were
        // rejected, answer would stay null and its toString would be "null", which fails this
        // check.
        assertTrue(answer.toString().contains("\"code\":0"))
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("""{"picked":"v1"}""", shadowOf(activity).resultIntent.getStringExtra(RNContainerActivity.EXTRA_RESULT))

        // The bundle's host is kept alive: the next page of the bundle finds it with its context.
        val manager = root.reactInstanceManager
        controller.pause().stop().destroy()
        // acquireHost is keyed by the same option, so getting the same manager back after destroy
        // shows the host was kept rather than built again.
        assertSame(manager, CyviRixManager.acquireHost(option)!!.reactInstanceManager)
        assertTrue(manager!!.currentReactContext != null)
    }
}
