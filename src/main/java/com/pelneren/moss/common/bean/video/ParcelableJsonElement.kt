/*
 * Wraps a Gson JsonElement so it can be passed through an Android Parcel and also used as a Gson
 * field. For parcelling, writeToParcel writes the element's JSON text and CREATOR.createFromParcel
 * parses that text back into a tree. The nested Adapter and the companion factories share one
 * rule: a null input, a JSON null or a parse failure gives a null wrapper, not a wrapper around
 * JsonNull. Only the default constructor and createFromParcel can produce a wrapper that holds
 * JsonNull.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * A Parcelable wrapper for JsonElement
 */
data class ParcelableJsonElement(
    val element: JsonElement = JsonNull.INSTANCE
) : Parcelable {

    /**
     * The whole tree goes into the parcel as one string, so nested objects and arrays need no
     * parcel code of their own. For example, {"a":[1,2]} is written as exactly that text, and
     * createFromParcel must read back exactly one string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(element.toString())
    }

    override fun describeContents(): Int = 0

    /**
     * Get the JsonElement
     */
    fun getJsonElement(): JsonElement = element

    /**
     * Get as JsonObject
     */
    fun getAsJsonObject(): JsonObject = element.asJsonObject

    /**
     * Get as JsonArray
     */
    fun getAsJsonArray(): JsonArray = element.asJsonArray

    /**
     * Get as String
     */
    fun getAsString(): String = element.asString

    /**
     * Get as Int
     */
    fun getAsInt(): Int = element.asInt

    /**
     * Get as Long
     */
    fun getAsLong(): Long = element.asLong

    /**
     * Get as Boolean
     */
    fun getAsBoolean(): Boolean = element.asBoolean

    /**
     * Check if it's a JsonObject
     */
    fun isJsonObject(): Boolean = element.isJsonObject

    /**
     * Check if it's a JsonArray
     */
    fun isJsonArray(): Boolean = element.isJsonArray

    /**
     * Check if it's a JsonPrimitive
     */
    fun isJsonPrimitive(): Boolean = element.isJsonPrimitive

    /**
     * Check if it's a JsonNull
     */
    fun isJsonNull(): Boolean = element.isJsonNull

    /**
     * Convert to JSON string
     */
    override fun toString(): String = element.toString()

    /**
     * Custom Gson TypeAdapter for ParcelableJsonElement
     */
    class Adapter : TypeAdapter<ParcelableJsonElement>() {
        // The Adapter creates its own Gson instance on first use, separate from the companion's,
        // and uses it only to stream the wrapped tree out.
        private val gson by lazy { Gson() }

        override fun write(out: JsonWriter, value: ParcelableJsonElement?) {
            if (value == null) {
                out.nullValue()
            } else {
                // The tree is written inline, so the JSON output shows the element itself with no
                // wrapper object around it. A wrapper that holds JsonNull writes null.
                gson.toJson(value.element, out)
            }
        }

        override fun read(reader: JsonReader): ParcelableJsonElement? {
            // The reader peeks first so that a JSON null token is consumed with nextNull and
            // turned into a null field without parsing.
            return when (reader.peek()) {
                JsonToken.NULL -> {
                    reader.nextNull()
                    null
                }
                else -> {
                    try {
                        // This consumes one complete JSON value from the stream. Any exception
                        // thrown while parsing is swallowed, and the field then reads as null.
                        val element = JsonParser.parseReader(reader)
                        if (element.isJsonNull) null else ParcelableJsonElement(element)
                    } catch (_: Exception) {
                        null
                    }
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ParcelableJsonElement> {
        val gson: Gson by lazy { Gson() }

        /**
         * Create ParcelableJsonElement from JsonElement
         */
        fun fromElement(element: JsonElement?): ParcelableJsonElement? {
            // Both a Kotlin null and JsonNull give null, so this factory never returns a wrapper
            // around JsonNull.
            return element?.let { if (it.isJsonNull) null else ParcelableJsonElement(it) }
        }

        /**
         * Create ParcelableJsonElement from JSON string
         */
        fun fromJson(jsonString: String?): ParcelableJsonElement? {
            // Null or empty text returns null before any parsing. Malformed text such as "{" is
            // caught below and also returns null.
            if (jsonString.isNullOrEmpty()) return null
            return try {
                val element = JsonParser.parseString(jsonString)
                if (element.isJsonNull) null else ParcelableJsonElement(element)
            } catch (_: Exception) {
                null
            }
        }

        /**
         * Create ParcelableJsonElement from Any object
         */
        fun fromObject(obj: Any?): ParcelableJsonElement? {
            if (obj == null) return null
            return try {
                // Gson converts the object to a tree by reflection. If the conversion throws, the
                // caller gets null instead of the exception.
                val element = gson.toJsonTree(obj)
                if (element.isJsonNull) null else ParcelableJsonElement(element)
            } catch (_: Exception) {
                null
            }
        }

        override fun createFromParcel(parcel: Parcel): ParcelableJsonElement {
            // A missing string is treated as empty text. This path never returns null, because the
            // Creator's return type is non-null; unparseable text becomes a wrapper holding
            // JsonNull instead.
            val jsonString = parcel.readString() ?: ""
            val element = try {
                JsonParser.parseString(jsonString)
            } catch (_: Exception) {
                JsonNull.INSTANCE
            }
            return ParcelableJsonElement(element)
        }

        override fun newArray(size: Int): Array<ParcelableJsonElement?> {
            return arrayOfNulls(size)
        }
    }
}
