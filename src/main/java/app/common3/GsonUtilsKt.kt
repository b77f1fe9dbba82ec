/*
 * Provides one shared Gson instance, built on first use, and helpers around it: serializing any
 * object, parsing strings and streams into typed values, building JsonObject and JsonArray values
 * from maps, pairs or elements, and reading fields from a JsonObject with defaults. Every helper
 * goes through the same instance, so numbers and primitive booleans are handled the same way
 * everywhere.
 */
@file:SuppressLint("GsonInstance")

package app.common3

import android.annotation.SuppressLint
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.pelneren.moss.common.util.gson.BooleanTypeAdapter
import java.io.InputStream
import java.io.InputStreamReader
import kotlin.Lazy

/**
 * Kotlin's default lazy is synchronized, so createGson runs once even if several threads read gson
 * at the same moment.
 */
private val gsonLazy: Lazy<Gson> = lazy { createGson() }

val gson: Gson
    /**
     * Without this JvmName, the property getter would compile to getGson() and clash on the JVM
     * with the getGson function below.
     */
    @JvmName("gsonInstance") get() = gsonLazy.value

fun getGson(): Gson = gson

fun Any.toJson(): String {
    return gson.toJson(this)
}
/**
 * The anonymous TypeToken subclass keeps the full generic type, such as List<Foo>, at runtime.
 * Malformed input throws.
 */
inline fun <reified T : Any?> fromJson(json: String): T? {
    return gson.fromJson(json, object : TypeToken<T>() {}.getType())
}
/**
 * Returns null for null input and for any exception thrown while parsing.
 */
inline fun <reified T : Any?> fromJsonSafe(json: String?): T? {
    return json?.let {
        try {
            gson.fromJson<T?>(json, object : TypeToken<T?>() {}.getType())
        } catch (e: Exception) {
            null
        }
    }
}
/**
 * Null values are skipped. Values of types not listed below, such as a Set or a custom object, are
 * silently ignored. Nested lists and maps are turned into JSON trees by the shared Gson.
 */
fun JsonObject.addMapToJson(map: Map<String, Any?>) {
    for ((key: String?, value: Any?) in map) {
        if (value != null) {
            when (value) {
                is JsonElement -> {
                    this.add(key, value)
                }

                is Boolean -> {
                    this.addProperty(key, value)
                }

                is Char -> {
                    this.addProperty(key, value)
                }

                is String -> {
                    this.addProperty(key, value)
                }

                is Number -> {
                    this.addProperty(key, value)
                }

                is List<*> -> {
                    this.add(key, value.toJsonArray())
                }

                is Map<*, *> -> {
                    this.add(key, value.toJsonObject())
                }
            }
        }
    }
}
/**
 * Unlike addMapToJson, this has no Map branch, so Map values and nulls are dropped. For example,
 * jsonObjectOf("a" to 1, "b" to "x") gives {"a":1,"b":"x"}.
 */
fun <T> jsonObjectOf(vararg values: Pair<String, T>): JsonObject {
    val jsonObject = JsonObject()
    for (value in values) {
        val key = value.first
        val elementValue = value.second
        when (elementValue) {
            is JsonElement -> {
                jsonObject.add(key, elementValue)
            }

            is Boolean -> {
                jsonObject.addProperty(key, elementValue)
            }

            is Char -> {
                jsonObject.addProperty(key, elementValue)
            }

            is String -> {
                jsonObject.addProperty(key, elementValue)
            }

            is Number -> {
                jsonObject.addProperty(key, elementValue)
            }

            is List<*> -> {
                jsonObject.add(key, elementValue.toJsonArray())
            }
        }
    }
    return jsonObject
}
fun jsonArrayOf(vararg values: JsonElement): JsonArray {
    val jsonArray = JsonArray()
    for (jsonElement in values) {
        jsonArray.add(jsonElement)
    }
    return jsonArray
}
/**
 * A missing key or JSON null gives the default. A number primitive comes back as its text.
 */
