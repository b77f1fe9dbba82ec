/*
 * Converts values between the React Native bridge and Gson. Bridge inputs (Dynamic, ReadableMap)
 * are turned into JSON text or trees and read into typed objects. Gson JsonObject and JsonArray
 * trees are walked recursively into WritableMap and WritableArray values for JavaScript. All
 * helpers share one lazily created Gson, and the Promise helpers wrap results in JsbResp
 * envelopes.
 */
package bridge

import app.log2.Logger
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Dynamic
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject

const val TAG = "ArgumentsExt"

/** 复用单例 Gson */
private val gsonLazy: Lazy<Gson> = lazy { Gson() }

/**
 * Map inputs go through toHashMap and out as JSON text so Gson can bind them to T. String inputs
 * are read as JSON text. Any other type, or a Gson failure, gives null.
 */
inline fun <reified T> Dynamic.parse(): T? = when (this.type) {
    ReadableType.Map -> {
        val json = gson.toJson(asMap()?.toHashMap())
        runCatching {
            gson.fromJson(json, T::class.java)
        }.getOrNull()
    }
    ReadableType.String -> runCatching {
        gson.fromJson(asString(), T::class.java)
    }.getOrNull()
    else -> null
}

inline fun <reified T> Dynamic.parseArray(): T? =
    if (type == ReadableType.Array) {
        val json = gson.toJson(asArray()?.toArrayList())
        runCatching {
            gson.fromJson(json, T::class.java)
        }.getOrNull()
    } else null

fun Dynamic.asMapOrNull(): ReadableMap? = if (type == ReadableType.Map) asMap() else null


fun Dynamic.asStringOrNull(): String? = if (type == ReadableType.String) asString() else null

/**
 * Every value is stringified with toString, so nested maps and lists become their string form and
 * a null value becomes the text null.
 */
fun ReadableMap.toStringMap(): HashMap<String, String> = HashMap<String, String>().also { result ->
    toHashMap().forEach { (key, value) -> result[key] = value.toString() }
}

fun JsonObject.toWritableMap(): WritableMap = jsonToWritableMap(this)

fun jsonToWritableMap(json: JsonObject?): WritableMap {
    val map = Arguments.createMap()
    if (json == null) return map
    for ((key, value) in json.entrySet()) {
        // JSON null values match no branch, so their keys are left out of the result.
        when {
            value.isJsonPrimitive -> {
                val p = value.asJsonPrimitive
                when {
                    p.isBoolean -> map.putBoolean(key, value.asBoolean)
                    p.isNumber -> {
                        // Whole numbers inside Int range go in as ints, so 3.0 becomes 3, while
                        // 2.5 or 3e10 stay doubles.
                        val n = value.asDouble
                        // 精准判断是否为整数范围
                        if (n.isFinite() && n % 1.0 == 0.0 && n >= Int.MIN_VALUE && n <= Int.MAX_VALUE) {
                            map.putInt(key, n.toInt())
                        } else {
                            map.putDouble(key, n)
                        }
                    }
                    p.isString -> map.putString(key, value.asString)
                }
            }
            value.isJsonObject -> map.putMap(key, jsonToWritableMap(value.asJsonObject))
            value.isJsonArray -> map.putArray(key, value.asJsonArray.toWritableArray())
        }
    }
    return map
}

fun JsonArray?.toWritableArray(): WritableArray {
    val a = Arguments.createArray()
    if (this == null) return a
    for (element in this) {
        // Null elements are skipped, so [1, null, 2] becomes a two-element array and later indices
        // shift.
        when {
            element.isJsonPrimitive -> {
                val p = element.asJsonPrimitive
                when {
                    p.isBoolean -> a.pushBoolean(element.asBoolean)
                    p.isNumber -> {
                        val n = element.asDouble
                        // 精准判断是否为整数范围
                        if (n.isFinite() && n % 1.0 == 0.0 && n >= Int.MIN_VALUE && n <= Int.MAX_VALUE) {
                            a.pushInt(n.toInt())
                        } else {
                            a.pushDouble(n)
                        }
                    }
                    p.isString -> a.pushString(element.asString)
                }
            }
            element.isJsonObject -> a.pushMap(jsonToWritableMap(element.asJsonObject))
            element.isJsonArray -> a.pushArray(element.asJsonArray.toWritableArray())
        }
    }
    return a
}

/** 转换失败时记录日志并返回 null */
fun ReadableMap.toJsonObject(): JsonObject? = try {
    gson.toJsonTree(this.toHashMap()).asJsonObject
} catch (e: Throwable) {
    Logger.logError(TAG) { "ReadableMap to JsonObject error: ${e.message}" }
    null
}

fun Promise.rejectWithError(errMsg: String, code: Int = 1) {
    // The rejection carries both a Throwable and a map of code and message. The code defaults to
    // 1.
    reject(Throwable(errMsg), JsbResp.error(code, errMsg))
}

fun Promise.resolveWithData(data: WritableMap) {
    resolve(JsbResp.success(data))
}

/**
 * Backed by gsonLazy, so the instance is built on first access and reused afterwards.
 */
val gson: Gson
    get() = gsonLazy.value
