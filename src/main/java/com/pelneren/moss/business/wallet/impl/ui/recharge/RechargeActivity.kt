/*
 * Launches the bottom-transition container screen that hosts RechargeFragment. start stores an
 * EventModel in the intent, and createContentFragment hands all intent extras to the fragment as
 * its arguments.
 */
package com.pelneren.moss.business.wallet.impl.ui.recharge

import android.content.Context
import android.content.Intent
import com.pelneren.moss.common.model.event.EventModel
import com.pelneren.moss.common.ui.activity.ActivityTransition
import com.pelneren.moss.common.ui.activity.ContainerActivity
import app.ui.context.putEventModelToIntent

internal class RechargeActivity : ContainerActivity<RechargeFragment>() {
    private val config: ActivityTransition = ActivityTransition.bottom

    val swipeBackEnabled: Boolean
        get() = true

    /**
     * Reads the private config field, so changing config is what changes this screen's transition.
     */
    override val transitionConfig: ActivityTransition
        get() = config

    override fun createContentFragment() = RechargeFragment().apply {
        // The EventModel written by start reaches the fragment here.
        arguments = intent.extras
    }

    companion object {
        fun start(context: Context?, eventModel: EventModel) {
            // A null context means nothing is launched.
            context?.let {
                val intent = Intent(context, RechargeActivity::class.java)
                intent.putEventModelToIntent(eventModel)
                context.startActivity(intent)
            }
        }
    }
}
