/*
 * Builds and reports analytics events: callers fill params with the chained put methods, then call
 * a track method. Each track method resolves page context from an Activity, View, Fragment or
 * explicit model and ends in send. send merges the params with per-call common fields, page extras
 * and report settings, then hands the map to plugged-in trackers and the Sensors SDK. Until reset
 * runs, events are queued in pendingEvents instead.
 */
package analytics

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import annotations.ClaymoreServiceLoader
import appenv.AppContext
import app.common3.BootUtil
import app.common3.ThreadUtils
import json.getGson
import app.common3.intOrDefault
import app.dialog2.PrivacyController
import app.log2.Logger
import app.ui.context.FragmentModel
import app.ui.context.findEventHostForFragment
import app.ui.context.findEventHostForView
import app.ui.context.findEventHostForActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.pelneren.moss.common.model.event.EventModel
import com.pelneren.moss.common.util.isValid
import org.json.JSONObject
import usergrowth.ReportSettings
import web.WebVersion
import java.util.concurrent.CopyOnWriteArrayList

/** An event with its params given as a read-only map, the form most callers use. */
fun Event(eventName: String, params: Map<String, Any>): Event = Event(eventName, params.toMutableMap())

class Event(eventName: String, private val params: MutableMap<String, Any> = mutableMapOf()) {

    private val name = eventName

    private fun onEventModelBound(model: EventModel?) {}

    // Checks params plus common fields only. Each value must be a Number, String or Boolean but
    // not a Byte, and a Long must stay within ±9e15, so 10_000_000_000_000_000L throws. Int,
    // Double, Float and Short values get no range check.
    fun validateParams() {
        (params + buildCommonParams()).forEach { (key, value) ->
            if ((value !is Number && value !is String && value !is Boolean) || value is Byte) {
                throw IllegalArgumentException("Event:${name}  param:${key} 's type not supported!")
            }
            if (value is Long) {
                if (value > 9e15 || value < -9e15) {
                    throw IllegalArgumentException("Event:${name}  param:${key} 's value exceed limit")
                }
            }
        }
    }

    private fun send(screen: String? = null, extra: Map<String, Any>, model: EventModel?) {
        // A queued event is later resent through trackWithoutContext, so this call's screen,
        // extras and model are not kept.
        if (!sdkInitialized) {
            ThreadUtils.runOnMainThread { enqueuePending(this) }
            return
        }
        // Later maps win on duplicate keys: a param named user_id is replaced by the common value,
        // and report settings override everything.
        val arg = (params + buildCommonParams() + extra + ReportSettings.getCommonParams()).toMutableMap()

        // source_page comes from the model only when no merged map already supplies it; with no
        // model it is empty.
        if (!arg.containsKey("source_page")) {
            arg["source_page"] = model?.parentPage ?: ""
        }
        screen?.takeIf { it.isValid() }?.let { arg["page"] = it }

        // 自定义事件分发. Sensors 原生自定义事件可以通过 callback 中拦截
        for (tracker in ClaymoreServiceLoader.loadAll(EventTracker::class.java)) {
            tracker.trackEvent(name, arg)
        }

        // Sensors gets a JSONObject built from arg. EventTracker implementations run before it and
        // MapEventTracker ones after, and all of them receive the same mutable map.
        SensorsDataAPI.sharedInstance().track(name, JSONObject(arg))

        for (tracker in ClaymoreServiceLoader.loadAll(MapEventTracker::class.java)) {
            tracker.trackEvent(name, arg)
        }
    }

