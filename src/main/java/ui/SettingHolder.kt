/*
 * Caches one setting object per setting class. Each object is built by reflection from a class
 * named after the setting class plus an Ultron suffix, then seeded with the current settings JSON.
 * Creation is guarded by a per-class lock, and updateAll pushes new JSON into every cached
 * instance.
 */
package ui

import android.util.Log
import com.zalmevel.app.ultron.core.setting.IUltronSetting
import org.json.JSONObject
import ultron.UltronImpl
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

class SettingHolder(private val ultron: UltronImpl) {

    private val instances = ConcurrentHashMap<KClass<out IUltronSetting>, IUltronSetting>()

    private val locks = ConcurrentHashMap<KClass<out IUltronSetting>, Any>()

    @Suppress("UNCHECKED_CAST")
    fun <T: IUltronSetting> getSetting(settingClz: KClass<out IUltronSetting>): T {
        // Locking per class lets different classes be created in parallel, while each class is
        // built and seeded only once.
        return synchronized(lockFor(settingClz)) {
            instances[settingClz] ?: createInstance<IUltronSetting>(settingClz).also {
                instances[settingClz] = it
                ultron.getSettingsJson()?.let { setting ->
                    it.update(setting)
                }
            }
        } as T
    }

    fun updateAll(settings: JSONObject) {
        instances.forEach {
            it.value.update(settings)
        }
    }

    fun lockFor(settingClz: KClass<out IUltronSetting>): Any {
        // The outer lock makes get-or-create atomic, so every caller for one class shares the same
        // lock object.
        return synchronized(locks) { locks.getOrPut(settingClz) { Any() } }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T: IUltronSetting> createInstance(settingClz: KClass<out IUltronSetting>): T {
        ultron.config.log(
            Log.DEBUG,
            ultron.config.logTag(),
            "create instance:" + (settingClz.qualifiedName + "Ultron")
        )
        // Throws if no such class exists or if it lacks a public no-argument constructor.
        return Class.forName(
            settingClz.qualifiedName + "Ultron",
            true,
            settingClz.java.classLoader
        ).newInstance() as T
    }
}
