/*
 * Binds a feed list item that shows a horizontally paging, auto-advancing banner carousel. The
 * binder creates FeedBannerViewHolder and starts or stops its autoplay as the view attaches or
 * detaches. BannerItem holds the banner list and a MutableLiveData page index that the holder
 * reads when restoring the page and when handling a click. The holder gives its ViewPager2 a
 * BannerAdapter that reports a large fixed page count and maps each virtual position onto a real
 * banner by modulo, so the pager can start mid-range and keep moving forward. Touch listeners tell
 * taps, which open the current banner's link, apart from horizontal and vertical drags.
 */
package feed.list

import analytics.Event
import app.list.ListState
import app.relink.Navigator
import app.log2.LogOptions
import app.log2.Logger
import app.ui.multitype.ItemBinder
import app.ui.multitype.ItemViewHolder
import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import banner.BannerBean
import annotations.ClaymoreServiceLoader
import com.bumptech.glide.Priority
import com.pelneren.moss.common.util.bindUrl
import feed.databinding.FeedBannerItemBinding
import kotlin.math.abs

@Suppress("HardCodeStringDetector")
class FeedBannerItemBinder : ItemBinder<FeedBannerItemBinder.BannerItem, FeedBannerItemBinder.FeedBannerViewHolder>() {

    override fun recycle(holder: FeedBannerViewHolder) {
        super.recycle(holder)
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): FeedBannerViewHolder {
        return FeedBannerViewHolder(FeedBannerItemBinding.inflate(inflater, parent, false))
    }

    /**
     * Autoplay resumes here only once an item has been bound, so a holder attached before setItem
     * stays still.
     */
    override fun onViewAttached(holder: FeedBannerViewHolder) {
        super.onViewAttached(holder)
        if (holder.getItem() != null) {
            holder.startAutoPlay()
        }
    }

    /**
     * Detaching always cancels the pending advance, so an off-screen banner stops posting page
     * changes to the main looper.
     */
    override fun onViewDetached(holder: FeedBannerViewHolder) {
        super.onViewDetached(holder)
        holder.stopAutoPlay()
    }

    /**
     * count and looping are fixed when the item is built: 3 banners give count 3 and looping true,
     * and a single banner gives looping false.
     */
    class BannerItem(bannerBean: List<BannerBean>) : ListState.TipItem {
        private val bannerList: List<BannerBean> = bannerBean
        /**
         * The page index lives on the item rather than the holder, so restorePosition can return a
         * newly bound holder to the page stored here.
         */
        private val currentPage = MutableLiveData<Int>(0)
        private val count = bannerList.size
        private val looping = count > 1

        /**
         * Every BannerItem reports this same constant id, whatever banners it holds.
         */
        override val id: Long
            get() = 1863604423L

        fun getBannerList(): List<BannerBean> = bannerList

        fun getCurrentPage(): MutableLiveData<Int> = currentPage

        fun getCount(): Int = count

        fun isLooping(): Boolean = looping
    }

