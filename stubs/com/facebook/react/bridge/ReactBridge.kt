// Stand-in for React Native's bridge types (com.facebook.react.bridge, react-android 0.76), which
// are not served: contexts, native modules, promises, and the JS value maps and arrays. Plain: no JS
// runs; the values the native side builds are kept in memory as the JS side would receive them.
package com.facebook.react.bridge

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** A module the JS side can address by interface (DeviceEventManagerModule.RCTDeviceEventEmitter). */
interface JavaScriptModule

open class ReactContext(base: Context) : ContextWrapper(base) {
    var currentActivity: Activity? = null
    private val jsModules = HashMap<Class<*>, JavaScriptModule>()

    /** The JS module of [type]; the stand-in's own when none was set. */
    @Suppress("UNCHECKED_CAST")
    fun <T : JavaScriptModule> getJSModule(type: Class<T>): T = jsModules.getOrPut(type) {
        // Each call is only recorded in calls and returns null; the SDK's module proxy sends the
        // call to the JS side.
        java.lang.reflect.Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            calls += JsCall(type, method.name, args?.toList().orEmpty()); null
        } as JavaScriptModule
    } as T

    /** Every call made to a JS module, in order. */
    val calls = mutableListOf<JsCall>()

    data class JsCall(val module: Class<*>, val method: String, val args: List<Any?>)

    /** The native modules the instance manager made for this context. */
    var nativeModules: Collection<NativeModule> = emptyList()

    /** This context's module of [type], or null when no package made one. */
    fun <T : NativeModule> getNativeModule(type: Class<T>): T? = nativeModules.firstOrNull(type::isInstance)?.let(type::cast)
}

class ReactApplicationContext(context: Context) : ReactContext(context)

interface NativeModule {
    fun getName(): String

    /** Called when the context that holds the module is destroyed. */
    fun invalidate() {}
}

abstract class ReactContextBaseJavaModule(context: ReactApplicationContext?) : NativeModule {
    private val context: ReactApplicationContext? = context

    /**
     * A module made without a context throws NullPointerException here; the SDK fails an assertion
     * with its own message instead.
     */
    val reactApplicationContext: ReactApplicationContext get() = context!!
}

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ReactMethod(val isBlockingSynchronousMethod: Boolean = false)

interface Promise {
    fun resolve(value: Any?)
    fun reject(code: String?, message: String?)
    fun reject(throwable: Throwable?, userInfo: WritableMap?)
}

enum class ReadableType { Null, Boolean, Number, String, Map, Array }

interface ReadableMap {
    fun hasKey(name: String): Boolean
    fun isNull(name: String): Boolean
    fun getType(name: String): ReadableType
    fun getString(name: String): String?
    fun getInt(name: String): Int
    fun getDouble(name: String): Double
    fun getBoolean(name: String): Boolean
    fun getMap(name: String): ReadableMap?
    fun getArray(name: String): ReadableArray?
    fun getDynamic(name: String): Dynamic
    fun toHashMap(): HashMap<String, Any?>
}

interface WritableMap : ReadableMap {
    fun putNull(key: String)
    fun putString(key: String, value: String?)
    fun putInt(key: String, value: Int)
    fun putDouble(key: String, value: Double)
    fun putBoolean(key: String, value: Boolean)
    fun putMap(key: String, value: ReadableMap?)
    fun putArray(key: String, value: ReadableArray?)
}

interface ReadableArray {
    fun size(): Int
    fun getType(index: Int): ReadableType
    fun getString(index: Int): String?
    fun getInt(index: Int): Int
    fun getDouble(index: Int): Double
    fun getBoolean(index: Int): Boolean
    fun getMap(index: Int): ReadableMap?
    fun getArray(index: Int): ReadableArray?
    fun toArrayList(): ArrayList<Any?>
}

interface WritableArray : ReadableArray {
    fun pushNull()
    fun pushString(value: String?)
    fun pushInt(value: Int)
    fun pushDouble(value: Double)
    fun pushBoolean(value: Boolean)
    fun pushMap(value: ReadableMap?)
    fun pushArray(value: ReadableArray?)
}

/** A JS value of a type known only when read. */
interface Dynamic {
    val type: ReadableType
    val isNull: Boolean
    fun asString(): String?
    fun asInt(): Int
    fun asDouble(): Double
    fun asBoolean(): Boolean
    fun asMap(): ReadableMap?
    fun asArray(): ReadableArray?
}

