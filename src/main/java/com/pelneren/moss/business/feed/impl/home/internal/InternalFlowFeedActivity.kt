/*
 * Hosts the internal flow feed fragment in a container activity. open packs the fragment arguments
 * into the launching intent, and createContentFragment reads them back to build the fragment.
 */
package com.pelneren.moss.business.feed.impl.home.internal

import android.content.Context
import android.content.Intent
import app.params.getParcelableExtra
import app.params.putContainerData
import com.pelneren.moss.common.ui.activity.ContainerActivity

class InternalFlowFeedActivity: ContainerActivity<InternalFlowFeedFragment>() {

    companion object {

        fun open(context: Context, args: InternalFlowFeedFragment.Args){
            val intent = Intent(context,InternalFlowFeedActivity::class.java)
            intent.putContainerData(args)
            context.startActivity(intent)
        }
    }

    override fun createContentFragment(): InternalFlowFeedFragment {
        // When the intent carries no arguments, this falls back to Args built from two empty
        // strings instead of failing.
        val args = intent.getParcelableExtra<InternalFlowFeedFragment.Args>() ?: InternalFlowFeedFragment.Args(
            "", ""
        )
        return InternalFlowFeedFragment.newInstance(
            args
        )
    }

    override val statusBarLight: Boolean = true
}
