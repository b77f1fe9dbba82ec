/*
 * Exposes a bridge method named toast that shows its content parameter as a toast. It always
 * answers with success, including when the content is missing or empty, in which case nothing is
 * shown.
 */
package app.toast

import com.pelneren.moss.common.util.ResourceUtils
import kotlin.reflect.KClass
import reactnative.bridge.Bridge
import reactnative.bridge.BridgeContext
import reactnative.bridge.RNBridgeResult

class ToastAction : Bridge<ToastParams> {
    override val methodName: String
        get() = "toast"

    override val paramsClass: KClass<ToastParams> get() = ToastParams::class

    override fun onRelease() {
        super.onRelease()
    }

    override val isAsync get() = super.isAsync

    override fun call(
        context: BridgeContext,
        params: ToastParams?
    ) {
        val toast = (params?.content)
        if (!toast.isNullOrEmpty()) {
            ResourceUtils.showToast(toast)
        }
        context.respond(RNBridgeResult.success())
    }
}