fun JsonObject.getString(key: String, default: String = ""): String {
    val jsonElement = this.get(key)
    if (jsonElement != null && jsonElement !is JsonNull) {
        return jsonElement.asString
    }
    return default
}
fun JsonObject.getBoolean(key: String, default: Boolean = false): Boolean {
    val jsonElement = this.get(key)
    if (jsonElement != null && jsonElement !is JsonNull) {
        return jsonElement.asBoolean
    }
    return default
}
/**
 * A string primitive such as "12" is parsed to 12. A non-numeric string throws
 * NumberFormatException.
 */
fun JsonObject.getInt(key: String, default: Int = 0): Int {
    val jsonElement = this.get(key)
    if (jsonElement != null && jsonElement !is JsonNull) {
        return jsonElement.asInt
    }
    return default
}
fun JsonObject.getLong(key: String, default: Long = 0): Long {
    val jsonElement = this.get(key)
    if (jsonElement != null && jsonElement !is JsonNull) {
        return jsonElement.asLong
    }
    return default
}
// Reads a flat object of primitives; any other primitive kind maps to a plain placeholder object.
fun JsonObject.getMap(key: String, default: Map<String, Any> = LinkedHashMap<String, Any>()): Map<String, Any> {
    val jsonElement = this.get(key)
    if (jsonElement != null && jsonElement !is JsonNull) {
        // Every member must be a primitive, because nested objects, arrays and JSON null fail the
        // JsonPrimitive cast. Numbers come back as Number, not as Int or Long.
        return mapOf(*jsonElement.asJsonObject.entrySet().map {
            val value = it.value as JsonPrimitive
            Pair(
                it.key,
                when {
                    value.isBoolean -> value.asBoolean
                    value.isString -> value.asString
                    value.isNumber -> value.asNumber
                    else -> Object()
                }
            )
        }.toTypedArray()) as Map<String, Any>
    }
    return default
}

/**
 * Throws ClassCastException when the receiver does not serialize to an array, for example a data
 * class.
 */
fun Any.toJsonArray(): JsonArray {
    return gson.toJsonTree(this) as JsonArray
}

/**
 * Throws ClassCastException when the receiver serializes to something other than an object, for
 * example a List.
 */
fun Any.toJsonObject(): JsonObject {
    return gson.toJsonTree(this) as JsonObject
}
// Drops top-level members whose value is JSON null.
fun Any.toJsonWithoutNulls(): String {
    val element = gson.toJsonTree(this)
    if (element.isJsonObject) {
        val jsonObject = element as JsonObject
        val iterator = jsonObject.keySet().iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            val nextKey = next
            val value = jsonObject.get(nextKey)
            if (value is JsonNull) {
                jsonObject.remove(nextKey)
            }
        }
        return jsonObject.toString()
    }
    // Arrays and primitives are returned unchanged. Null members inside nested objects are kept.
    return element.toString()
}

/**
 * Every failure, including a null stream hitting the !! check, is printed and yields null. The
 * finally block closes the reader, which also closes the stream.
 */
fun <T> fromJsonStream(inputStream: InputStream?, clazz: Class<T>?): T? {
    var jsonReader: JsonReader? = null
    var t: T? = null
    try {
        jsonReader = JsonReader(InputStreamReader(inputStream!!))
        t = gson.fromJson(jsonReader, clazz)
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        try {
            jsonReader?.close()
        } catch (ee: Exception) {
            ee.printStackTrace()
        }
    }
    return t
}

/**
 * With LONG_OR_DOUBLE, numbers read into Any or Map values become Long when integral (3 gives 3L)
 * and Double otherwise (3.5 gives 3.5). The Boolean.TYPE registration applies only to primitive
 * boolean, not to boxed Boolean.
 */
private fun createGson() = GsonBuilder()
    .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
    .registerTypeAdapter(java.lang.Boolean.TYPE, BooleanTypeAdapter())
    .create()
