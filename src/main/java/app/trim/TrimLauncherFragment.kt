/*
 * Opens a video or audio trim screen from a fragment with no view and passes its result back to
 * the caller. show adds the fragment, then startTrim saves the callback, registers the uploader
 * with TrimTokenStore and sends the returned token to the screen as launchId. The result comes in
 * on videoLauncher or audioLauncher and goes to deliverResult, which frees the token, calls the
 * callback and removes the fragment.
 */
package app.trim

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.log2.Logger
import app.trim2.TrimTokenStore
import upload.MediaUploader
import com.pelneren.moss.business.creator.api.bean.trim.MediaTrimParam
import com.pelneren.moss.business.creator.api.bean.trim.MediaTrimResult
import com.pelneren.moss.business.creator.api.bean.trim.MediaType
import com.pelneren.moss.business.creator.impl.video_trim.VideoTrimActivity
import com.pelneren.moss.business.creator.impl.voice_trim.VoiceTrimActivity

/**
 * 不可见的 Fragment，用于启动裁剪页面并将结果回传给调用方。
 */
class TrimLauncherFragment : Fragment() {

    companion object {
        const val TAG = "TrimLauncher"
        const val FRAGMENT_TAG = "TrimLauncherFragment"

        /**
         * 在给定的 [fm] 上启动裁剪操作并通过 [callback] 接收结果。
         */
        fun show(
            fm: FragmentManager,
            param: MediaTrimParam,
            uploader: MediaUploader?,
            callback: (MediaTrimResult) -> Unit,
        ) {
            Logger.i(TAG) { "launch: type=${param.mediaType::class.simpleName}, srcUri=${param.uri}, durationMs=${param.duration}" }

            val fragment = TrimLauncherFragment()
            // commitNow adds the fragment before it returns, so the fragment is attached by the
            // time startTrim launches from it.
            fm.beginTransaction()
                .add(fragment, FRAGMENT_TAG)
                .commitNow()
            fragment.startTrim(param, uploader, callback)
        }
    }

    private var callback: ((MediaTrimResult) -> Unit)? = null
    private var launchId: String? = null

    /**
     * Registered when the fragment is constructed, because result launchers must be registered
     * before the fragment is created; a null result becomes an empty Uri with all three numbers
     * set to zero.
     */
    private val videoLauncher: ActivityResultLauncher<MediaTrimParam> =
        registerForActivityResult(VideoTrimActivity.contract()) { result ->
            onVideoTrimResult(result ?: MediaTrimResult(Uri.EMPTY, 0L, 0L, 0L))
        }

    private val audioLauncher: ActivityResultLauncher<MediaTrimParam> =
        registerForActivityResult(VoiceTrimActivity.createContract()) { result ->
            onAudioTrimResult(result ?: MediaTrimResult(Uri.EMPTY, 0L, 0L, 0L))
        }

    fun startTrim(
        param: MediaTrimParam,
        uploader: MediaUploader?,
        callback: (MediaTrimResult) -> Unit,
    ) {
        this.callback = callback
        // The token ties this launch to the uploader and is released in deliverResult or
        // dismissSelf.
        val token = TrimTokenStore.register(uploader)
        launchId = token
        Logger.i(TAG) {
            "start: type=${param.mediaType::class.simpleName}, srcUri=${param.uri}, " +
                    "durationMs=${param.duration}, hasDelegate=${uploader != null}, launchId=$token"
        }
        // Only the copy carries the token, and the caller's param is left unchanged.
        val launchParam = param.copy(launchId = token)
        when (param.mediaType) {
            is MediaType.Video -> videoLauncher.launch(launchParam)
            is MediaType.Audio -> audioLauncher.launch(launchParam)
        }
    }

    private fun onVideoTrimResult(result: MediaTrimResult) {
        Logger.i(TAG) {
            "videoTrimLauncher result: $result"
        }
        deliverResult(result)
    }

    private fun onAudioTrimResult(result: MediaTrimResult) {
        Logger.i(TAG) {
            "audioTrimLauncher result: $result"
        }
        deliverResult(result)
    }

    fun deliverResult(result: MediaTrimResult) {
        // Frees the token and clears launchId before the callback runs, so the later unregister
        // call in dismissSelf receives null.
        TrimTokenStore.unregister(launchId)
        launchId = null
        callback?.invoke(result)
        dismissSelf()
    }

    /**
     * Clears the callback so no result can be delivered afterwards; commit schedules the removal
     * instead of running it at once.
     */
    fun dismissSelf() {
        callback = null
        TrimTokenStore.unregister(launchId)
        launchId = null
        parentFragmentManager.beginTransaction()
            .remove(this)
            .commit()
    }
}