    companion object {
        private const val TAG: String = "FeedBannerItemBinder"
    }
    class FeedBannerViewHolder(
        private val binding: FeedBannerItemBinding
    ) : ItemViewHolder<BannerItem>(binding.root) {
        /**
         * Each holder owns its own adapter; setItem hands it the banner list and restorePosition
         * sets its page count.
         */
        private val adapter = BannerAdapter()
        /**
         * Holds virtual pager positions, not real banner indices, and is checked before a
         * banner_view event is logged for a page.
         */
        private val trackedPositions = mutableListOf<Int>()
        /**
         * The handler and the runnable are both non-null only between a startAutoPlay call and the
         * next stopAutoPlay.
         */
        private var handler: Handler? = null
        private var autoPlayRunnable: Runnable? = null
        /**
         * These are the touch-down coordinates that later moves are measured against when checking
         * the touch slop.
         */
        private var downX = 0f
        private var downY = 0f
        private var isDragging = false
        private var gestureDetector: GestureDetectorCompat

        companion object {
            /**
             * The pager starts at page 5000, in the middle of the adapter's 10000 virtual pages,
             * which leaves room to move in both directions.
             */
            private const val MAX_COUNT = 10000
            private const val MID_COUNT = MAX_COUNT / 2
        }

        /**
         * setupPager runs before gestureDetector is assigned; the touch listeners it installs only
         * read the detector when a touch arrives later.
         */
        init {
            binding.bannerClickHandler = this
            setupPager()
            
            // Initialize GestureDetector to handle clicks
            gestureDetector = GestureDetectorCompat(itemView.context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onDown(e: MotionEvent): Boolean {
                    // Continue to receive subsequent events
                    return true
                }
                
                // This is called only after the detector has ruled out a double tap, so navigation
                // happens a moment after the finger lifts.
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    onBannerClick()
                    return true
                }
            })
        }

        /**
         * The adapter gets the new list before restorePosition sets the page count and moves the
         * pager, so the rebind triggered there reads the new banners.
         */
        override fun setItem(item: BannerItem) {
            super.setItem(item)
            binding.itemViewModel = item
            adapter.setItems(item.getBannerList())
            try {
                // Data binding needs a lifecycle owner to observe the item's LiveData; if the
                // context is not a LifecycleOwner, the as? cast leaves it null.
                binding.lifecycleOwner = binding.root.context as? LifecycleOwner
            } catch (e: Exception) {
                // ignore
            }
            restorePosition()
            // Update current page immediately
            val position = binding.bannerPager.currentItem % item.getCount()
            item.getCurrentPage().r(position)
            if (item.getCount() == 1) {
                stopAutoPlay()
            } else {
                startAutoPlay()
            }
        }

        fun getBinding(): FeedBannerItemBinding = binding

        fun getTrackedPositions(): List<Int> = trackedPositions

        /**
         * The banner is resolved from the stored page index rather than from the pager, then a
         * banner_view event is logged with its link and the first Navigator the service loader
         * returns opens that link.
         */
        fun onBannerClick() {
            // Get the current item from the holder's item
            val item = this@FeedBannerViewHolder.getItem() ?: return
            val bannerList = item.getBannerList() ?: return
            
            // Get the actual current position from ViewModel
            val currentPosition = this@FeedBannerViewHolder.getItem()?.getCurrentPage()?.value ?: 0
            
            // The index comes from currentPage, so it has to lie within the list's size; 0 is used
            // when the LiveData holds null.
            val bannerBean = bannerList[currentPosition] ?: return
            
            // Record banner_view event using Event.trackView
            val linkUrl = bannerBean.linkUrl ?: ""
            Event("banner_view", mapOf("banner_id" to linkUrl)).trackView(itemView)
            
            val navigator = ClaymoreServiceLoader.loadFirst(Navigator::class.java)
            navigator.navigate(itemView.context, bannerBean.linkUrl)
        }

        /**
         * Both listeners feed the same gesture detector; the one on the pager's inner RecyclerView
         * also decides whether the parent may intercept the gesture.
         */
        @SuppressLint("ClickableViewAccessibility")
        private fun bindTouchListeners() {
            // Attach touch listener on root view to intercept all touches
            binding.root.setOnTouchListener { _, event -> 
                if (binding.bannerPager.l()) {
                    // When l() on the pager returns true, the root listener declines the event
                    // without passing it to the detector.
                    return@setOnTouchListener false
                }
                gestureDetector.onTouchEvent(event)
            }
            
            // Track touch down position and Attach touch listener on pager's internal RecyclerView
            binding.bannerPager.getChildAt(0)?.setOnTouchListener { v, event ->
                gestureDetector.onTouchEvent(event)
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.x
                        downY = event.y
                        isDragging = false
                    }
                    // For example, with a slop of 16 px, a move of dx 30 and dy 10 counts as a
                    // drag, and because dx > dy the parent is kept from intercepting.
                    MotionEvent.ACTION_MOVE -> {
                        val dx = abs(event.x - downX)
                        val dy = abs(event.y - downY)
                        val touchSlop = ViewConfiguration.get(itemView.context).scaledTouchSlop
                        
                        // If moved beyond touch slop, consider it a drag
                        if (dx > touchSlop || dy > touchSlop) {
                            isDragging = true
                            val pager = binding.bannerPager

                            if (dx > dy) {
                                // Horizontal scroll is dominant: ViewPager should handle it
                                pager.parent?.requestDisallowInterceptTouchEvent(true)
                            } else {
                                // Vertical scroll is dominant: Parent should handle it
                                pager.parent?.requestDisallowInterceptTouchEvent(false)
                            }
                        }
                    }
                    // Ending or cancelling a gesture always hands interception back to the parent,
                    // so a later vertical scroll of the feed is not blocked.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        binding.bannerPager.parent?.requestDisallowInterceptTouchEvent(false)
                        isDragging = false
                    }
                }
                false // Let the event propagate to the pager's internal logic
            }
        }
        

        
        /**
         * This runs once from init, before any item is bound, so the pager sits at MID_COUNT until
         * restorePosition corrects the offset once the count is known.
         */
        private fun setupPager() {
            binding.bannerPager.adapter = adapter
            binding.bannerPager.setCurrentItem(MID_COUNT, false)
            
            // Bind touch listeners to handle click detection
            bindTouchListeners()
            
            // Keep up to five pages on each side loaded
            binding.bannerPager.offscreenPageLimit = 5
            // Both overrides act on the holder's pager and item; c does nothing until setItem has
            // assigned binding.itemViewModel.
            binding.bannerPager.n(object : ViewPager2.OnPageChangeCallback() {
                override fun a(state: Int) {
                    super.a(state)
                    when (state) {
                        ViewPager2.SCROLL_STATE_DRAGGING -> {
                            // Ensure the parent doesn't intercept the event during drag
                            binding.bannerPager.parent?.requestDisallowInterceptTouchEvent(true)
                            // Pause autoplay while the user drags
                            stopAutoPlay()
                        }
                        // Each time a receives IDLE, startAutoPlay cancels any pending advance
                        // before posting a new one, so the three-second timer restarts from that
                        // moment.
                        ViewPager2.SCROLL_STATE_IDLE -> {
                            // Release the parent's intercept block
                            binding.bannerPager.parent?.requestDisallowInterceptTouchEvent(false)
                            startAutoPlay()
                        }
                    }
                }
                override fun c(position: Int) {
                    super.c(position)
                    val itemViewModel = binding.itemViewModel
                    if (itemViewModel != null) {
                        val count = itemViewModel.getCount()
                        // For example, position 5001 with 3 banners gives realPosition 0, which
                        // selects the banner for the log event and is the value passed to r.
                        val realPosition = position % count
                        
                        // Record banner_view event for bind
                        if (!trackedPositions.contains(position)) {
                            val linkUrl = itemViewModel.getBannerList()[realPosition].linkUrl
                            Event("banner_view", mapOf("banner_id" to linkUrl)).trackView(itemView)
                        }
                        
                        // Debug log for position changes
                        Log.d("ViewPagerIndicator", "ViewPager position: $position, realPosition: $realPosition, pageCount: $count")
                        
                        itemViewModel.getCurrentPage().r(realPosition)
                    }
                }
            })
        }
        
        /**
         * Each start first cancels the previous runnable, so repeated calls from attach, setItem
         * and the idle state never stack several timers.
         */
        fun startAutoPlay() {
            // No autoplay when there is only one banner
            val item = getItem()
            // A null item does not count as a single banner, so autoplay can start before anything
            // is bound.
            if (item != null && item.getCount() == 1) {
                return
            }
            stopAutoPlay()
            handler = android.os.Handler(Looper.getMainLooper())
            autoPlayRunnable = object : Runnable {
                override fun run() {
                    val currentItem = binding.bannerPager.currentItem
                    // Each tick moves forward one virtual page with animation; the adapter's
                    // modulo mapping turns this into wrapping from the last banner back to the
                    // first.
                    binding.bannerPager.setCurrentItem(currentItem + 1, true)
                    handler?.postDelayed(this, 3000) // Switching every three seconds
                }
            }
            // The first advance comes three seconds after the start, and the runnable then reposts
            // itself on the same handler until stopAutoPlay removes it.
            handler?.postDelayed(autoPlayRunnable!!, 3000)
        }

        fun stopAutoPlay() {
            Logger.info(tag = TAG, options = LogOptions(showTrace = true)){ "stopAutoPlay" }
            // Pending callbacks are removed before the fields are cleared, so the self-reposting
            // runnable cannot fire again.
            autoPlayRunnable?.let { handler?.removeCallbacks(it) }
            handler = null
            autoPlayRunnable = null
        }
        
        /**
         * This aligns the pager to a virtual index whose remainder equals the saved page: with
         * count 3 and saved page 1, 5000 - 5000 % 3 = 4998, plus 1 gives 4999, and 4999 % 3 = 1.
         */
        private fun restorePosition() {
            val item = getItem()
            if (item != null) {
                val count = item.getCount()
                // The page count is set before the jump, so the adapter's modulo uses this item's
                // count when pages rebind.
                adapter.setPageCount(count)
                val currentPosition = item.getCurrentPage().value ?: 0
                binding.bannerPager.setCurrentItem(MID_COUNT - MID_COUNT % count + currentPosition, false)
            }
        }
    }

    /**
     * The adapter reports VIRTUAL_COUNT pages and maps each position onto items by position %
     * pageCount, so pageCount must not exceed items.size by the time pages bind.
     */
    class BannerAdapter : RecyclerView.Adapter<BannerAdapter.BannerViewHolder>() {
        private var items = listOf<BannerBean>()
        /**
         * This value is used until setPageCount is called; restorePosition sets it from the item's
         * count.
         */
        private var pageCount = 5 // Default value

        companion object {
            private const val VIRTUAL_COUNT = 10000
        }

        fun getItems(): List<BannerBean> = items
        
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
            val imageView = android.widget.ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            return BannerViewHolder(imageView)
        }

        override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
            // For example, position 4999 with pageCount 3 binds items[1].
            val realPosition = position % pageCount
            holder.bind(realPosition, pageCount, items[realPosition])
        }

        override fun getItemCount(): Int = VIRTUAL_COUNT

        fun setItems(newItems: List<BannerBean>) {
            items = newItems
        }

        fun setPageCount(count: Int) {
            pageCount = count
            // Rebind all pages so they map onto the new page count
            notifyDataSetChanged()
        }

        class BannerViewHolder(val imageView: android.widget.ImageView) : RecyclerView.ViewHolder(imageView) {
            /**
             * The banner's imageUrl loads center-cropped at immediate priority with animation
             * turned off.
             */
            fun bind(position: Int, count: Int, bannerBean: BannerBean) {
                imageView.bindUrl(
                    bannerBean.imageUrl,
                    centerCrop = true,
                    priority = Priority.IMMEDIATE,
                    dontAnimate = true
                )
            }
        }
    }
}
