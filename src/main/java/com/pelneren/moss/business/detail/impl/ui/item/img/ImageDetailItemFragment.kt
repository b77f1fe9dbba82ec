/*
 * Shows one image work inside a detail pager and, for image-edit works, reveals the generated
 * image over the original with a one-time left-to-right wipe. The ViewModel is built from the Item
 * parcel in the arguments and only holds fixed values. initViews hides imageView and posts
 * setupWiperAnimation, which either shows the generated image at once or starts loading the
 * original; onResume loads the generated image when it has none. Each finished load sets
 * originalLoaded or generatedLoaded and calls tryStartWiperAnimation, which fades the original in
 * and posts startWiperAnimation once both are set. wiperPlayed and the parent's isHeaderShown
 * prevent any replay.
 */
package com.pelneren.moss.business.detail.impl.ui.item.img

import analytics.Event
import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.annotation.Keep
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import app.paging.BaseFragment
import app.paging.StatefulViewModel
import com.pelneren.moss.business.detail.impl.R
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.bean.video.getMediaPrompt
import com.pelneren.moss.common.bean.video.getFileList
import com.pelneren.moss.common.bean.video.getTags
import com.pelneren.moss.common.bean.video.getTemplateName
import com.pelneren.moss.common.bean.video.isImageEditTool
import com.pelneren.moss.common.util.hideView
import com.pelneren.moss.common.util.isValid
import com.pelneren.moss.common.util.loadImage
import com.pelneren.moss.common.util.showView
import detail.databinding.DetailVideoItemTagBinding
import detail.databinding.ImageDetailItemBinding
import feed.getResolution
import app.feed3.getUri
import info.DetailInfoState
import app.feed.ui.VideoTagModel
import app.list.ListItem
import app.log2.Logger
import app.params.getParcelableValue
import app.preview.previewMultiImageFromUrls
import video.detail.VideoDetailItemFragment
import com.pelneren.moss.business.detail.impl.ui.owner.OwnerDetailItemFragment

/**
 * 图片作品详情子Fragment，展示单张图片作品。
 *
 * 支持两种模式：
 * - **普通图片模式**（[ImageDetailItemViewModel.isImageEdit] = false）：直接展示生成图。
 * - **图片编辑模式**（isImageEditTool）：先展示原图，再以**擦除动画（Wiper）**从左到右过渡到生成图，
 *   并支持**按住对比按钮查看原图**。
 *
 * 擦除动画只播放一次，受 [VideoDetailItemFragment.isHeaderShown] 和 [wiperPlayed] 控制。
 *
 * @see VideoDetailItemFragment 父容器
 */
class ImageDetailItemFragment : BaseFragment() {

    companion object {
        const val TAG = "ImageDetailItemFrag"
        /**
         * Length of the sweep in ms, counted after WIPER_START_DELAY, so a full wipe ends about
         * 1800 ms after start() is called.
         */
        const val WIPER_DURATION = 1500L
        const val WIPER_START_DELAY = 300L
        /**
         * Fade-in time for originalImageView in tryStartWiperAnimation; the fade starts just
         * before the posted wipe and roughly overlaps its 300 ms start delay.
         */
        const val FADE_DURATION = 300L
    }

    /**
     * Layout id used by BaseFragment; layoutIdRes at the end of the class returns the same value.
     */
    override val layoutId: Int = R.layout.detail_image_item_fragment

    /**
     * 擦除动画播放状态标记。
     *
     * 一旦设为true，wiper动画不再重播。
     *
     * @see startWiperAnimation
     * @see tryStartWiperAnimation
     * @see setupWiperAnimation
     */
    private var wiperPlayed = false

    /** 原图是否已回调加载成功。 */
    private var originalLoaded = false

    /** 生成图（[ImageDetailItemViewModel.generatedUrl]）是否已确认可显示。 */
    private var generatedLoaded = false

    /** 擦除动画属性驱动器，在 [startWiperAnimation] 中创建。 */
    private var wiperAnimator: ValueAnimator? = null

    /**
     * The factory gets the Item read from the arguments; if that lookup yields null, the !! throws
     * NullPointerException on the first viewModel access, so the fragment must always be created
     * with an Item in its arguments.
     */
    override val viewModel: ImageDetailItemViewModel by viewModels {
        ImageDetailItemViewModel.ViewModelFactory(
                arguments?.getParcelableValue<Item>()!!
        )
    }

    @Keep
    data class Item(val displayItem: FeedDisplayItem) : ListItem, Parcelable {

