/*
 * Handles the storage.set bridge call synchronously, storing a string under a key in the calling
 * bundle's MMKV store. A null or empty key, or a null value, fails with "invalid params"; an empty
 * string value is accepted.
 */
package rn.storage

import kotlin.reflect.KClass
import reactnative.bridge.Bridge
import reactnative.bridge.BridgeContext
import reactnative.bridge.RNBridgeResult

class StorageSetHandler : Bridge<StorageSetParams> {
    override val methodName: String = "storage.set"

    override val paramsClass: KClass<StorageSetParams>
        get() = StorageSetParams::class

    override val isAsync: Boolean
        get() = false

    override fun call(context: BridgeContext, params: StorageSetParams?) {
        val key = params?.key
        val value = params?.value
        if (key.isNullOrEmpty() || value == null) {
            context.respond(RNBridgeResult.failure("invalid params"))
            return
        }

        // Overwrites any value already stored under this key.
        openMmkv(context.bundleName).encode(key, value)
        context.respond(RNBridgeResult.success())
    }
}
