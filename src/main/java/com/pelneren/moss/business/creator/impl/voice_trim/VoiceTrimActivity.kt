/*
 * Hosts the voice trim fragment in a container screen and supplies the result contract used to
 * launch it. The contract stores the MediaTrimParam under KEY_VOICE_TRIM_PARAM in the launch
 * intent. createContentFragment reads it back and passes it, with its launch value under
 * KEY_LAUNCH_ID, as fragment arguments. The trimmed result comes back as a parcelable under
 * KEY_RESULT.
 */
package com.pelneren.moss.business.creator.impl.voice_trim

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.pelneren.moss.business.creator.api.bean.trim.MediaTrimParam
import com.pelneren.moss.business.creator.api.bean.trim.MediaTrimResult
import com.pelneren.moss.common.ui.activity.ContainerActivity
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.os.bundleOf

/**
 * 媒体裁剪
 *
 */
internal class VoiceTrimActivity : ContainerActivity<VoiceTrimFragment>() {

    companion object {
        /**
         * These keys link the contract's intent, the fragment arguments built here and the result
         * intent, so renaming one string breaks the hand-off.
         */
        const val KEY_VOICE_TRIM_PARAM = "_key_voice_trim_param"
        const val KEY_LAUNCH_ID = "_key_voice_trim_launch_id"
        const val KEY_RESULT = "_key_voice_trim_result"

        fun createContract(): ActivityResultContract<MediaTrimParam, MediaTrimResult?> {
            return VoiceTrimResultContract()
        }

        class VoiceTrimResultContract : ActivityResultContract<MediaTrimParam, MediaTrimResult?>() {

            override fun createIntent(context: Context, input: MediaTrimParam): Intent {
                return Intent(context, VoiceTrimActivity::class.java).apply {
                    putExtra(KEY_VOICE_TRIM_PARAM, input)
                }
            }


            override fun parseResult(resultCode: Int, intent: Intent?): MediaTrimResult? {
                // A cancel, any other non-OK code or a missing intent all give null, so callers
                // cannot tell these cases apart.
                if (resultCode != Activity.RESULT_OK || intent == null) {
                    return null
                }
                return intent.getParcelableExtra(KEY_RESULT)
            }
        }
    }

    override val statusBarLight: Boolean = true

    override fun createContentFragment(): VoiceTrimFragment {
        val fragment = VoiceTrimFragment()
        val param = intent.getParcelableExtra<MediaTrimParam>(KEY_VOICE_TRIM_PARAM)
        // If the extra is missing, param is null and both arguments are stored as null.
        fragment.arguments = bundleOf(KEY_VOICE_TRIM_PARAM to param, KEY_LAUNCH_ID to param?.launch)
        return fragment
    }
}
