/*
 * Launches a container screen whose content is a new FeedbackHandler, and passes a FeedbackArgs in
 * the launching Intent under EXTRA_FEEDBACK_ARGS.
 */
package com.pelneren.moss.business.setting.impl.ui.feedback

import android.content.Context
import android.content.Intent
import com.pelneren.moss.common.ui.activity.ContainerActivity
import app.feature.FeedbackHandler

class SettingFeedbackActivity : ContainerActivity<FeedbackHandler>() {

    companion object {
        const val EXTRA_FEEDBACK_ARGS = "feedback_args"

        fun start(context: Context, args: FeedbackArgs) {
            context.startActivity(
                Intent(context, SettingFeedbackActivity::class.java).apply {
                    // Stored as a Parcelable extra, so any reader must use this same key and get
                    // FeedbackArgs back through its CREATOR.
                    putExtra(EXTRA_FEEDBACK_ARGS, args)
                }
            )
        }
    }

    val enabled: Boolean = true

    override fun createContentFragment(): FeedbackHandler = FeedbackHandler()
}
