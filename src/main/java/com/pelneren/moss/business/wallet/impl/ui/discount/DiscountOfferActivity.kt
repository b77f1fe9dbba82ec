/*
 * Hosts DiscountOfferFragment in a container activity with no transition and a light status bar.
 * start packs the fragment arguments and event model into the intent, and createContentFragment
 * hands the intent extras to the fragment as its arguments.
 */
package com.pelneren.moss.business.wallet.impl.ui.discount

import android.content.Context
import android.content.Intent
import com.pelneren.moss.common.model.event.wallet.DiscountOfferEventModel
import com.pelneren.moss.common.ui.activity.ActivityTransition
import com.pelneren.moss.common.ui.activity.ContainerActivity
import com.pelneren.moss.common.util.isContextActive
import app.ui.context.putEventModelToIntent
import app.params.putContainerData

public class DiscountOfferActivity : ContainerActivity<DiscountOfferFragment>() {
    override val transitionConfig: ActivityTransition = ActivityTransition.none
    override val statusBarLight: Boolean = true

    override fun createContentFragment(): DiscountOfferFragment {
        return DiscountOfferFragment().apply {
            // The whole extras bundle, with whatever start put into it, becomes the fragment
            // arguments.
            arguments = intent.extras
        }
    }
    public companion object {
        public fun start(
            context: Context, args: DiscountOfferFragment.Args, eventModel: DiscountOfferEventModel
        ) {
            // Returns silently when the context is inactive, so no activity starts and the caller
            // gets no signal.
            if (!context.isContextActive()) return
            Intent(context, DiscountOfferActivity::class.java).apply {
                putContainerData(args)
                putEventModelToIntent(eventModel)
            }.let(context::startActivity)
        }
    }
}
