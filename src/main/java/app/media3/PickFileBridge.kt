/*
 * Handles media.pickFile through a new PickMediaBridge: missing params become a default config,
 * copy turns preferFiles on, and the call goes on with the same bridge context, which returns the
 * result.
 */
package app.media3

import kotlin.reflect.KClass
import reactnative.bridge.Bridge
import reactnative.bridge.BridgeContext

/**
 * media.pickFile: the media picker opened on its files tab; the same params and result as
 * media.pickMedia.
 */
class PickFileBridge : Bridge<PickMediaReq> {

    override val methodName: String = "media.pickFile"

    override val paramsClass: KClass<PickMediaReq> get() = PickMediaReq::class

    override fun call(context: BridgeContext, data: PickMediaReq?) {
        val config = (data?.pickMediaConfig ?: PickMediaConfigReq()).copy(preferFiles = true)
        PickMediaBridge().call(context, PickMediaReq(config))
    }
}
