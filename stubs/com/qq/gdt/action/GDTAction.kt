// Stand-in for Tencent GDT's user-action SDK (com.qq.gdt.action, not served): a plain stand-in that
// keeps the ids it is given and the actions logged after start() in memory; nothing is sent.
package com.qq.gdt.action

import android.content.Context

object GDTAction {
    var anidEnabled = false
        private set
    var userDataSetId: String? = null
        private set
    var userUniqueId: String? = null
        private set
    var started = false
        private set
    val actions = mutableListOf<String>()

    @JvmStatic
    fun setAnidEnable(enable: Boolean) {
        anidEnabled = enable
    }

    @JvmStatic
    fun init(context: Context, userActionSetId: String, appSecretKey: String, channelId: String?) {
        // Only userActionSetId is kept; the GDT SDK also uses appSecretKey and channelId.
        userDataSetId = userActionSetId
    }

    @JvmStatic
    fun setUserUniqueId(id: String) {
        userUniqueId = id
    }

    @JvmStatic
    fun start() {
        started = userDataSetId != null
    }

    @JvmStatic
    fun logAction(action: String) {
        if (started) actions.add(action)
    }
}
