/*
 * Turns touches on the detail root view into gestures: bind stores the fragment, the shared state
 * and two callbacks, then hooks the root's touch listener to a lazily built GestureDetector. The
 * nested GestureListener passes detector events back to the delegate. A double tap runs the
 * double-tap callback only while double-tap liking is on and the item is not yet liked. A long
 * press opens the more-actions dialog once loading has succeeded. A confirmed single tap always
 * runs the single-tap callback.
 */
package app.feed.ui

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.HapticFeedbackConstants
import app.imagedownload.DetailVideoMoreDialog
import app.log2.Logger
import app.paging.BaseFragment
import app.status.Status2
import com.pelneren.moss.business.detail.api.VideoMoreDialogArgs
import com.pelneren.moss.business.detail.impl.R
import com.pelneren.moss.common.bean.video.FeedType
import kotlin.collections.listOf

/**
 * 手势层 ViewDelegate。
 *
 * 绑定到 Fragment 的详情根布局（`R.id.detailRoot`），
 * 使用 [GestureDetector] 识别双击、长按、单击手势：
 *  - 双击：若当前项未点赞，触发双击回调
 *  - 长按：加载成功时弹出更多操作弹窗
 *  - 单击：触发单击回调
 */
class GestureViewDelegate : DetailActions {
    companion object {
        const val TAG = "GestureViewDelegate"
    }

    private lateinit var fragment: BaseFragment

    private lateinit var model: DetailState

    /**
     * Built on first use, which can only come from a touch after bind has set fragment, since bind
     * installs the touch listener.
     */
    private val detector: GestureDetector by lazy { createDetector() }

    /** 双击回调 */
    private var onDoubleTapCallback: (() -> Unit)? = null

    /** 单击回调 */
    private var onSingleTapCallback: (() -> Unit)? = null

    /**
     * 构建 GestureDetector，处理双击/长按/单击手势。
     */
    private fun createDetector(): GestureDetector {
        return GestureDetector(
            fragment.requireContext(),
            GestureListener(this)
        )
    }

    /**
     * 处理双击手势：未点赞时触发双击回调。
     *
     * @return true 表示手势已消费
     */
    override fun handleDoubleTap(): Boolean {
        // Returns false when double-tap liking is off, the like state is not yet known, or the
        // item is already liked. For example, if the feature is on and isLike is false, the
        // callback runs and true is returned.
        if (model.doubleTapLikeEnabled().value == true) {
            val likeState = model.videoState().value?.likeState?.value
            if (likeState != null && !likeState.isLike) {
                onDoubleTapCallback?.invoke()
                return true
            }
        }
        return false
    }

// ==================== 公开方法 ====================

    /**
     * 绑定 Fragment 与共享 ViewModel，并将 GestureDetector 接入详情根布局的触摸事件。
     */
    override fun BaseFragment.bind(
        model: DetailState,
        onDoubleTapCallback: (() -> Unit)?,
        onSingleTapCallback: (() -> Unit)?
    ) {
        // The fields are assigned before the listener is attached, so the first touch can build
        // the detector. If the fragment has no view yet, no listener is attached and gestures
        // never arrive.
        this@GestureViewDelegate.fragment = this
        this@GestureViewDelegate.model = model
        this@GestureViewDelegate.onDoubleTapCallback = onDoubleTapCallback
        this@GestureViewDelegate.onSingleTapCallback = onSingleTapCallback
        view?.findViewById<View>(R.id.detailRoot)?.setOnTouchListener { _, event ->
            onTouch(event)
        }
    }

    /**
     * 触摸事件回调，将事件分发给 GestureDetector。
     */
    private fun onTouch(event: MotionEvent): Boolean {
        // The result is whatever the detector returns. Because onDown returns true, ACTION_DOWN is
        // consumed and the root view keeps receiving the rest of the gesture.
        return detector.onTouchEvent(event)
    }

    /**
     * 构建更多弹窗参数。
     *
     * @param folderId 收藏夹 ID
     * @return 更多弹窗参数
     */
    fun buildMoreDialogArgs(folderId: String = ""): VideoMoreDialogArgs {
        // With no current item, the dialog gets an empty item list.
        val displayItem = model.currentItem().value ?: return VideoMoreDialogArgs(displayItems = emptyList())

        // The whole image list is used only for image-template feeds that have more than one
        // image. For example, with 3 images showing the third, the list has 3 items and
        // currentBeanIndex is 2. A single image falls through to the one-item form below.
        val imageList = displayItem
            .takeIf { it.feedType == FeedType.ImageTemplateFeed }
            ?.let { model.imageFeedItems().value }
            ?.takeIf { it.size > 1 }

        if (imageList != null) {
            return VideoMoreDialogArgs(
                displayItems = imageList,
                false,
                currentBeanIndex = model.currentImageIndex().value ?: 0,
                entranceScene = model.entranceScene(),
                folderId = folderId
            )
        }

        return VideoMoreDialogArgs(
            displayItems = listOf(displayItem),
            false,
            entranceScene = model.entranceScene(),
            folderId = folderId
        )
    }

    /**
     * 弹出更多操作弹窗。
     */
    override fun showMoreDialog() {
        // Passes the folder id from the shared state, whereas handleLongPress builds its arguments
        // with the default folder id.
        DetailVideoMoreDialog.show(
            fragment.childFragmentManager,
            buildMoreDialogArgs(model.folderId())
        )
    }

    /**
     * 调用单击回调。
     */
    private fun invokeSingleTapCallback() {
        onSingleTapCallback?.invoke()
    }

    /**
     * 设置双击回调。
     *
     * @param callback 回调
     */
    fun setOnDoubleTapCallback(callback: () -> Unit) {
        // Replaces any callback given to bind; the same applies to the single-tap setter.
        this.onDoubleTapCallback = callback
    }

    /**
     * 设置单击回调。
     *
     * @param callback 回调
     */
    fun setOnSingleTapCallback(callback: () -> Unit) {
        this.onSingleTapCallback = callback
    }

    /**
     * 处理长按手势：加载成功时弹出更多操作弹窗。
     *
     * @return true 表示手势已消费
     */
    override fun handleLongPress(): Boolean {
        // Only a Success load status opens the dialog. Haptic feedback fires after the dialog is
        // shown, and only then is the press reported as consumed.
        if (model.loadStatus().value is Status2.Success) {
            DetailVideoMoreDialog.show(
                fragment.childFragmentManager,
                buildMoreDialogArgs()
            )
            fragment.view?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            return true
        }
        return false
    }

// ==================== GestureDetector 监听器 ====================

    /**
     * 手势监听器，拦截 GestureDetector 的回调并委托给手势层。
     *
     * @property owner 手势层实例
     */
    class GestureListener(private val owner: GestureViewDelegate) : GestureDetector.SimpleOnGestureListener() {

        /**
         * Claiming every down event is required for the detector to go on to report taps, double
         * taps and long presses.
         */
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onLongPress(e: MotionEvent) {
            Logger.logInfo(TAG) { "onLongPress" }
            owner.handleLongPress()
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            Logger.logInfo(TAG) { "onDoubleTap" }
            return owner.handleDoubleTap()
        }

        /**
         * Fires only when no second tap follows, so a double tap never also triggers the
         * single-tap callback.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            Logger.logInfo(TAG) { "onSingleTapConfirmed" }
            owner.invokeSingleTapCallback()
            return true
        }
    }
}