    // Built fresh on each call, so event_time is when send or validateParams runs, not when the
    // Event was created. network_env reads the companion's current networkEnv.
    private fun buildCommonParams(): Map<String, Any> {
        // login_id and galdelin_user_id are empty when logged out, while user_id is sent regardless.
        val loginId = if (AppContext.get().isLogin) AppContext.get().userId else ""
        return mapOf(
            "uuid" to PrivacyController.androidIdOrEmpty,
            "user_id" to AppContext.get().userId,
            "device_id" to AppContext.get().inhouseDeviceID,
            "inhouse_device_id" to AppContext.get().inhouseDeviceID,
            "event_time" to System.currentTimeMillis(),
            "channel" to AppContext.get().channel,
            "app_id" to AppContext.get().appId,
            "client" to "App",
            "network_env" to networkEnv,
            "galdelin_user_id" to if (AppContext.get().isLogin) AppContext.get().galdelinUserId else "",
            "login_id" to loginId,
            "web_version" to WebVersion.getVersion(),
            "appsflyer_id" to PrivacyController.afDidOrEmpty,
            "region" to AppContext.get().region,
            "promoCode" to AppContext.get().promoCode,
            "country" to AppContext.get().country,
            "firstLaunch" to BootUtil.isInitialFirstInit(),
            "sourceId" to AppContext.get().sourceId,
            "web_version_code" to WebVersion.getVersionCode().intOrDefault(-1),
        )
    }

    fun getName() = name

    // Each put ignores a null key, stores a null value as 0, 0L or an empty string, overwrites an
    // existing key and returns this.
    fun putInt(key: String?, value: Int?) = this.apply {
        key?.let {
            this.params[it] = value ?: 0
        }
    }

    fun putLong(key: String?, value: Long?) = this.apply {
        key?.let {
            this.params[it] = value ?: 0L
        }
    }

    fun putString(key: String?, value: String?) = this.apply {
        key?.let {
            this.params[it] = value ?: ""
        }
    }

    fun putBoolean(key: String?, value: Boolean) = this.apply {
        key?.let {
            this.params[it] = value
        }
    }

    // ---- 页面级 context 派发 ----

    /** Activity 页面事件：取页面级宿主 → 收拢为 send() 唯一落点。 */
    fun trackActivity(activity: Activity) {
        // Only a host with a valid title is accepted on the Activity path.
        trackFromPageHost(activity.findEventHostForActivity { isNamedHost(it) })
    }

    fun trackView(view: View?) {
        trackFromPageHost(view?.let { v -> v.findEventHostForView() })
    }

    fun trackFragment(fragment: Fragment) {
        trackFromPageHost(fragment.findEventHostForFragment())
    }

    /** [trackFragment], under the names the image pickers call. */
    fun track(fragment: Fragment) = trackFragment(fragment)

    fun add(fragment: Fragment) = trackFragment(fragment)

    // value2 is used as the model only if it is an EventModel. Null-valued extras are dropped so
    // the cast map holds no nulls.
    fun trackFromPageHost(p: FragmentModel<*>?) {
        val model = p?.value2 as? EventModel
        onEventModelBound(model)
        @Suppress("UNCHECKED_CAST")
        send(p?.title.orEmpty(), p?.extras.orEmpty().filterValues { it != null } as Map<String, Any>, model)
    }

    fun trackPage(pageName: String, eventModel: EventModel) {
        onEventModelBound(eventModel)
        send(pageName, mutableMapOf(), eventModel)
    }

    fun trackWithoutContext() {
        send(null, mutableMapOf(), null)
    }

    private fun isNamedHost(p: FragmentModel<*>) = p.title.isValid()

    companion object {

        // Holds events sent while sdkInitialized is false; reset iterates a snapshot of this
        // copy-on-write list.
        val pendingEvents = CopyOnWriteArrayList<Event>()

        @Volatile
        var sdkInitialized = false

        /** 标记 SDK 已初始化，并补发初始化前缓存的埋点。 */
        fun reset() {
            // The flag is set before the replay, so each replayed event is sent rather than queued
            // again.
            sdkInitialized = true
            pendingEvents.forEach { it.trackWithoutContext() }
            pendingEvents.clear()
        }

        private fun enqueuePending(event: Event) {
            pendingEvents.add(event)
            Logger.logInfo("Event-Sender") { "sendEvent ${event.name} sdk not init" }
        }

        fun toJsonString(map: Map<*, *>): String {
            return getGson().toJson(map)
        }
        // Becomes network_env in every event; ENV_PROD, ENV_TEST and ENV_PRE name its values.
        var networkEnv = "prod"
        const val ENV_PROD = "prod"
        const val ENV_TEST = "test"
        const val ENV_PRE = "pre"
    }
}
