/*
 * Launches a container screen that enters with the bottom transition and hosts a
 * SpecialOfferFragment. start writes the fragment's Args into the intent, and
 * createContentFragment passes those intent extras to the fragment as its arguments, so the values
 * only reach the fragment through this launch path.
 */
package com.pelneren.moss.business.wallet.impl.ui.offer

import android.content.Context
import android.content.Intent
import com.pelneren.moss.common.ui.activity.ActivityTransition
import com.pelneren.moss.common.ui.activity.ContainerActivity
import com.pelneren.moss.common.util.isContextActive
import app.params.putContainerData

internal class SpecialOfferActivity : ContainerActivity<SpecialOfferFragment>() {
    override val transitionConfig: ActivityTransition = ActivityTransition.bottom

    val swipeBackEnabled: Boolean
        get() = true

    override fun createContentFragment() =
        SpecialOfferFragment().apply {
            // Copies the intent's extras, including the Args written by start, into the fragment.
            arguments = intent.extras
        }

    companion object {
        fun start(context: Context, args: SpecialOfferFragment.Args) {
            // When isContextActive reports false, the launch is skipped.
            if (context.isContextActive()) {
                val intent = Intent(context, SpecialOfferActivity::class.java)
                intent.putContainerData(args)
                context.startActivity(intent)
            }
        }
    }
}
