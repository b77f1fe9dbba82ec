/*
 * Answers common.getCommonInfo with the night-mode flag, the caller's bundle name and version, and
 * the app language, packed into CommonInfoResult.
 */
package app.user

import appenv.AppContext
import com.pelneren.moss.common.util.ResourceUtils
import kotlin.reflect.KClass
import reactnative.bridge.Bridge
import reactnative.bridge.BridgeContext
import reactnative.bridge.RNBridgeResult

class GetCommonInfoBridge : Bridge<Any> {
    override val methodName: String = "common.getCommonInfo"

    /**
     * A null params class means nothing is parsed from the request.
     */
    override val paramsClass: KClass<Any>? get() = null

    override fun call(context: BridgeContext, params: Any?) {
        val result = CommonInfoResult(
            nightMode = ResourceUtils.isNightMode(),
            bundleName = context.bundleName,
            bundleVersion = context.bridgeVersion,
            language = AppContext.instance.language,
        )

        context.respond(RNBridgeResult.success(result))
    }
}
