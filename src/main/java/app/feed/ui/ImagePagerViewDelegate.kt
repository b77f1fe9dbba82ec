/*
 * Runs the image-set pager on a detail screen. bind registers a page listener, starts an
 * auto-scroller tied to the view lifecycle, and hooks up a compare button. The page listener
 * writes each newly selected page into the shared model: video state, item index, preview index
 * and current item. The compare button shows the original image while pressed, pausing auto-play
 * and resuming it on release. The full-screen preview opens at the stored preview index and writes
 * the pages chosen inside it back to the same value. The fragment and model must be set by bind
 * before any other method runs.
 */
package app.feed.ui

import android.app.Activity
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import analytics.Event
import app.common3.dpToPxRoundedInt
import app.databinding.ImagePreviewForegroundBinding
import app.paging.BaseFragment
import app.preview.PreviewConfig
import app.preview.previewImages
import app.ui.binding3.ChangeIndex
import com.pelneren.moss.business.detail.impl.R
import com.pelneren.moss.business.detail.impl.ui.item.img.ImageDetailAdapter
import com.pelneren.moss.business.detail.impl.ui.item.img.ImageDetailItemFragment
import com.pelneren.moss.common.ui.viewpager.viewpager2.widget.SafeViewPager2
import com.pelneren.moss.common.util.setTopMargin
import kotlin.collections.getOrNull
import kotlin.ranges.coerceAtLeast
import videostate.VideoStateItemDelegate
import ui.autoscroll.ViewPagerAutoScroller

/**
 * 图集翻页层 ViewDelegate。
 *
 * 负责图集 ViewPager2 的初始化、自动播放、页面切换监听和图片预览：
 *  - 控制自动播放与暂停逻辑
 *  - 展示全屏图片预览器
 *  - 处理页面选中事件（更新当前位置、预览索引等状态）
 */
class ImagePagerViewDelegate : ImageDetailContract.ImagePagerHost {
    companion object {
        const val TAG = "ImagePagerViewDelegate"
    }

    private lateinit var fragment: BaseFragment

    private lateinit var model: ImageDetailContract.ImagePagerModel

    /** ViewPager2 自动播放控制器 */
    private var autoPlayController: ViewPagerAutoScroller? = null

    /** ViewPager 子项适配器 */
    @get:JvmName("lazyImageAdapter")
    private val imageAdapter: ImageDetailAdapter by lazy { createImageAdapter() }

    /**
     * 创建图集适配器实例。
     */
    private fun createImageAdapter(): ImageDetailAdapter {
        return ImageDetailAdapter(fragment)
    }

    /** 是否暂停自动播放 */
    private var paused = false

    /** 是否处于交互中 */
    private var interacting = false

    /**
     * 暂停自动播放。
     */
    override fun pauseAutoPlay() {
        autoPlayController?.pause()
    }

    /**
     * 恢复自动播放（仅在未被外部暂停时生效）。
     */
    override fun resumeAutoPlay() {
        // An external pause wins over a resume request. The compare button's release calls the
        // controller directly and skips this check.
        if (isPaused()) return
        autoPlayController?.resume()
    }

// ==================== ViewPager 页面事件 ====================

    /**
     * 预览器页面选中回调，更新 [model] 中的预览索引。
     *
     * @param lastValue 上一个页面索引
     * @param selectedValue 当前页面索引
     */
    private fun onPageSelected(lastValue: Int, selectedValue: Int) {
        // Only the newly selected index is stored; the previous one is ignored.
        model.previewIndex().value = ChangeIndex(selectedValue)
    }

    /**
     * 创建全屏预览前景视图（返回按钮）。
     *
     * @param backMarginTop 详情页返回按钮的上边距
     * @param spaceBottom 从上边距中扣除的间距
     * @param activity 宿主 Activity
     * @return 预览前景根视图
     */
    private fun createPreviewView(
        backMarginTop: Int,
        spaceBottom: Int,
        activity: Activity?
    ): View {
        val binding = ImagePreviewForegroundBinding.inflate(LayoutInflater.from(activity), null, false)
        val root: View = binding.root
        root.findViewById<ImageView>(com.pelneren.moss.common.util.R.id.exit)?.apply {
            // Places the exit button 10dp above the detail back button's margin. For example, at
            // density 3 with the 54dp fallback, that is 162 - 30 = 132 px.
            setTopMargin(backMarginTop - spaceBottom)
            setImageResource(com.pelneren.moss.common.util.R.drawable.back)
            setOnClickListener { closeActivity(activity, it) }
        }
        return root
    }

    /**
     * 关闭预览 Activity。
     */
    private fun closeActivity(activity: Activity?, view: View) {
        // Closes whichever activity hosts the preview, and does nothing if it is null.
        activity?.finish()
    }

// ==================== 对比按钮 ====================

    /**
     * 绑定对比按钮的触摸事件：按下显示原图，松开恢复详情图。
     */
    private fun bindCompareButton() {
        val view = fragment.view ?: return
        view.findViewById<View>(R.id.compareBtn)?.setOnTouchListener { _, event ->
            onCompareTouch(event)
        }
    }

    /**
     * 对比按钮触摸回调。
     *
     * @param event 触摸事件
     * @return true 表示已消费事件
     */
    private fun onCompareTouch(event: MotionEvent): Boolean {
        // Every event is reported as handled so that this button keeps receiving the matching UP
        // or CANCEL. The pause on DOWN and the resume on UP/CANCEL therefore stay paired.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pauseAutoPlay()
                if (model.isAiEdit()) {
                    // For AI-edit items, the tap is tracked with the current feed key, or an empty
                    // id when there is no current item.
                    Event("ai_edit_compare_click", mapOf("entity_id" to (model.currentItem().value?.feedKey ?: ""))).trackWithoutContext()
                }
                getCurrentFragment()?.showOriginalImage()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                getCurrentFragment()?.showDetailImage()
                autoPlayController?.resume()
            }

        }
        return true
    }

