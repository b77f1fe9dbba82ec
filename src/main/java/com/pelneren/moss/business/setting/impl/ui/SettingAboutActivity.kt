/*
 * Hosts SettingAboutFragment in the shared container activity with a light status bar and
 * slide-right transition, opened through the companion start helper.
 */
package com.pelneren.moss.business.setting.impl.ui

import android.content.Context
import android.content.Intent
import app.setting.SettingAboutFragment
import com.pelneren.moss.common.ui.activity.ActivityTransition
import com.pelneren.moss.common.ui.activity.ContainerActivity

class SettingAboutActivity : ContainerActivity<SettingAboutFragment>() {

    override fun createContentFragment(): SettingAboutFragment {
        return SettingAboutFragment()
    }

    override val statusBarLight: Boolean = true

    override val transitionConfig: ActivityTransition = ActivityTransition.slideRight

    companion object {
        /**
         * A null context makes this a no-op; otherwise an explicit intent launches this activity.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context, SettingAboutActivity::class.java))
        }
    }
}
