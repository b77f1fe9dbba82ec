/*
 * One-shot setting listener: on each change it passes the current setting through selector. Once
 * predicate holds, even for a null value, it runs action on a non-null value and unregisters
 * itself.
 */
package com.pelneren.moss.business.setting.impl

import callback.Callback2
import org.json.JSONObject

class SettingChangeListener<T>(
    private val selector: (Any?) -> T?,
    private val setting: SettingImpl,
    private val predicate: T?.() -> Boolean,
    private val action: T.() -> Unit
) : Callback2 {
    override fun onSettingChanged(payload: JSONObject?) {
        val value = selector(setting.currentSetting())
        if (value.predicate()) {
            value?.let { it.action() }
            setting.removeSettingListener(this)
        }
    }
}
