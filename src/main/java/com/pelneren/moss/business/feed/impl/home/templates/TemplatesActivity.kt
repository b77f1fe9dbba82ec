/*
 * Hosts the templates fragment in a container activity. open stores the arguments in the intent,
 * using a fresh Args when none is given, and createContentFragment reads them back, logs them at
 * info level and builds the fragment.
 */
package com.pelneren.moss.business.feed.impl.home.templates

import android.content.Context
import android.content.Intent
import app.log2.Logger
import app.params.getParcelableExtra
import app.params.putContainerData
import com.pelneren.moss.common.ui.activity.ContainerActivity

class TemplatesActivity: ContainerActivity<TemplatesFragment>() {

    override fun createContentFragment(): TemplatesFragment {
        // A missing extra yields default Args, so the screen still opens.
        val args = intent.getParcelableExtra<TemplatesFragment.Args>() ?: TemplatesFragment.Args()
        Logger.logInfo(TAG) {
            describeArgs(args)
        }
        return TemplatesFragment.newInstance(args)
    }

    override val statusBarLight: Boolean = true

    companion object {
        const val TAG = "TemplatesActivity"

        fun open(context: Context, args: TemplatesFragment.Args = TemplatesFragment.Args()) {
            val intent = Intent(context, TemplatesActivity::class.java)
            intent.putContainerData(args)
            context.startActivity(intent)
        }

        private fun describeArgs(args: TemplatesFragment.Args): String {
            // The value logged as blockId is the initial category tab id, not a separate field.
            return "newFragment topicId=${args.topicId}, topicName=${args.topicName}, " +
                    "blockId=${args.initialCategoryTabId}"
        }
    }
}
