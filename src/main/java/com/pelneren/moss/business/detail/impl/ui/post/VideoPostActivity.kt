/*
 * Opens a full-screen activity for VideoPostFragment only after the login callback reports
 * success, attaching a FeedDisplayItem through putContainerData. The activity then hands its whole
 * Intent extras Bundle to the fragment as arguments.
 */
package com.pelneren.moss.business.detail.impl.ui.post

import android.content.Intent
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.ui.activity.ContainerActivity
import app.ui.context.LoginLauncher
import app.params.putContainerData
import video.post.VideoPostFragment

/**
 * 承载 [VideoPostFragment] 的容器 Activity，
 * 启动参数原样透传给 Fragment。
 */
class VideoPostActivity : ContainerActivity<VideoPostFragment>() {

    companion object Launcher {

        /**
         * 在 [LoginLauncher.doAfterLogin] 回调成功后启动页面，并携带 [displayItem]。
         */
        fun open(context: LoginLauncher, displayItem: FeedDisplayItem) {
            // If the callback reports failure, it returns without starting anything.
            context.doAfterLogin(null, null) { success ->
                if (!success) return@doAfterLogin
                val ctx = context.loginContext
                val intent = Intent(context.loginContext, VideoPostActivity::class.java)
                intent.putContainerData(displayItem)
                ctx.startActivity(intent)
            }
        }
    }

    override val fullScreen = true
    /**
     * The status bar flag simply follows fullScreen, so it is true here.
     */
    override val statusBarLight: Boolean get() = fullScreen
    override fun createContentFragment(): VideoPostFragment {
        return VideoPostFragment().apply {
            // The extras are passed through unchanged, so whatever putContainerData stored is what
            // the fragment reads.
            arguments = intent.extras
        }
    }

}
