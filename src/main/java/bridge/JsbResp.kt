/*
 * Defines the response envelope sent to JavaScript. The data class models code, message and
 * optional data for Gson. The companion builds the same shape directly as WritableMaps, using code
 * 0 for success.
 */
package bridge

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class JsbResp(
    @SerializedName("code") var code: Int,
    @SerializedName("message") var message: String,
    @SerializedName("data") var data: ReadableMap? = null
) {
    companion object {
        fun success(data: ReadableMap? = null): WritableMap {
            val response = Arguments.createMap()
            response.putInt("code", 0)
            response.putString("message", "success")
            // The data key is left out entirely when there is no payload, rather than sent as
            // null.
            if (data != null) {
                response.putMap("data", data)
            }
            return response
        }

        fun success(jsonObject: JsonObject): WritableMap = success(jsonToWritableMap(jsonObject))


        /**
         * Error envelopes never carry a data key.
         */
        fun error(code: Int, msg: String): WritableMap {
            return Arguments.createMap().also {
                it.putInt("code", code)
                it.putString("message", msg)
            }
        }
    }
}
