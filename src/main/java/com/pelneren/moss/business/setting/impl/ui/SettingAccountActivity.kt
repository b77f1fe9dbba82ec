/*
 * Wraps SettingAccountFragment in the container activity base, asking for a light status bar and
 * slide-right transition; the companion start method is the entry point.
 */
package com.pelneren.moss.business.setting.impl.ui

import android.content.Context
import android.content.Intent
import app.setting.SettingAccountFragment
import com.pelneren.moss.common.ui.activity.ActivityTransition
import com.pelneren.moss.common.ui.activity.ContainerActivity

class SettingAccountActivity : ContainerActivity<SettingAccountFragment>() {

    override fun createContentFragment(): SettingAccountFragment {
        return SettingAccountFragment()
    }

    override val statusBarLight: Boolean = true

    override val transitionConfig: ActivityTransition = ActivityTransition.slideRight

    companion object {
        /**
         * Does nothing when context is null, since the safe call skips startActivity entirely.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context, SettingAccountActivity::class.java))
        }
    }
}