/**
 * Any other value reads as String here, where the SDK's JavaOnlyMap throws for a value of unknown
 * type.
 */
private fun typeOf(value: Any?): ReadableType = when (value) {
    null -> ReadableType.Null
    is Boolean -> ReadableType.Boolean
    is Number -> ReadableType.Number
    is String -> ReadableType.String
    is ReadableMap -> ReadableType.Map
    is ReadableArray -> ReadableType.Array
    else -> ReadableType.String
}

private fun plain(value: Any?): Any? = when (value) {
    is ReadableMap -> value.toHashMap()
    is ReadableArray -> value.toArrayList()
    else -> value
}

private class DynamicValue(private val value: Any?) : Dynamic {
    override val type get() = typeOf(value)
    override val isNull get() = value == null
    override fun asString() = value as String?
    override fun asInt() = (value as Number).toInt()
    override fun asDouble() = (value as Number).toDouble()
    override fun asBoolean() = value as Boolean
    override fun asMap() = value as ReadableMap?
    override fun asArray() = value as ReadableArray?
}

/** The map JS receives: entries kept in insertion order. */
class JavaOnlyMap : WritableMap {
    private val values = LinkedHashMap<String, Any?>()
    override fun hasKey(name: String) = values.containsKey(name)
    override fun isNull(name: String) = values[name] == null
    override fun getType(name: String) = typeOf(values[name])
    override fun getString(name: String) = values[name] as String?
    override fun getInt(name: String) = (values[name] as Number).toInt()
    override fun getDouble(name: String) = (values[name] as Number).toDouble()
    override fun getBoolean(name: String) = values[name] as Boolean
    override fun getMap(name: String) = values[name] as ReadableMap?
    override fun getArray(name: String) = values[name] as ReadableArray?
    override fun getDynamic(name: String): Dynamic = DynamicValue(values[name])
    override fun toHashMap() = HashMap(values.mapValues { plain(it.value) })
    override fun putNull(key: String) { values[key] = null }
    override fun putString(key: String, value: String?) { values[key] = value }
    override fun putInt(key: String, value: Int) { values[key] = value }
    override fun putDouble(key: String, value: Double) { values[key] = value }
    override fun putBoolean(key: String, value: Boolean) { values[key] = value }
    override fun putMap(key: String, value: ReadableMap?) { values[key] = value }
    override fun putArray(key: String, value: ReadableArray?) { values[key] = value }
    /**
     * There is no equals or hashCode, so two maps with equal entries differ; the SDK's JavaOnlyMap
     * compares them by entries.
     */
    override fun toString() = toHashMap().toString()
}

class JavaOnlyArray : WritableArray {
    private val values = ArrayList<Any?>()
    override fun size() = values.size
    override fun getType(index: Int) = typeOf(values[index])
    override fun getString(index: Int) = values[index] as String?
    override fun getInt(index: Int) = (values[index] as Number).toInt()
    override fun getDouble(index: Int) = (values[index] as Number).toDouble()
    override fun getBoolean(index: Int) = values[index] as Boolean
    override fun getMap(index: Int) = values[index] as ReadableMap?
    override fun getArray(index: Int) = values[index] as ReadableArray?
    override fun toArrayList() = ArrayList(values.map { plain(it) })
    override fun pushNull() { values += null }
    override fun pushString(value: String?) { values += value }
    override fun pushInt(value: Int) { values += value }
    override fun pushDouble(value: Double) { values += value }
    override fun pushBoolean(value: Boolean) { values += value }
    override fun pushMap(value: ReadableMap?) { values += value }
    override fun pushArray(value: ReadableArray?) { values += value }
    override fun toString() = toArrayList().toString()
}

object Arguments {
    /**
     * Gives an in-memory JavaOnlyMap, where the SDK's createMap gives a WritableNativeMap backed
     * by native code.
     */
    @JvmStatic
    fun createMap(): WritableMap = JavaOnlyMap()

    /**
     * Likewise a JavaOnlyArray here, not the SDK's WritableNativeArray.
     */
    @JvmStatic
    fun createArray(): WritableArray = JavaOnlyArray()
}
