/*
 * Plays one looping feed video inside a black frame whose top corners are rounded. startVideo
 * first tears down any earlier player, then picks a width-to-height ratio from the feed's media
 * type and builds a fresh TextureView and AudioPlayer for the feed's URI. The TextureView stays
 * transparent until a center-crop matrix is applied, using either the feed's declared size or the
 * size the player reports, and either at once or after the next layout. onMeasure uses that ratio
 * to derive the height, onSizeChanged rebuilds the clip path that dispatchDraw applies, and
 * detaching from the window releases the player.
 */
package com.pelneren.moss.business.campaign.impl.core.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Path
import android.util.AttributeSet
import android.view.Gravity
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import androidx.core.net.toUri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.pelneren.moss.business.campaign.api.bean.CampaignFeed
import app.common3.dpToPxRoundedInt
import app.feed3.getHeight
import app.feed3.getUriOrEmpty
import app.feed3.getWidth
import app.log2.Logger
import media.MediaType
import player.AudioPlayer
import player.PlayerListener
import app.video.VideoModel
import androidx.core.view.ViewCompat
import kotlin.math.max

/**
 * 运营活动专用视频播放视图
 *
 * 设计说明：
 * 1. 完全自管理底层 AudioPlayer，使用 [TextureView] 进行视频显示。
 * 2. 通过 [PlayerListener.onVideoSizeChanged] 回调获取分辨率，在回调中应用 CenterCrop 逻辑。
 * 3. 对 TextureView 应用 CenterCrop 变换，并使用 Path 裁剪实现顶部圆角。
 */
class CampaignVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "CampaignVideoView"

        /**
         * Width-to-height ratio, so the default is portrait; it is used until a feed sets one.
         */
        private const val DEFAULT_ASPECT_RATIO = 9f / 16f

        /**
         * Converted once, when the companion is first initialised.
         */
        private val CORNER_RADIUS = 24.dpToPxRoundedInt().toFloat()
    }

    private var player: AudioPlayer? = null

    private var textureView: TextureView? = null

    private var aspectRatio: Float = DEFAULT_ASPECT_RATIO

    private val clipPath = Path()

    /**
     * Radii come as x,y pairs in the order top-left, top-right, bottom-right, bottom-left, so only
     * the top two corners are rounded.
     */
    private val cornerRadii = floatArrayOf(
        CORNER_RADIUS, CORNER_RADIUS,
        CORNER_RADIUS, CORNER_RADIUS,
        0f, 0f,
        0f, 0f
    )

    init {
        setBackgroundColor(Color.BLACK)
    }

    /**
     * 应用 CenterCrop 效果
     * 计算并设置 TextureView 的变换矩阵
     */
    private fun applyCenterCrop(textureView: TextureView, videoWidth: Int, videoHeight: Int) {
        val viewWidth = textureView.width.toFloat()
        val viewHeight = textureView.height.toFloat()

        // An unsized view has no area to map onto, so no transform is set.
        if (viewWidth <= 0 || viewHeight <= 0) return

        val videoW = videoWidth.toFloat()
        val videoH = videoHeight.toFloat()

        // A TextureView stretches the frame to fill the view, so the matrix is relative to the
        // view size. For a 1080x1920 view and a 1920x1080 video, scale is max(0.5625, 1.78) =
        // 1.78, giving 3413x1920, so scaleX ≈ 3.16, scaleY = 1 and translateX ≈ -1167, which
        // centres the frame and crops its sides.
        val scale = max(viewWidth / videoW, viewHeight / videoH)

        val scaledW = videoW * scale
        val scaledH = videoH * scale

        val matrix = Matrix()
        val scaleX = scaledW / viewWidth
        val scaleY = scaledH / viewHeight
        matrix.setScale(scaleX, scaleY)

        val translateX = (viewWidth - scaledW) / 2
        val translateY = (viewHeight - scaledH) / 2
        matrix.postTranslate(translateX, translateY)

        textureView.setTransform(matrix)
    }

    /**
     * 开始播放视频
     *
     * @param feed 运营活动 Feed
     * @param lifecycleOwner 生命周期所有者
     * @param isMuted 静音状态 LiveData
     */
    fun startVideo(
        feed: CampaignFeed,
        lifecycleOwner: LifecycleOwner,
        isMuted: LiveData<Boolean>
    ) {
        // Releasing first means a repeated call never leaves an old player or texture view behind.
        releasePlayer()
        aspectRatio = ratioFor(feed.mediaType)
        // Makes onMeasure run again with the new ratio.
        requestLayout()

        val url = feed.displayItem.getUriOrEmpty()
        // With an empty URI the view keeps the new ratio but has no player, so only the black
        // background shows.
        if (url.isEmpty()) {
            Logger.logError(TAG) { "bind skipped: empty videoURL, feedId=${feed.feedId}" }
            return
        }

        setupPlayer(feed, url, isMuted)
    }

    private fun setupPlayer(feed: CampaignFeed, url: String, isMuted: LiveData<Boolean>) {
        val videoWidth = feed.displayItem.getWidth()
        val videoHeight = feed.displayItem.getHeight()

        val tv = TextureView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
                Gravity.CENTER
            )
            // Hidden so that stretched frames are not seen before the crop matrix is set.
            alpha = 0f
        }
        textureView = tv
        addView(tv)

        // CenterCrop 逻辑
        if (videoWidth > 0 && videoHeight > 0) {
             // A view that was only just added has usually not been laid out yet, so the one-shot
             // layout listener normally does this work.
             if (ViewCompat.isLaidOut(tv) && !tv.isLayoutRequested) {
                applyCenterCrop(tv, videoWidth, videoHeight)
                tv.alpha = 1f
            } else {
                tv.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        // Removed first so that it runs only once; later layout changes do not
                        // reapply the crop.
                        v.removeOnLayoutChangeListener(this)
                        applyCenterCrop(tv, videoWidth, videoHeight)
                        tv.alpha = 1f
                    }
                })
            }
        }

        val audioPlayer = AudioPlayer.Builder().build(context).also { player = it }

        audioPlayer.addListener(FeedPlayerListener(tv, this, feed))
        audioPlayer.setTextureView(tv)

        val mediaItem = VideoModel(url.toUri())
        audioPlayer.setModel(mediaItem)
        audioPlayer.setLooping(true)

        // A null value (nothing posted yet) also mutes; sound plays only when the value is
        // explicitly false.
        if (isMuted.value != false) {
            audioPlayer.mute()
        }

        audioPlayer.prepare()
        audioPlayer.play()
    }

    override fun onDetachedFromWindow() {
        releasePlayer()
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // An exact parent height is kept. For AT_MOST or UNSPECIFIED, the height follows the
        // width: 1080 px at 16/9 gives 607 px.
        if (heightMode == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        // A zero width, such as under an unspecified spec, falls back to the default measurement.
        if (measuredWidth > 0 && aspectRatio > 0f) {
            val newHeight = (measuredWidth / aspectRatio).toInt()
            val newHeightSpec = MeasureSpec.makeMeasureSpec(
                newHeight,
                MeasureSpec.EXACTLY
            )
            super.onMeasure(widthMeasureSpec, newHeightSpec)
            return
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Reset so that an earlier size does not stay in the path.
        clipPath.reset()
        if (w > 0 && h > 0) {
            clipPath.addRoundRect(
                0f,
                0f,
                w.toFloat(),
                h.toFloat(),
                cornerRadii,
                Path.Direction.CW
            )
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Save and restore limit the rounded clip to the children's drawing.
        val count = canvas.save()
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(count)
    }

    /**
     * Does nothing when no player exists. The value is not stored, so the next startVideo reads
     * isMuted again.
     */
    fun setMuted(muted: Boolean) {
        val currentPlayer = player ?: return
        if (muted) {
            currentPlayer.mute()
        } else {
            currentPlayer.unmute()
        }
    }

    /**
     * Any type not matched here is treated as portrait 9:16.
     */
    private fun ratioFor(mediaType: MediaType): Float {
        return when (mediaType) {
            MediaType.VIDEO_16_9 -> 16f / 9f
            MediaType.VIDEO_1_1 -> 1f
            else -> 9f / 16f
        }
    }

    private fun releasePlayer() {
        // runCatching keeps a failing stop from skipping release and the clean-up below; any
        // failure is dropped.
        player?.runCatching { stop() }
        player?.runCatching { release() }
        player = null
        textureView?.let { v ->
            (v.parent as? View)?.also { 
                removeView(v)
            }
        }
        textureView = null
    }

    /**
     * One instance is created for each player. It applies the crop from the size the decoder
     * reports and logs errors.
     */
    private class FeedPlayerListener(
        private val textureView: TextureView,
        private val videoView: CampaignVideoView,
        private val feed: CampaignFeed
    ) : PlayerListener {
        /**
         * The reported size may differ from the feed's declared size; when it does, the later call
         * sets the transform again.
         */
        override fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int) {
            if (videoWidth > 0 && videoHeight > 0) {
                if (ViewCompat.isLaidOut(textureView) && !textureView.isLayoutRequested) {
                    videoView.applyCenterCrop(textureView, videoWidth, videoHeight)
                    // Shows the view only if the feed-size path has not already done so.
                    if (textureView.alpha == 0f) textureView.alpha = 1f
                } else {
                    textureView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View, left: Int, top: Int, right: Int, bottom: Int,
                            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                        ) {
                            v.removeOnLayoutChangeListener(this)
                            videoView.applyCenterCrop(textureView, videoWidth, videoHeight)
                            if (textureView.alpha == 0f) textureView.alpha = 1f
                        }
                    })
                }
            }
        }

        /**
         * Errors are only logged; playback is not retried and the view keeps its current state.
         */
        override fun onError(errorMsg: String) {
            Logger.logError(TAG) { "player error, feedId=${feed.feedId}, msg=$errorMsg" }
        }
    }
}
