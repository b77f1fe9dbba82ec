/*
 * Handles the React Native bridge method "toast". It shows the params' content as a toast only
 * when it is non-empty. It responds success every time, even when params are null.
 */
package app.toast2

import kotlin.reflect.KClass
import com.pelneren.moss.common.util.ResourceUtils
import reactnative.bridge.Bridge
import reactnative.bridge.BridgeContext
import reactnative.bridge.RNBridgeResult

class ToastAction : Bridge<ToastParams> {
  override val methodName = "toast"

  override val paramsClass: KClass<ToastParams> get() {
    return ToastParams::class
  }

  override fun call(
    context: BridgeContext,
    params: ToastParams?
  ) {
    val msg = params?.content
    if (!msg.isNullOrEmpty()) {
      ResourceUtils.showToast(msg)
    }
    context.respond(RNBridgeResult.success())
  }
}
