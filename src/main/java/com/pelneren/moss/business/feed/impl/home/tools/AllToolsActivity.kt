/*
 * Opens the all-tools screen: start stores an Args value in the Intent, and createContentFragment
 * reads it back to create the hosted AllToolsFragment.
 */
package com.pelneren.moss.business.feed.impl.home.tools

import android.content.Context
import android.content.Intent
import app.params.getParcelableExtra
import app.params.putContainerData
import com.pelneren.moss.common.ui.activity.ContainerActivity

class AllToolsActivity : ContainerActivity<AllToolsFragment>() {
    override val statusBarLight: Boolean = true

    override fun createContentFragment(): AllToolsFragment {
        // An Intent that carries no Args, such as one not built by start, still gets a fragment
        // with default Args.
        val args = intent.getParcelableExtra<AllToolsFragment.Args>() ?: AllToolsFragment.Args()
        return AllToolsFragment.newInstance(args)
    }

    companion object {
        fun start(
            context: Context,
            args: AllToolsFragment.Args = AllToolsFragment.Args()
        ) {
            val intent = Intent(context, AllToolsActivity::class.java)
            intent.putContainerData(args)
            context.startActivity(intent)
        }
    }
}
