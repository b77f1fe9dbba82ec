/*
 * Opens the subscription details as a full-screen page: the container hosts a new
 * SubscribeFragment with no arguments, and the page slides in from the right.
 */
package com.pelneren.moss.business.wallet.impl.ui.subscription

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.pelneren.moss.common.ui.activity.ActivityTransition
import com.pelneren.moss.common.ui.activity.ContainerActivity
import wallet.subscription.SubscribeFragment

/** The user's subscription details: the subscribe page with no entry param, on the current plan's tab. */
class SubscribeDetailActivity : ContainerActivity<SubscribeFragment>() {
    override val transitionConfig: ActivityTransition = ActivityTransition.slideRight

    override fun createContentFragment() = SubscribeFragment()

    companion object {
        fun start(context: Context?) {
            // A null context starts nothing.
            context ?: return
            val intent = Intent(context, SubscribeDetailActivity::class.java)
            // Outside an activity, such as from an application context, the page has no task to
            // join, so it starts in a new one.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
