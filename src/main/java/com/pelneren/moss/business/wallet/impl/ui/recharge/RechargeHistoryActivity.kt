/*
 * Launches a container screen that slides in from the right and hosts a new
 * RechargeHistoryFragment with no arguments. start does nothing when the context is null.
 */
package com.pelneren.moss.business.wallet.impl.ui.recharge

import android.content.Context
import android.content.Intent
import com.pelneren.moss.common.ui.activity.ActivityTransition
import com.pelneren.moss.common.ui.activity.ContainerActivity
import history.RechargeHistoryFragment

class RechargeHistoryActivity : ContainerActivity<RechargeHistoryFragment>() {
    override val transitionConfig: ActivityTransition = ActivityTransition.slideRight

    val swipeBackEnabled: Boolean
        get() = true

    override fun createContentFragment() =
        RechargeHistoryFragment()

    companion object {
        fun start(context: Context?) {
            context?.let {
                // The intent has no extras, so the history fragment gets no arguments from the
                // caller.
                val intent = Intent(context, RechargeHistoryActivity::class.java)
                context.startActivity(intent)
            }
        }
    }
}
