package com.pelneren.moss.business.campaign.impl.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.log2.Logger
import com.pelneren.moss.business.campaign.impl.core.R
import com.pelneren.moss.common.ui.viewpager.viewpager2.widget.SafeViewPager2
import com.pelneren.moss.common.util.loadImage
import com.pelneren.moss.common.uikit.widget.PageIndicator
import ui.autoscroll.ViewPagerAutoScroller

/**
 * Image carousel with auto-scrolling and a dot indicator.
 *
 * - [ViewPagerAutoScroller] for automatic scrolling bound to a lifecycle
 * - [PageIndicator] for dot indicators
 * - [SafeViewPager2] for the pages
 */
class CampaignImageCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val viewPager: SafeViewPager2
    private val pageIndicator: PageIndicator

    private var autoScrollSubscription: ViewPagerAutoScroller? = null
    private var pageChangeCallback: SafeViewPager2.OnPageChangeCallback? = null

    init {
        LayoutInflater
            .from(context)
            .inflate(R.layout.campaign_view_image_carousel, this, true)
        viewPager = requireViewById(R.id.campaignCarouselViewPager)
        pageIndicator = requireViewById(R.id.campaignCarouselIndicator)
    }

    /**
     * Binds image URLs to the carousel ViewPager and pageIndicator.
     *
     * @param imageUrls List of image URLs.
     * @param lifecycleOwner Lifecycle owner whose lifecycle is passed to the auto-scroller.
     */
    fun bind(imageUrls: List<String>, lifecycleOwner: LifecycleOwner) {
        // Drops the previous page callback first, so rebinding does not stack callbacks.
        releaseCallbacks()

        // When the list is empty, only the indicator is reset. The adapter and pager are not
        // touched.
        if (imageUrls.isEmpty()) {
            Logger.logInfo(TAG) { "bind skipped: empty imageUrls" }
            pageIndicator.pageCount = 0
            pageIndicator.isVisible = false
            return
        }

        val actualCount = imageUrls.size
        val isSingleImage = actualCount == 1
        val actualAdapter = CarouselAdapter(imageUrls, isSingleImage)
        viewPager.adapter = actualAdapter
        // Keeps one neighbour on each side loaded, so swipes show an image already bound.
        viewPager.offscreenPageLimit = 1
        viewPager.setSmoothScrollDuration(SCROLL_DURATION_MS)

        // A single image gets one page, no indicator, no page callback and no auto-scroll.
        if (isSingleImage) {
            pageIndicator.isVisible = false
            pageIndicator.pageCount = 0
            viewPager.setCurrentItem(0, false)
            return
        }

        pageIndicator.isVisible = true
        pageIndicator.pageCount = actualCount
        pageIndicator.setCurrentPage(0, false)

        // Start from a middle offset to allow infinite scrolling in both directions
        val startPosition = (MAX_ITEM_COUNT / 2) - ((MAX_ITEM_COUNT / 2) % actualCount)
        viewPager.setCurrentItem(startPosition, false)

        val callback = object : SafeViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                pageIndicator.setCurrentPage(position % actualCount)
            }
        }
        viewPager.registerOnPageChangeCallback(callback)
        pageChangeCallback = callback

        // Auto-scroll starts only when there are two or more images.
        autoScrollSubscription = ViewPagerAutoScroller.newForSafeViewPager2(
            viewPager = viewPager,
            lifecycle = lifecycleOwner.lifecycle,
            interval = AUTO_SCROLL_INTERVAL_MS,
            startDelay = AUTO_SCROLL_RESUME_DELAY_MS,
            firstInterval = AUTO_SCROLL_INITIAL_DELAY_MS
        ).start2()
    }

    /**
     * Releases auto-scroll and page change callbacks when rebinding. The old scroller is paused,
     * so it stops turning pages; it leaves its lifecycle at destroy.
     */
    private fun releaseCallbacks() {
        pageChangeCallback?.let { viewPager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = null
        autoScrollSubscription?.pause()
        autoScrollSubscription = null
    }

    /**
     * Auto-scroll that detach paused starts again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        autoScrollSubscription?.resume()
    }

    /**
     * Pauses auto-scroll before super, while the pager is still attached; re-attaching resumes it.
     */
    override fun onDetachedFromWindow() {
        autoScrollSubscription?.pause()
        super.onDetachedFromWindow()
    }

    /**
     * Keeps the view square: when the width is known, the height is set to the width;
     * otherwise the given constraints pass through.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        if (width > 0) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    private class CarouselAdapter(
        private val imageUrls: List<String>,
        private val isSingleImage: Boolean
    ) : RecyclerView.Adapter<CarouselViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
            val imageView = ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            return CarouselViewHolder(imageView)
        }

        override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
            // Positions wrap over the real list, so the huge item count repeats the images.
            val actualPosition = position % imageUrls.size
            (holder.itemView as ImageView).loadImage(
                url = imageUrls[actualPosition]
            )
        }

        override fun getItemCount(): Int {
            // Multiple images report Int.MAX_VALUE pages to fake an endless loop. A single image
            // reports 1.
            return if (imageUrls.isEmpty()) 0 else if (isSingleImage) 1 else MAX_ITEM_COUNT
        }
    }

    private class CarouselViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        private const val TAG = "CampaignImageCarouselView"
        private const val MAX_ITEM_COUNT = Int.MAX_VALUE
        private const val AUTO_SCROLL_INITIAL_DELAY_MS = 3_000L
        private const val AUTO_SCROLL_INTERVAL_MS = 4_000L
        private const val AUTO_SCROLL_RESUME_DELAY_MS = 3_000L
        private const val SCROLL_DURATION_MS = 300
    }
}
