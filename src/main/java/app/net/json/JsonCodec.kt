/*
 * Holds one shared, lazily built Gson instance and helpers that turn objects into JSON strings,
 * objects or arrays. populateJson copies the non-null entries of a map into a JsonObject, choosing
 * how to add each one by its runtime type. getNetworkType reads the active connection from
 * ConnectivityManager and maps it onto the TYPE_ labels, falling back to an empty string.
 */
package app.net.json

import android.content.Context
import android.net.ConnectivityManager
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.ToNumberPolicy

/**
 * Built on first access. With LONG_OR_DOUBLE, numbers read into untyped fields become Long when
 * they are integral and Double otherwise.
 */
val GSON by lazy {
    GsonBuilder()
        .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
        .create()
}

const val TYPE_WIFI = "WiFi"

const val TYPE_2G = "2G"

const val TYPE_3G = "3G"

const val TYPE_4G = "4G"

const val TYPE_5G = "5G"

fun toJsonString(obj: Any): String = GSON.toJson(obj)

/**
 * The cast throws ClassCastException unless obj serialises to a JSON object; toJsonArray has the
 * same rule for arrays.
 */
fun toJsonObject(obj: Any): JsonObject = GSON.toJsonTree(obj) as JsonObject

fun toJsonArray(obj: Any): JsonArray = GSON.toJsonTree(obj) as JsonArray

fun populateJson(json: JsonObject, map: Map<String, Any?>) {
    for (it in map) {
        // Null values are skipped, and types with no branch in the when are dropped, so {a=1,
        // b=null, c=[1,2]} adds only a:1 and c:[1,2].
        val value = it.value ?: continue
        when (value) {
            is String -> json.addProperty(it.key, value)
            is Number -> json.addProperty(it.key, value)
            is Char -> json.addProperty(it.key, value)
            is Boolean -> json.addProperty(it.key, value)
            is JsonElement -> json.add(it.key, value)
            is List<*> -> json.add(it.key, toJsonArray(value))
            is Map<*, *> -> json.add(it.key, toJsonObject(value))
        }
    }
}

fun getNetworkType(context: Context): String {
    // Stays empty when nothing is connected, for types that are neither mobile nor WiFi, for
    // subtypes not listed below, and after an exception.
    var netType = ""
    try {
        val manager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = manager.activeNetworkInfo

        if (networkInfo != null && networkInfo.isConnected && networkInfo.isAvailable && networkInfo.isConnected) {
            val nType = networkInfo.type
            if (nType == ConnectivityManager.TYPE_MOBILE) {
                when (networkInfo.subtype) {
                    /*NETWORK_TYPE_GPRS*/1, /*NETWORK_TYPE_EDGE*/2,/*NETWORK_TYPE_CDMA*/ 4,/*NETWORK_TYPE_1xRTT*/ 7,/*NETWORK_TYPE_IDEN*/ 11,/*NETWORK_TYPE_GSM*/ 16 -> netType = TYPE_2G
                    /*NETWORK_TYPE_UMTS*/3,/*NETWORK_TYPE_EVDO_0*/ 5,/*NETWORK_TYPE_EVDO_A*/ 6,/*NETWORK_TYPE_HSDPA*/ 8,/*NETWORK_TYPE_HSUPA*/ 9,/*NETWORK_TYPE_HSPA*/ 10,/*NETWORK_TYPE_EVDO_B*/ 12,
                        /*NETWORK_TYPE_EHRPD*/14,  /*NETWORK_TYPE_HSPAP*/15, /*NETWORK_TYPE_TD_SCDMA*/17 -> netType = TYPE_3G
                    /*NETWORK_TYPE_LTE*/13,/*NETWORK_TYPE_IWLAN*/18, /*NETWORK_TYPE_LTE_CA*/19 -> netType = TYPE_4G
                    /*NETWORK_TYPE_NR*/20 -> netType = TYPE_5G
                }
            } else if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = TYPE_WIFI
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return netType
}
