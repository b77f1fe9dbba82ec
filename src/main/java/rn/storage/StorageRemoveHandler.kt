/*
 * Handles the storage.remove bridge call synchronously. A null or empty key is rejected with
 * "invalid key". Otherwise the key is deleted from the calling bundle's MMKV store and an empty
 * success is returned, whether or not the key existed.
 */
package rn.storage

import kotlin.reflect.KClass
import reactnative.bridge.Bridge
import reactnative.bridge.BridgeContext
import reactnative.bridge.RNBridgeResult

class StorageRemoveHandler : Bridge<StorageRemoveParams> {
    override val methodName: String = "storage.remove"

    override val paramsClass: KClass<StorageRemoveParams>
        get() = StorageRemoveParams::class

    override val isAsync: Boolean
        get() = false

    override fun call(context: BridgeContext, params: StorageRemoveParams?) {
        val key = params?.key
        if (key.isNullOrEmpty()) {
            context.respond(RNBridgeResult.failure("invalid key"))
            return
        }

        openMmkv(context.bundleName).removeValueForKey(key)
        context.respond(RNBridgeResult.success())
    }
}