        companion object {
            /** Parcelable.Creator 静态字段 */
            @JvmField
            val CREATOR = ItemCreator()
        }

        /**
         * 获取此项的唯一标识符。
         *
         * 优先使用 feedKey 的 Long 值，转换失败时回退到 hashCode。
         * 同一个作品的多张图片通过乘以 100 后追加 index 来区分。
         */
        override val id: Long
            get() {
                // A feedKey that is not a decimal Long falls back to this Item's hashCode, which
                // for a data class is derived from displayItem.
                val baseId: Long = displayItem.feedKey.toLongOrNull() ?: this.hashCode().toLong()
                // Example: feedKey 4521 with mediaIndex 3 gives 4521 * 100 + 3 = 452103;
                // mediaIndex 0 or below keeps 4521.
                return if (displayItem.mediaIndex > 0) {
                    baseId * 100 + displayItem.mediaIndex.toLong()
                } else {
                    baseId
                }
            }
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Only displayItem is written, and createFromParcel reads back exactly that one value,
            // so the two methods must change together.
            dest.writeParcelable(displayItem, flags)
        }

        class ItemCreator : Parcelable.Creator<Item> {
            override fun createFromParcel(source: Parcel): Item {
                // Uses Item's class loader to resolve displayItem's class; a null read throws
                // through the !!.
                return Item(source.readParcelable(Item::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<Item?> {
                // Required by Parcelable.Creator for typed arrays; every entry starts as null.
                return arrayOfNulls(size)
            }
        }
    }

    // ========================================================================
    // ViewModel 层
    // ========================================================================
    /**
     * [ImageDetailItemFragment] 的 ViewModel。
     *
     * 从 [item] 中提取展示所需数据，对外暴露为只读 LiveData。
     *
     * @property generatedUrl 生成图（最终图）URL（通过 getUri 获取）
     * @property thumbnailUrl 缩略图 URL（通过 getResolution 获取）
     * @property originFileUrl 原图（编辑前）URL（仅图片编辑模式下有值，取 originFiles 的第一项）
     * @property isImageEdit 是否为图片编辑模式（由 isImageEditTool 判定）
     */
    class ImageDetailItemViewModel(val item: Item) : StatefulViewModel(), DetailInfoState {
        /** 生成图（最终展示图）的 URL。 */
        val generatedUrl: String = item.displayItem.getUri()

        /** 缩略图 URL */
        val thumbnailUrl: String = getResolution(item.displayItem)

        /** 原图 URL，仅在图片编辑模式下存在。 */
        val originFileUrl: String? =
            if (item.displayItem.feed.isImageEditTool()) {
                // Only the first file in the list is taken as the original; an empty list gives
                // null.
                item.displayItem.feed.getFileList().firstOrNull()?.url
            } else {
                null
            }

        /** 图片编辑模式标记，决定 UI 渲染路径（双图 vs 单图） */
        val isImageEdit: Boolean = item.displayItem.feed.isImageEditTool()

        /**
         * Compare UI is visible exactly when isImageEdit; nothing in this class ever posts a new
         * value.
         */
        override val compareVisible: LiveData<Boolean> = MutableLiveData(isImageEdit)

        /**
         * Fixed at false; this ViewModel has no loading or error step of its own.
         */
        override val showLoading: LiveData<Boolean> = MutableLiveData(false)

        override val showError: LiveData<Boolean> = MutableLiveData(false)

        /**
         * Starts as null, so bound views get no subtitle or caption text.
         */
        override val subtitle: LiveData<String> = MutableLiveData<String>(null)

        override val caption: LiveData<String> = MutableLiveData<String>(null)

        /**
         * A missing template name shows as an empty title rather than null.
         */
        override val title: LiveData<String> =
            MutableLiveData(item.displayItem.feed.getTemplateName() ?: "")

        override val prompt: LiveData<CharSequence> =
            MutableLiveData(item.displayItem.feed.getMediaPrompt())

        /**
         * The prompt row is visible only for a non-null, non-empty prompt; getMediaPrompt is
         * called again here instead of reading prompt.
         */
        override val promptVisible: LiveData<Boolean> =
            MutableLiveData(!item.displayItem.feed.getMediaPrompt().isNullOrEmpty())

        /**
         * Same value as isImageEdit, exposed through DetailInfoState.
         */
        override val supportsCompare: Boolean = isImageEdit

        override val badgeText: String? = null

        /**
         * Selection flag from DetailInfoState; nothing in this file reads or writes it.
         */
        override var isSelected: Boolean = false

        class ViewModelFactory(private val item: Item) : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // modelClass is ignored and an ImageDetailItemViewModel is always built, so a
                // request for another type fails with ClassCastException where the result is used.
                return ImageDetailItemViewModel(item) as T
            }
        }
    }

