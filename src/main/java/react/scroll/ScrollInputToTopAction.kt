/*
 * Handles the view.scrollInputToTop bridge call by scrolling the focused EditText of the current
 * activity back to its origin.
 */
package react.scroll

import android.widget.EditText
import com.facebook.react.bridge.ReactApplicationContext
import reactnative.bridge.Bridge
import reactnative.bridge.BridgeContext
import reactnative.bridge.RNBridgeResult
import kotlin.reflect.KClass

/**
 * edittext 滚动归位action
 */
class ScrollInputToTopAction internal constructor() : Bridge<Unit> {

    override val methodName: String = "view.scrollInputToTop"

    override val paramsClass: KClass<Unit>? get() = null

    override fun call(context: BridgeContext, param: Unit?) {
        // If the context is not a ReactApplicationContext, there is no activity, or the focus is
        // not an EditText, nothing scrolls but success is still sent.
        val currentView = ((context.context as? ReactApplicationContext)?.currentActivity)?.currentFocus
        val edittext = currentView as? EditText
        edittext?.scrollTo(0,0)
        context.respond(RNBridgeResult.success())
    }
}
