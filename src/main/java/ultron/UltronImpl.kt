/*
 * Serves one config category's settings: typed setting objects come from a SettingHolder, raw JSON
 * from the repo, and loads are throttled by a minimum interval. A completed load refreshes the
 * holder, caches the JSON, then notifies registered listeners on the main thread; a listener added
 * after a load gets the cached JSON at once.
 */
package ultron

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import annotation.UltronCategory
import app.ultron.UltronSettings
import callback.Callback2
import com.zalmevel.app.ultron.core.setting.IUltronSetting
import config.ConfigSource
import ui.SettingHolder
import ultron.repo.UltronSettingsRepo
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.reflect.KClass
import kotlin.reflect.full.findAnnotation
import org.json.JSONObject

class UltronImpl(val config: ConfigSource) : UltronSettings {
    private var lastLoadTime: Long = 0
    var cachedSettings: JSONObject? = null
    private val settingHolder = SettingHolder(this)
    private val listeners: ConcurrentLinkedQueue<Callback2> = ConcurrentLinkedQueue()
    private val loadedSettingTypes: MutableSet<KClass<out IUltronSetting>> = mutableSetOf()
    val loader: UltronSettingsRepo = UltronSettingsRepo(config.url(), this)
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    override fun <T : IUltronSetting> getSetting(settingClz: KClass<out IUltronSetting>): T {
        // The category check runs only the first time a class is requested; once recorded, later
        // calls skip it.
        val firstLoad = !loadedSettingTypes.contains(settingClz)
        // A missing UltronCategory annotation yields null, which cannot equal the config category,
        // so such a class is rejected.
        if (firstLoad && config.category() != settingClz.findAnnotation<UltronCategory>()?.category) {
            throw IllegalArgumentException("category not match")
        }

        if (firstLoad) {
            loadedSettingTypes.add(settingClz)
        }

        return settingHolder.getSetting<T>(settingClz)
    }

    override fun getSettingsJson(): JSONObject? {
        return loader.getSettings()
    }

    /**
     * 注册后若已有缓存的配置，会立即回调[Callback2.onUpdate]方法
     */
    override fun registerListener(listener: Callback2) {
        config.log(Log.DEBUG, config.category(), "addSettingUpdateListener thread: ${Thread.currentThread().name}")
        // Duplicate registrations are ignored, so a listener is called at most once per update.
        if (listeners.contains(listener)) {
            return
        }
        listeners.add(listener)
        // Before any load cachedSettings is null, so a new listener gets no immediate callback.
        cachedSettings?.let { listener.onSettingChanged(it) }
    }

    override fun loadSettings(forceUpdate: Boolean) {
        // Loads when forced or once the time since the last load reaches config.minInterval(), but
        // never while a request is in flight, even when forced.
        if ((forceUpdate || SystemClock.elapsedRealtime() - lastLoadTime >= config.minInterval())
            && !loader.requesting) {
            loader.requestSetting { data ->
                lastLoadTime = SystemClock.elapsedRealtime()
                settingHolder.updateAll(data)
                cachedSettings = data
                // listeners are notified on the main thread
                mainHandler.post {
                    config.log(Log.DEBUG, config.category(), "loadSettings update thread: ${Thread.currentThread().name}")
                    for (listener in listeners) {
                        listener.onSettingChanged(data)
                    }
                }
            }
        } else {
            config.log(Log.DEBUG, config.category(), "load settings skip. current time:" + (SystemClock.elapsedRealtime() - lastLoadTime).toString())
        }
    }

    override fun unregisterListener(listener: Callback2) {
        config.log(Log.DEBUG, config.category(), "removeUpdateListener thread: ${Thread.currentThread().name}")
        listeners.remove(listener)
    }
}