    // ========================================================================
    // Fragment 生命周期与 UI 层
    // ========================================================================

    override fun createBinding(view: View): ImageDetailItemBinding {
        val binding = ImageDetailItemBinding.bind(view)
        // A lifecycle owner lets the layout observe the ViewModel's LiveData; without it the bound
        // values would not update views.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        Logger.i(TAG) { "initBinding: hash=${hashCode()}, url=${viewModel.generatedUrl}" }
        return binding
    }

    /**
     * 初始化视图：配置手势、设置 detailImgIv 初始可见性、对比/点击/标签交互，并在 post 中启动擦除流程。
     */
    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        Logger.i(TAG) { "initViews: hash=${hashCode()}" }
        // Touches on the generated image go to gestureDetector, which only acts on a confirmed
        // single tap; its return value decides whether the event counts as consumed.
        binding?.imageView?.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }

        // 图片编辑模式且有原图时，先隐藏 detailImgIv（避免初始显示生成图）。
        // 实际图片加载由 setupWiperAnimation() 在 post 回调中触发。
        val originalUrl = viewModel.originFileUrl
        // Needs both isImageEditTool and a non-empty originFileUrl of its own; an edit work that
        // lacks one stays visible here even though setupWiperAnimation may later fall back to the
        // parent's wiperUrl.
        val isImageEditAndNeedsWiper = viewModel.item.displayItem.feed.isImageEditTool() && !originalUrl.isNullOrEmpty()
        if (isImageEditAndNeedsWiper) {
            // INVISIBLE rather than GONE keeps imageView laid out, so its width and height exist
            // when startWiperAnimation builds its clip rectangles.
            binding?.imageView?.visibility = View.INVISIBLE
            Logger.i(TAG) { "initViews: set detailImgIv INVISIBLE, isImageEdit=true, origUrl=${viewModel.originFileUrl}" }
        } else {
            Logger.i(TAG) { "initViews: detailImgIv stays visible, isImageEdit=${viewModel.item.displayItem.feed.isImageEditTool()}, origUrl=${viewModel.originFileUrl}" }
        }

        // 初始化对比、点击与标签交互
        setupCompareTouch()
        // Each of these setup calls returns early outside edit mode.
        setupInfoClick()
        setupTagViews()

        // 使用延迟执行，确保View完成布局后再启动擦除流程
        view.post {
            Logger.i(TAG) { "post(setupWiper): hash=${hashCode()}, drawable=${binding?.imageView?.drawable}, visibility=${binding?.imageView?.visibility}" }
            // Posting moves the decision to a later main-thread message, after the view has
            // normally been laid out and the parent's state has settled.
            setupWiperAnimation()
        }

        // 再次 post，验证 setupWiperAnimation 执行后的状态
        view.post {
            // The two nested posts only log the state of imageView after setup; they change
            // nothing.
            view.post {
                Logger.i(TAG) { "post-post(verify): hash=${hashCode()}, drawable=${binding?.imageView?.drawable}, visibility=${binding?.imageView?.visibility}, alpha=${binding?.imageView?.alpha}" }
            }
        }
    }

    /**
     * 显示原图（originalImageView），隐藏生成图（imageView）。
     *
     * 按下对比按钮时调用。
     */
    fun showOriginalImage() {
        // Pressing and releasing the compare button toggles these two views in opposite
        // directions; clip bounds are not touched here.
        binding?.imageView?.visibility = View.GONE
        binding?.originalImageView?.visibility = View.VISIBLE
    }

    /**
     * 显示生成图（imageView），隐藏原图（originalImageView）。
     *
     * 松开对比按钮时调用。
     */
    fun showDetailImage() {
        binding?.originalImageView?.visibility = View.GONE
        binding?.imageView?.visibility = View.VISIBLE
    }

    /**
     * 设置底部信息区 `infoSection.tagRow` 的点击：关闭详情页。
     *
     * 仅在图片编辑模式下生效。
     */
    fun setupInfoClick() {
        if (!viewModel.isImageEdit) return

        // The elvis runs the OwnerDetailItemFragment branch whenever the left side is null, which
        // includes a parent that is not a VideoDetailItemFragment.
        val onClick = View.OnClickListener { view ->
            (parentFragment as? VideoDetailItemFragment)?.destroyLifecycle()
                ?: (parentFragment as? OwnerDetailItemFragment)?.close()
        }

        binding?.infoSection?.tagRow?.setOnClickListener(onClick)
    }

    /**
     * 加载原图到 originalImageView 并保持隐藏。
     *
     * 原图地址由 [resolveOriginalUrl] 解析。
     */
    fun loadOriginalImageFromUrl() {
        if (!viewModel.isImageEdit) return
        // The URL may come from the parent's wiperUrl; with neither source nothing is loaded.
        val originalUrl = resolveOriginalUrl() ?: return

        binding?.originalImageView?.loadImage(originalUrl, crossFade = false)
        // Loaded but kept GONE, so the compare button can show it at once; setupWiperAnimation's
        // PATH A uses this when no wipe will play.
        binding?.originalImageView?.visibility = View.GONE
    }

    /**
     * 设置标签子项，仅在编辑模式下生效；preview/source 类型的标签可点击预览图片。
     */
    fun setupTagViews() {
        if (!viewModel.isImageEdit) return

        val flexLayout = binding?.infoSection?.tagFlexLayout ?: return
        // Tags with neither valid text nor any icon are dropped, so no empty chip is added.
        val tags = viewModel.item.displayItem.feed
            .getTags()
            .filter { tag ->
                tag.tagText.isValid() || !tag.tagIconList.isNullOrEmpty()
            }

        // Clears chips from any earlier call, so calling setup again does not duplicate them.
        flexLayout.removeAllViews()
        tags.forEach { feedTag ->
            val tagViewModel = VideoTagModel(
                viewModel.item.displayItem.feedKey,
                feedTag
            )
            val tagBinding = DetailVideoItemTagBinding.inflate(LayoutInflater.from(context))
            tagBinding.root.tag = tagBinding
            tagBinding.setTagViewModel(tagViewModel)

            // tagImages is shown only when the model has icon URLs; a mutable copy of the list is
            // passed on.
            val icons = tagViewModel.tags
            if (!icons.isNullOrEmpty()) {
                tagBinding.tagImages.showView()
                tagBinding.tagImages.setImageUrls(icons.toMutableList())
            } else {
                tagBinding.tagImages.hideView()
            }

            // WRAP_CONTENT margin params let the flex layout size each chip to its content.
            val lp = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            flexLayout.addView(tagBinding.root, lp)

            val kind = tagViewModel.kind
            // Only preview and source kinds get a click listener; the click tracks an event and
            // previews the chip's own tag URLs, or an empty list when they are null.
            if (kind == "preview" || kind == "source") {
                tagBinding.root.setOnClickListener {
                    Event("detail_image_click").trackFragment(this@ImageDetailItemFragment)
                    requireContext().previewMultiImageFromUrls(tagViewModel.tags.orEmpty())
                }
            }
        }
    }

    /**
     * 设置对比按钮的触摸事件：按住查看原图，松开恢复生成图。
     *
     * 仅在图片编辑模式下生效。
     */
    fun setupCompareTouch() {
        if (!viewModel.isImageEdit) return

        // Every action returns true, including those not handled, so arrowIcon keeps the whole
        // gesture and receives the UP or CANCEL that follows DOWN.
        binding?.infoSection?.arrowIcon?.setOnTouchListener { _, event ->
            when (event.action) {
                // On DOWN the parent is told it is paused, and the original replaces the generated
                // image for as long as the finger stays down.
                MotionEvent.ACTION_DOWN -> {
                    (parentFragment as? VideoDetailItemFragment)?.onFragmentPaused()
                    Event(
                        "ai_edit_compare_click",
                        mapOf("entity_id" to viewModel.item.displayItem.feedKey)
                    ).trackWithoutContext()

                    // 按下时：显示原图，隐藏生成图
                    showOriginalImage()
                    true
                }
                // CANCEL is handled like UP, so the generated image comes back even when the
                // gesture is taken away.
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    // 松开时：显示生成图，隐藏原图
                    showDetailImage()
                    (parentFragment as? VideoDetailItemFragment)?.releasePlayer()

                    true
                }
                else -> true
            }
        }
    }

    // ========================================================================
    // 手势检测
    // ========================================================================

    /**
     * 生成图上的手势检测器，单击时请求父容器刷新。
     */
    val gestureDetector: GestureDetector by lazy {
        // Created lazily on first use; requireContext() throws if that happens while the fragment
        // is detached.
        GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
            // A confirmed single tap fires only after a double tap has been ruled out, so a double
            // tap does not refresh the parent.
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                requestParentRefresh()
                return true
            }
        })
    }

    // ========================================================================
    // 擦除动画（Wiper Animation）
    // ========================================================================

    /**
     * 设置擦除动画的入口。
     *
     * - PATH A：已播放过或父容器已播放 -> 直接展示生成图并加载原图。
     * - PATH B：非图片编辑模式 -> 直接展示生成图。
     * - PATH C：无原图 URL -> 直接展示生成图。
     * - PATH D：加载原图，原图与生成图都就绪后由 [tryStartWiperAnimation] 启动动画。
     *
     * @see loadOriginalImageFromUrl
     * @see startWiperAnimation
     */
    fun setupWiperAnimation() {
        val feed = viewModel.item.displayItem.feed
        val parent = parentFragment as? VideoDetailItemFragment
        val isHeaderShown = parent?.isHeaderShown == true
        val originFilesUrl = viewModel.originFileUrl
        // wiperUrl is read here only for logging; the URL actually loaded comes from
        // resolveOriginalUrl.
        val wiperUrl = parent?.viewModel?.wiperUrl
        Logger.i(TAG) { "setupWiperAnimation: hasPlayed=${wiperPlayed}, pagerPlayed=${isHeaderShown}, isImageEdit=${feed.isImageEditTool()}, toolID=${feed.modelParameter.toolParam?.toolID}, originFilesUrl=$originFilesUrl, wiperUrl=$wiperUrl" }

        // PATH A: 已播放过或父容器已播放 -> 直接展示生成图
        if (wiperPlayed || isHeaderShown) {
            Logger.i(TAG) { "setupWiperAnimation: [PATH-A] already played, set detailImgIv visible. hasPlayed=$wiperPlayed, pagerPlayed=$isHeaderShown" }
            // In PATH A the generated image is shown at once, and the original is still loaded
            // hidden so compare keeps working.
            binding?.imageView?.visibility = View.VISIBLE
            loadOriginalImageFromUrl()
            (parentFragment as? VideoDetailItemFragment)?.releasePlayer()
            return
        }

        // PATH B: 非图片编辑模式（普通图片）-> 无需擦除动画，直接展示生成图
        if (!viewModel.item.displayItem.feed.isImageEditTool()) {
            Logger.i(TAG) { "setupWiperAnimation: [PATH-B] not isImageEdit, set detailImgIv visible" }
            // A plain image was never hidden by initViews, so this only confirms visibility;
            // nothing else is loaded.
            binding?.imageView?.visibility = View.VISIBLE
            (parentFragment as? VideoDetailItemFragment)?.releasePlayer()
            return
        }

        // 优先使用本图 originFileUrl，仅在缺失时回退到 wiperUrl
        val resolvedUrl = resolveOriginalUrl()
        Logger.i(TAG) { "setupWiperAnimation: resolvedUrl=$resolvedUrl" }
        // An empty string counts as no URL, like null, and leads to PATH C.
        if (resolvedUrl != null && resolvedUrl.isNotEmpty()) {
            Logger.i(TAG) { "setupWiperAnimation: [PATH-D] entering wiper flow, loading original image" }
            // A failed load shows the generated image and leaves originalLoaded false, so the wipe
            // never starts for this view.
            binding?.originalImageView?.loadImage(
                resolvedUrl,
                crossFade = false,
                onException = { e ->
                    Logger.w(TAG) { "setupWiperAnimation: originalImgIv load FAILED, set detailImgIv visible" }
                    binding?.imageView?.visibility = View.VISIBLE
                    (parentFragment as? VideoDetailItemFragment)?.releasePlayer()
                },
                onSuccess = { drawable ->
                    Logger.i(TAG) { "setupWiperAnimation: originalImgIv load SUCCESS, drawable=${binding?.originalImageView?.drawable}" }
                    originalLoaded = true
                    tryStartWiperAnimation()
                }
            )

            // 生成图已有 drawable 时直接标记就绪，否则等待 onResume 加载
            val generatedDrawable = binding?.imageView?.drawable
            // A generated image that is already drawn counts as ready here; otherwise onResume
            // loads it and sets the flag on success.
            if (generatedDrawable != null) {
                Logger.i(TAG) { "setupWiperAnimation: detailImgIv already has drawable, set generatedImageLoaded=true" }
                generatedLoaded = true
                // This call, together with the one in the original's onSuccess, means whichever
                // load finishes last starts the wipe.
                tryStartWiperAnimation()
            } else {
                Logger.i(TAG) { "setupWiperAnimation: detailImgIv drawable is null, waiting for onResume load" }
            }
        } else {
            // PATH C: 无原图URL -> 直接展示生成图
            Logger.i(TAG) { "setupWiperAnimation: [PATH-C] no originalUrl, set detailImgIv visible" }
            binding?.imageView?.visibility = View.VISIBLE
            (parentFragment as? VideoDetailItemFragment)?.releasePlayer()
        }
    }

    /**
     * 解析原图 URL。
     *
     * 优先使用 [ImageDetailItemViewModel.originFileUrl]，为空时回退到父容器 ViewModel 的 wiperUrl。
     */
    private fun resolveOriginalUrl(): String? {
        var url = viewModel.originFileUrl
        if (url.isNullOrEmpty()) {
            val parent = parentFragment as? VideoDetailItemFragment
            url = parent?.viewModel?.wiperUrl
        }
        // Returns originFileUrl when it is non-empty, otherwise the parent's wiperUrl, which may
        // itself be null or empty; callers treat both as no original.
        return url
    }

    /**
     * 判定擦除动画能否开始。
     *
     * 原图与生成图都已就绪时：
     * - 已播放过或父容器已播放：仅通知父容器；
     * - 否则淡入原图，并在 post 后调用 [startWiperAnimation]。
     *
     * @see startWiperAnimation
     */
    fun tryStartWiperAnimation() {
        val parent = parentFragment as? VideoDetailItemFragment
        val isHeaderShown = parent?.isHeaderShown == true
        Logger.i(TAG) { "tryStartWiperAnimation: origLoaded=$originalLoaded, genLoaded=$generatedLoaded, hasPlayed=$wiperPlayed, pagerPlayed=$isHeaderShown, detailVis=${binding?.imageView?.visibility}, origVis=${binding?.originalImageView?.visibility}" }
        // Both loads must have succeeded; a failed load leaves its flag false and every later call
        // stops here.
        if (!originalLoaded || !generatedLoaded) {
            Logger.i(TAG) { "tryStartWiperAnimation: BLOCKED - origLoaded=$originalLoaded, genLoaded=$generatedLoaded" }
            return
        }
        if (wiperPlayed) {
            // 已播放 -> 仅通知父容器，不重新触发动画
            Logger.i(TAG) { "tryStartWiperAnimation: hasPlayed=true, resumeAutoScroller only (detailVis=${binding?.imageView?.visibility})" }
            (parentFragment as? VideoDetailItemFragment)?.releasePlayer()
            return
        }
        if (isHeaderShown) {
            // 父容器已播放 -> 同上
            Logger.i(TAG) { "tryStartWiperAnimation: pagerPlayed=true, resumeAutoScroller only (detailVis=${binding?.imageView?.visibility})" }
            // Unlike the wiperPlayed branch, this one also makes imageView visible, since
            // initViews may have left it INVISIBLE.
            binding?.imageView?.visibility = View.VISIBLE
            (parentFragment as? VideoDetailItemFragment)?.releasePlayer()
            return
        }
        Logger.i(TAG) { "tryStartWiperAnimation: proceeding to startWiperAnimation" }
        // 原图从透明淡入
        binding?.originalImageView?.let { view ->
            view.alpha = 0f
            // Alpha starts at 0 and rises to 1 over FADE_DURATION while the wipe waits out its
            // start delay.
            view.visibility = View.VISIBLE
            view.animate()
                .alpha(1f)
                .setDuration(FADE_DURATION)
                .start()
        }
        // post { } 确保布局稳定后再开始动画
        binding?.originalImageView?.post { startWiperAnimation() }
    }

    /**
     * 播放擦除动画。
     *
     * 利用 [ImageView.setClipBounds]：原图只保留裁剪边缘右侧部分，生成图只保留左侧部分，
     * 裁剪边缘从左到右移动，分割线（overlayView）跟随裁剪边缘。
     *
     * @see setupWiperAnimation
     */
    fun startWiperAnimation() {
        // 防止重复启动动画
        if (wiperPlayed) {
            Logger.i(TAG) { "startWiperAnimation: SKIP - already played" }
            // Several posted starts can be queued before the first one runs, because
            // tryStartWiperAnimation is reached from two onSuccess callbacks, setupWiperAnimation
            // and onResume; only the first gets past here.
            return
        }

        val origImgIv = binding?.originalImageView
        val detailImgIv = binding?.imageView
        val dividerView = binding?.overlayView
        // Returning here leaves wiperPlayed false, so a later tryStartWiperAnimation can try
        // again.
        if (origImgIv == null || detailImgIv == null || dividerView == null) {
            Logger.w(TAG) { "startWiperAnimation: SKIP - binding null (orig=${origImgIv != null}, detail=${detailImgIv != null}, divider=${dividerView != null})" }
            return
        }

        val origW = origImgIv.width
        // A zero size means the view is not laid out yet; this also returns without marking the
        // wipe as played.
        if (origW <= 0 || origImgIv.height <= 0) {
            Logger.w(TAG) { "startWiperAnimation: SKIP - invalid size (w=$origW, h=${origImgIv.height})" }
            return
        }
        Logger.i(TAG) { "startWiperAnimation: STARTING, origSize=${origImgIv.width}x${origImgIv.height}, detailSize=${detailImgIv.width}x${detailImgIv.height}, origDrawable=${origImgIv.drawable}, detailDrawable=${detailImgIv.drawable}" }

        // 标记已播放，之后的流程不会再次启动动画
        wiperPlayed = true

        (parentFragment as? VideoDetailItemFragment)?.setAutoplay(true)

        // 埋点：擦除动画开始
        Event(
            "ai_edit_wiper_view",
            mapOf(
                "entity_id" to viewModel.item.displayItem.feedKey,
                "is_auto" to true
            )
        ).trackWithoutContext()

        // 分割线高度取原图实际显示高度与生成图高度中的较大值，并在父布局中纵向居中
        val wiperH = Math.max(computeWiperHeight(origImgIv), detailImgIv.height)
        // Taking the max with imageView's height means the fitted height matters only when it is
        // larger; with the 540 from the computeWiperHeight example and a 1920 px imageView, the
        // divider gets 1920.
        val lp = dividerView.layoutParams as ConstraintLayout.LayoutParams
        lp.height = wiperH.toInt()
        // Constraining both top and bottom to the parent centres the divider vertically at its new
        // height.
        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        dividerView.layoutParams = lp
        dividerView.visibility = View.VISIBLE

        // 初始化 clipBounds：生成图完全不可见
        detailImgIv.clipBounds = Rect(0, 0, 0, detailImgIv.height)
        // The zero-width clip set above hides all of imageView even though it is now visible, so
        // only the original shows until the delay ends.
        detailImgIv.visibility = View.VISIBLE

        // 擦除动画：裁剪边缘从 0 移动到 origW，分割线随裁剪边缘移动
        val animStartDelay = WIPER_START_DELAY
        // Animates a 0..1 fraction; FastOutSlowInInterpolator makes the edge start slowly, speed
        // up, then ease out.
        wiperAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = WIPER_DURATION
            startDelay = animStartDelay
            interpolator = FastOutSlowInInterpolator()
            addUpdateListener { animator ->
                val progress = animator.animatedValue as Float
                // Example: origW 1080 at progress 0.5 gives clipRight 540, so the original shows x
                // 540..1080, the generated image x 0..540, and the divider moves 540 px from where
                // the layout placed it.
                val clipRight = (progress * origW).toInt()
                origImgIv.clipBounds = Rect(
                    clipRight,
                    0,
                    origImgIv.width,
                    origImgIv.height
                )
                detailImgIv.clipBounds = Rect(0, 0, clipRight, detailImgIv.height)
                dividerView.translationX = clipRight.toFloat()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                // At the end the generated image is whole and the original hidden; clearing both
                // clips leaves no partial bounds behind for the compare button, which only toggles
                // visibility.
                override fun onAnimationEnd(animation: Animator) {
                    val parent = parentFragment as? VideoDetailItemFragment
                    parent?.setAutoplay(false)
                    // 动画结束：清除裁剪，隐藏原图与分割线
                    detailImgIv.clipBounds = null
                    origImgIv.clipBounds = null
                    origImgIv.visibility = View.GONE
                    dividerView.translationX = 0f
                    dividerView.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }

    /**
     * 同步设置信息栏（tagRow）与遮罩（maskView）的 Y 轴平移。
     *
     * @param translationY 目标平移值
     */
    fun setInfoContainerTranslationY(translationY: Float) {
        // tagRow and maskView always get the same value, so the mask keeps the same offset as the
        // info row.
        binding?.infoSection?.tagRow?.translationY = translationY
        binding?.maskView?.translationY = translationY
        Logger.d(TAG) { "setInfoContainerTranslationY: translationY=$translationY, infoSectionRootY=${binding?.infoSection?.tagRow?.y}, infoSectionRootTop=${binding?.infoSection?.tagRow?.top}, infoSectionRootBottom=${binding?.infoSection?.tagRow?.bottom}" }
    }

    /**
     * 计算 wiper 动画的实际显示高度。
     *
     * 按等比缩放计算图片在 ImageView 中的显示高度。
     *
     * @param view 目标 ImageView（通常为 originalImageView）
     * @return 等比缩放后的实际显示高度（像素），无 Drawable 或尺寸无效时回退到 view.getHeight()
     */
    fun computeWiperHeight(view: ImageView): Int {
        // Without a drawable the view's own height is returned unchanged.
        val drawable = view.drawable ?: return view.height
        val viewH = view.height
        val viewW = view.width
        if (viewW <= 0 || viewH <= 0) return viewH
        // Fit-inside scale, the smaller of the two ratios. Example: a 1080x1920 view and a
        // 2000x1000 drawable give min(0.54, 1.92) = 0.54, so the returned height is 1000 * 0.54 =
        // 540.
        val scale = Math.min(viewW.toFloat() / drawable.intrinsicWidth, viewH.toFloat() / drawable.intrinsicHeight)
        return (drawable.intrinsicHeight * scale).toInt()
    }

    /** ViewBinding 的类型安全访问器，类型不符时为 null */
    override val binding: ImageDetailItemBinding?
        get() = super.binding as? ImageDetailItemBinding

    /**
     * 请求父容器 [VideoDetailItemFragment] 刷新 UI。
     */
    fun requestParentRefresh() {
        (parentFragment as? VideoDetailItemFragment)?.refreshUi()
    }

    /**
     * 销毁视图时取消擦除动画。
     */
    override fun onDestroyView() {
        Logger.i(TAG) { "onDestroyView: hash=${hashCode()}" }
        // cancel() also delivers onAnimationEnd, which turns the parent's autoplay off and clears
        // clips on the captured views; wiperPlayed is not reset, so a recreated view of this
        // instance takes PATH A.
        wiperAnimator?.cancel()
        wiperAnimator = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        Logger.i(TAG) { "onPause: hash=${hashCode()}, drawable=${binding?.imageView?.drawable}" }
    }

    /**
     * 恢复时确认生成图状态：图片编辑模式下生成图尚未加载时加载生成图，之后尝试播放擦除动画。
     */
    override fun onResume() {
        super.onResume()
        val parent = parentFragment as? VideoDetailItemFragment
        val isHeaderShown = parent?.isHeaderShown == true
        Logger.i(TAG) { "onResume: hash=${hashCode()}, pagerPlayed=$isHeaderShown, drawable=${binding?.imageView?.drawable}, genLoaded=$generatedLoaded, wiperPlayed=$wiperPlayed, visibility=${binding?.imageView?.visibility}, alpha=${binding?.imageView?.alpha}, attached=${binding?.imageView?.isAttachedToWindow}" }

        val drawable = binding?.imageView?.drawable
        // A missing drawable triggers a load only in edit mode before any wipe has played and
        // while the parent's header is not shown.
        if (drawable == null) {
            // 条件：生成图未加载 + 动画未播放 + 父容器未播放 + 图片编辑模式
            if (!generatedLoaded
                && !wiperPlayed
                && !isHeaderShown
                && viewModel.item.displayItem.feed.isImageEditTool()
            ) {
                Logger.i(TAG) { "onResume: loading detailImgIv for wiper coordination" }
                // No failure callback is given, so a failed load leaves generatedLoaded false and
                // the wipe keeps waiting.
                binding?.imageView?.loadImage(
                    viewModel.generatedUrl,
                    crossFade = false,
                    onSuccess = {
                        Logger.i(TAG) { "onResume: detailImgIv load SUCCESS, drawable=${binding?.imageView?.drawable}" }
                        generatedLoaded = true
                        tryStartWiperAnimation()
                    }
                )
            } else {
                Logger.i(TAG) { "onResume: drawable==null but skip wiper load, genLoaded=$generatedLoaded, wiperPlayed=$wiperPlayed, pagerPlayed=$isHeaderShown, isImageEdit=${viewModel.item.displayItem.feed.isImageEditTool()}" }
            }
        } else if (!generatedLoaded) {
            Logger.i(TAG) { "onResume: drawable exists, set generatedImageLoaded=true" }
            // An existing drawable marks readiness without a reload; the tryStartWiperAnimation
            // call below returns early unless both flags are set, and once a wipe has played it
            // only calls releasePlayer again.
            generatedLoaded = true
        }

        // 尝试播放 wiper（受 isHeaderShown/wiperPlayed 保护，不会重复）
        tryStartWiperAnimation()
    }

    /**
     * Read-only alias for layoutId.
     */
    val layoutIdRes: Int
        get() = layoutId
}
