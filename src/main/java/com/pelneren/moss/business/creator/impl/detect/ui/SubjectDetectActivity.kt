/*
 * Hosts SubjectDetectFragment full screen and exposes an activity-result contract for launching
 * it. The contract builds its intent through createIntent, which stores the SubjectDetectParam
 * under keyDetectImage and adds the event model when one is present. The content fragment is then
 * created from that same intent. On return, parseResult reads a SubjectDetectInfo under the same
 * key, but only when the result is RESULT_OK.
 */
package com.pelneren.moss.business.creator.impl.detect.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.pelneren.moss.business.creator.api.bean.SubjectDetectParam
import com.pelneren.moss.common.bean.ugc.SubjectDetectInfo
import com.pelneren.moss.common.ui.activity.ContainerActivity
import app.ui.context.putEventModelToIntent

/**
 * A specialized [ContainerActivity] that displays the [SubjectDetectFragment].
 */
class SubjectDetectActivity : ContainerActivity<SubjectDetectFragment>() {

    companion object SubjectDetectLauncher {
        /**
         * One key carries both the input param in the launch intent and the returned
         * SubjectDetectInfo in the result intent.
         */
        const val keyDetectImage = "key_detect_image"

        fun createIntent(context: Context, param: SubjectDetectParam) : Intent {
            return Intent(context, SubjectDetectActivity::class.java).apply {
                putExtra(keyDetectImage, param)
                param.eventModel?.let { putEventModelToIntent(it) }
            }
        }

        fun getContract(): ActivityResultContract<SubjectDetectParam, SubjectDetectInfo?> = SubjectDetectContract()

        class SubjectDetectContract : ActivityResultContract<SubjectDetectParam, SubjectDetectInfo?>() {
            override fun createIntent(context: Context, input: SubjectDetectParam): Intent {
                return SubjectDetectActivity.createIntent(context, input)
            }

            override fun parseResult(resultCode: Int, intent: Intent?): SubjectDetectInfo? {
                return if (resultCode == Activity.RESULT_OK) {
                    intent?.getParcelableExtra(keyDetectImage)
                } else {
                    // A cancelled or any other non-OK result yields null, even if the intent
                    // carries data.
                    null
                }
            }
        }
    }

    override val fullScreen: Boolean = true

    override fun createContentFragment(): SubjectDetectFragment = SubjectDetectFragment.newInstance(intent)
}