// ==================== Host 接口实现 ====================

    /**
     * 标记外部是否暂停自动播放。
     */
    override fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    /**
     * 标记是否正在交互。
     */
    override fun setInteracting(interacting: Boolean) {
        this.interacting = interacting
    }

    /**
     * 是否被外部暂停。
     */
    override fun isPaused(): Boolean = paused

    /**
     * 是否处于交互中。
     */
    override fun isInteracting(): Boolean = interacting

    /**
     * 获取图集适配器。
     */
    override fun getImageAdapter(): ImageDetailAdapter = imageAdapter

    /**
     * 绑定 Fragment 与模型，初始化 ViewPager2 和自动播放。
     */
    fun BaseFragment.bind(
        model: ImageDetailContract.ImagePagerModel
    ) {
        this@ImagePagerViewDelegate.fragment = this
        this@ImagePagerViewDelegate.model = model
        // fragment and model are set even if the view is missing. In that case no pager listener,
        // auto-scroller or compare button is set up.
        val rootView = this.view ?: return
        rootView.findViewById<SafeViewPager2>(R.id.detailImagePager)?.apply {
            registerOnPageChangeCallback(ImagePagerPageListener(model))
            setSmoothScrollDuration(150)

            // Keeps whatever start2 returns as the controller. It is bound to the view lifecycle
            // with the given interval, start delay and first interval.
            autoPlayController = ViewPagerAutoScroller.newForSafeViewPager2(
                this,
                lifecycle = this@bind.viewLifecycleOwner.lifecycle,
                interval = 3000,
                startDelay = 1500,
                firstInterval = 4000
            ).start2()

            // AI-edit items start paused. This pause does not set the paused flag, so a later
            // resumeAutoPlay can restart scrolling.
            if (model.isAiEdit()) {
                pauseAutoPlay()
            }
            bindCompareButton()
        }
    }

    /**
     * 获取当前显示的 ImageDetailItemFragment。
     */
    override fun getCurrentFragment(): ImageDetailItemFragment? {
        val view = fragment.view ?: return null
        val viewPager = view.findViewById<SafeViewPager2>(R.id.detailImagePager) ?: return null
        // The child fragment is found by the tag "f" followed by the adapter's item id for the
        // current page. The result is null when the view, the pager or a fragment of that type is
        // missing.
        val stableId = getImageAdapter().getItemId(viewPager.currentItem)
        val container = fragment.childFragmentManager.findFragmentByTag("f$stableId")
        return container as? ImageDetailItemFragment
    }

    /**
     * 显示全屏图片预览。
     */
    override fun showImagePreview() {
        val view = fragment.view ?: return

        val backIv = view.findViewById<ImageView>(R.id.backIv) ?: return
        // Falls back to 54dp when the back button is not in a ConstraintLayout.
        val backMarginTop = (backIv.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin ?: 54.dpToPxRoundedInt()
        val backIvHeight = backIv.height
        val spaceBottom = 10.dpToPxRoundedInt()

        val managerHeight = view.findViewById<View>(R.id.detailRoot)?.height ?: 0
        val viewPagerBottom = view.findViewById<SafeViewPager2>(R.id.detailImagePager)?.bottom ?: 0
        // The area below the pager becomes the preview's bottom padding. For example, a root 2000
        // px tall with the pager ending at 1700 px gives 300 px. It is clamped at 0, which also
        // covers a missing root.
        val footerHeight = (managerHeight - viewPagerBottom).coerceAtLeast(0)

        val context = fragment.requireContext()
        val displayItems = (model.pageItems().value ?: emptyList()).mapTo(ArrayList()) { it.displayKey }

        // The preview opens at the stored preview index, or the first page if none is set. This
        // value is captured once, so it is passed as lastValue on every preview page change.
        val previewIndex = model.previewIndex().value?.index ?: 0
        val padding = Rect(0, 0, 0, footerHeight)
        previewImages(
            context,
            displayItems,
            initialIndex = previewIndex,
            config = PreviewConfig(
                null,
                padding,
                useIndexTitleDefault = false,
                onPageChanged = { selectedValue, _ ->
                    onPageSelected(previewIndex, selectedValue)
                }),
            providerView = { activity ->
                createPreviewView(
                    backMarginTop,
                    spaceBottom,
                    activity
                )
            },
        )
        Event("detail_image_click").trackFragment(fragment)
    }

    class ImagePagerPageListener(val model: ImageDetailContract.ImagePagerModel) : SafeViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Returns early when there are no items or the position is out of range.
            val feedItems = model.pageItems().value ?: return
            val feedItem = feedItems.getOrNull(position) ?: return
            // Builds a fresh video state for the page's item, reusing the current state's
            // like-state source when one exists.
            model.videoState().value = (VideoStateItemDelegate.Factory.create(feedItem.displayItem, model.currentVideoState()?.likeStateSource))
            model.updateItemIndex(feedItem.displayItem.index)

            val currentIndex = model.previewIndex().value
            // A new index is written only if none is set or it differs, so a matching index is
            // left as it is.
            if (currentIndex == null || currentIndex.index != position) {
                model.previewIndex().value = ChangeIndex(position)
            }
            // The current item is set last, after the video state and both indices already reflect
            // the new page.
            model.currentItem().value = feedItem.displayItem
        }
    }
}
