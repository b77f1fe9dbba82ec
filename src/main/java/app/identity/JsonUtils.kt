/*
 * Builds one Gson lazily and shares it between the JSON extension helpers and the JsonUtils
 * facade, alongside helpers for null defaults, boolean flags and swallowing exceptions. Parsing
 * goes through TypeToken so generic targets keep their type arguments. View.findActivity climbs
 * the view tree and asks findFragmentActivity to unwrap each view's context through its
 * ContextWrapper chain. The JsonUtils object re-exposes these helpers with @JvmStatic so Java
 * callers can reach them statically.
 */
package app.identity

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken
import com.pelneren.moss.common.util.gson.BooleanTypeAdapter

/**
 * Built on first use; LONG_OR_DOUBLE turns untyped numbers into Long when they are integral and
 * Double otherwise, so 3 becomes 3L and 3.5 stays 3.5.
 */
private val gsonLazy = lazy {
    GsonBuilder()
        .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
        .registerTypeAdapter(java.lang.Boolean.TYPE, BooleanTypeAdapter())
        .create()
}

val gson: Gson get() = gsonLazy.value

fun Any.toJson(): String = gson.toJson(this)

/**
 * The cast throws ClassCastException when the value serializes to something other than an object,
 * such as a list.
 */
fun Any.toJsonObject(): JsonObject = gson.toJsonTree(this) as JsonObject

fun Any.toJsonArray(): JsonArray = gson.toJsonTree(this) as JsonArray

fun orDefaultInt(i: Int?, default: Int = 0): Int = i ?: default

fun orDefaultLong(l: Long?, default: Long = 0L): Long = l ?: default

fun orDefaultString(s: String?, default: String = ""): String = s ?: default

/**
 * Null counts as false: true gives "1", while false or null gives "2".
 */
fun toFlag(b: Boolean?): String = if (b == true) "1" else "2"

fun toInt(b: Boolean?): Int = if (b == true) 1 else 0

fun toOnOff(b: Boolean): String = if (b) "on" else "off"

fun String?.isNotEmpty(): Boolean = !this.isNullOrEmpty()

fun String?.isNotBlank(): Boolean = !this.isNullOrBlank()

/**
 * The anonymous TypeToken subclass records the reified T, so List<Foo> parses into Foo elements
 * rather than maps.
 */
inline fun <reified T> fromJson(json: String): T {
    return gson.fromJson(json, object : TypeToken<T>() {}.type)
}

inline fun <reified T> fromJsonOrNull(json: String?): T? {
    if (json == null) return null
    // Any parse exception is swallowed and returned as null, the same result as a null input.
    return try {
        gson.fromJson(json, object : TypeToken<T>() {}.type)
    } catch (e: Exception) {
        null
    }
}

/**
 * Catches Throwable, so Errors as well as exceptions turn into null.
 */
inline fun <T> runCatchingOrNull(block: () -> T): T? {
    return try {
        block()
    } catch (e: Throwable) {
        null
    }
}

// Walks up the view hierarchy until a view's context resolves to an AppCompatActivity.
fun View.findActivity(): AppCompatActivity? {
    var currentView: View? = this
    while (currentView != null) {
        val activity = when (val ctx = currentView.context.findFragmentActivity()) {
            is AppCompatActivity -> ctx
            else -> null
        }
        if (activity != null) return activity
        val parent = currentView.parent
        // The walk stops at the root, whose parent is not a View.
        currentView = if (parent is View) parent else null
    }
    return null
}

fun Context.findFragmentActivity(): FragmentActivity? {
    return when (this) {
        is FragmentActivity -> this
        is ContextWrapper -> baseContext.findFragmentActivity()
        else -> null
    }
}

/** The helpers above under one name, the way most callers reach them (JsonUtils.toJson ...). */
object JsonUtils {
    @JvmStatic
    val gson: Gson get() = app.identity.gson

    @JvmStatic
    fun gson(): Gson = app.identity.gson

    @JvmStatic
    fun toJson(any: Any?): String = app.identity.gson.toJson(any)

    @JvmStatic
    fun orDefault(i: Int?, default: Int = 0): Int = orDefaultInt(i, default)

    @JvmStatic
    fun orDefault(l: Long?, default: Long = 0L): Long = orDefaultLong(l, default)

    @JvmStatic
    fun orDefault(s: String?, default: String = ""): String = orDefaultString(s, default)

    @JvmStatic
    fun boolToString(b: Boolean): String = b.toString()

    @JvmStatic
    fun <T> runOrNull(block: () -> T): T? = runCatchingOrNull(block)

    @JvmStatic
    fun <T> tryOrNull(block: () -> T): T? = runCatchingOrNull(block)

    @JvmStatic
    fun <T> readOrNull(block: () -> T): T? = runCatchingOrNull(block)

    @JvmStatic
    fun <T> tryCatchInternal(block: () -> T): T? = runCatchingOrNull(block)

    /** Runs the block on a background thread. */
    @JvmStatic
    fun runAsync(block: () -> Unit) {
        app.common3.ThreadUtils.execute { block() }
    }
}
