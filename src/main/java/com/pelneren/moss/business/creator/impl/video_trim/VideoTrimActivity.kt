/*
 * Opens the video trim screen for a [MediaTrimParam] and turns its answer back into a
 * [MediaTrimResult] through an activity result contract. The contract puts the param in the launch
 * intent under KEY_PARAM. The activity reads it back when it builds its content fragment, and
 * passes the param and its launchId on as the fragment's arguments. parseResult reads the result
 * from the returned intent under VideoTrimFragment.KEY_RESULT, and only when the result code is
 * RESULT_OK.
 */
package com.pelneren.moss.business.creator.impl.video_trim

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.os.bundleOf
import com.pelneren.moss.business.creator.api.bean.trim.MediaTrimParam
import com.pelneren.moss.business.creator.api.bean.trim.MediaTrimResult
import com.pelneren.moss.common.ui.activity.ContainerActivity

/** Hosts [VideoTrimFragment]: takes a [MediaTrimParam], gives back the [MediaTrimResult]. */
class VideoTrimActivity : ContainerActivity<VideoTrimFragment>() {

    companion object {
        private const val KEY_PARAM = "_key_video_trim_param"
        private const val KEY_LAUNCH_ID = "_key_video_trim_launch_id"

        /**
         * Callers register this with registerForActivityResult. Each call makes a fresh contract,
         * and the contract holds no state.
         */
        fun contract(): ActivityResultContract<MediaTrimParam, MediaTrimResult?> = VideoTrimResultContract()
    }

    class VideoTrimResultContract : ActivityResultContract<MediaTrimParam, MediaTrimResult?>() {
        override fun createIntent(context: Context, input: MediaTrimParam): Intent =
            Intent(context, VideoTrimActivity::class.java).putExtra(KEY_PARAM, input)

        /** A cancelled page, or one that returns no intent, gives null. */
        override fun parseResult(resultCode: Int, intent: Intent?): MediaTrimResult? =
            if (resultCode == Activity.RESULT_OK) intent?.getParcelableExtra(VideoTrimFragment.KEY_RESULT) else null
    }

    override val fullScreen: Boolean = true

    override fun createContentFragment(): VideoTrimFragment {
        // A launch without the contract's extra gives a null param, so the fragment receives null
        // under both keys.
        val param = intent.getParcelableExtra<MediaTrimParam>(KEY_PARAM)
        return VideoTrimFragment().apply { arguments = bundleOf(KEY_PARAM to param, KEY_LAUNCH_ID to param?.launchId) }
    }
}
