package com.pelneren.moss.business.reactnative.core.impl.event

import bridge.jsonToWritableMap
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.gson.JsonObject

/**
 * React Native 事件桥接模块，用于 RN <> Native 的事件通信。
 *
 * 该模块继承自 [ReactContextBaseJavaModule]，提供 Native 到 RN 的事件发送能力，
 * 通过 RCTDeviceEventEmitter 将事件传递给 RN 端的 JS 模块。
 *
 * 支持两种数据格式的事件发送：
 * - [ReadableMap]：适用于 RN 直接调用场景
 * - [JsonObject]：适用于 Native 内部使用
 *
 * @param context React Native 应用上下文
 */
@ReactModule(name = EventBridgeModule.MODULE_NAME)
public class EventBridgeModule(context: ReactApplicationContext?) : ReactContextBaseJavaModule(context) {

    public companion object {
        /** 模块名称常量，用于在 RN 端注册和引用 */
        public const val MODULE_NAME: String = "MossRNBridgeEventEmitter"
    }

    /**
     * 发送事件到 React Native，统一的内部事件发送方法。
     *
     * 将事件包装为标准格式 `{ eventName: String, data: Any? }` 后，
     * 通过 RCTDeviceEventEmitter 向 RN 侧发送 "fireNativeEvent" 事件。
     *
     * @param eventName 事件名称
     * @param event 事件数据，仅 ReadableMap 会作为 data 写入
     */
    private fun doSend(eventName: String, event: Any?) {
        // Every event carries eventName, so JS listeners can route it by name.
        val arg = Arguments.createMap()
        arg.putString("eventName", eventName)
        // Any value that is not a ReadableMap is dropped, so the payload then has only eventName
        // and no data key.
        if (event is ReadableMap) {
            arg.putMap("data", event)
        }
        // A failure from getJSModule or emit is swallowed here, for example when the JS side is
        // not ready yet, so sending never throws to the caller.
        kotlin.runCatching {
            // 通知 RN 侧事件产生
            reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                ?.emit("fireNativeEvent", arg)
        }
    }

    /**
     * 获取模块名称，由父类定义。
     *
     * @return 模块名称字符串 [MODULE_NAME]
     */
    override fun getName(): String {
        return MODULE_NAME
    }

    /**
     * 发送事件到 React Native JS 侧。
     *
     * 该方法用于 RN 侧调用，允许 JS 调用此方法以触发 Native 事件，
     * 从而触发 RN 侧的 fireNativeEvent 监听回调。
     *
     * @param eventName 事件名称
     * @param params 事件参数，JS 对象以 ReadableMap 形式传入并转发给 RN 侧
     */
    @ReactMethod
    public fun sendEventToReact(eventName: String, params: ReadableMap) {
        doSend(eventName, params)
    }

    /**
     * 内部事件发送方法，支持 JsonObject 格式的事件数据。
     *
     * 该方法供 Native 内部组件调用，通过 bridge 函数将 JsonObject 转换为 WritableMap，
     * 然后通过 RCTDeviceEventEmitter 发送到 RN 侧。
     *
     * @param eventName 事件名称
     * @param params 事件参数，JsonObject 格式
     */
    public fun sendEventToReact(eventName: String, params: JsonObject) {
        // The JsonObject is converted to a WritableMap first, so doSend always receives the map
        // form it forwards.
        doSend(eventName, jsonToWritableMap(params))
    }
}
