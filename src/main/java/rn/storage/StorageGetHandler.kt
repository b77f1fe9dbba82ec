/*
 * Handles the storage.get bridge call synchronously. It checks the key, reads it as a string from
 * the calling bundle's MMKV store, and responds with a JSON object holding a value field. A null
 * or empty key fails with "invalid key" before any store is opened.
 */
package rn.storage

import com.google.gson.JsonNull
import com.google.gson.JsonObject
import kotlin.reflect.KClass
import reactnative.bridge.Bridge
import reactnative.bridge.BridgeContext
import reactnative.bridge.RNBridgeResult

class StorageGetHandler : Bridge<StorageGetParams> {
    override val methodName: String = "storage.get"

    override val paramsClass: KClass<StorageGetParams>
        get() = StorageGetParams::class

    override val isAsync: Boolean
        get() = false

    override fun call(context: BridgeContext, params: StorageGetParams?) {
        val key = params?.key
        if (key.isNullOrEmpty()) {
            context.respond(RNBridgeResult.failure("invalid key"))
            return
        }

        val value = openMmkv(context.bundleName).decodeString(key, null)
        val data = JsonObject()
        if (value != null) {
            data.addProperty("value", value)
        } else {
            // A missing key still yields a value field, set to JSON null, so callers always get
            // the field.
            data.add("value", JsonNull.INSTANCE)
        }
        context.respond(RNBridgeResult.success(data))
    }
}
