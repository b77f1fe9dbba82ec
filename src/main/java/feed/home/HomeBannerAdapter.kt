/*
 * Drives a looping banner carousel in a RecyclerView. With two or more banners it reports a very
 * large item count and maps each adapter position back to a banner by modulo, so the list can
 * scroll in either direction for a long time. setSelectedPosition sends a selection payload for
 * the old and new pages, and the payload bind path refreshes those holders instead of rebinding
 * them. Each holder shows the static cover and fetches the animated image with Coil only while its
 * page is selected, recording the result in the banner's loadState. Exposure events fire for the
 * selected page at most once per banner title over the adapter's life.
 */
package feed.home

import coil3.SingletonImageLoader
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.allowHardware
import coil3.request.target
import coil3.size.Scale
import analytics.Event
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import feed.home.binder.HomeFeedBannerViewBinder.BannerViewModel
import com.pelneren.moss.common.util.findOwner
import app.common3.loadImage
import feed.databinding.FeedHomeBannerItemBinding
import feed.list.LoadState

internal class HomeBannerAdapter(
    private val banners: List<BannerViewModel>,
    private val onClick: (BannerViewModel) -> Unit,
) : RecyclerView.Adapter<HomeBannerAdapter.BannerViewHolder>() {

    companion object {
        const val TAG = "HomeBannerAdapter"
        /**
         * Payload given to notifyItemChanged so the three-argument onBindViewHolder takes the
         * light selection path instead of a full rebind.
         */
        const val SELECTION_PAYLOAD = "selection"
        /**
         * Item count used once there are two or more banners; the positions wrap onto the list, so
         * position 7 with 3 banners shows banner 1.
         */
        const val INFINITE_COUNT = 999999
    }

    /**
     * Set only while the adapter is attached, so setSelectedPosition can post its notify calls;
     * while it is null the notifications go out immediately.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Adapter position, not banner index, of the page treated as selected; starts at 0.
     */
    private var selectedPosition: Int = 0
    /**
     * Titles already reported; add returns false for a repeat, which stops a second banner_view
     * event when the same banner comes back at another looping position.
     */
    private val reportedBannerIds = LinkedHashSet<String>()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    /**
     * Turns the banner's duration in seconds into milliseconds, so 5 gives 5000; zero, a negative
     * duration or an empty list gives 0.
     */
    fun getAutoScrollDelay(position: Int): Long {
        if (banners.isEmpty()) {
            return 0L
        }
        val realPosition = position % banners.size
        val vm = banners[realPosition]
        val delaySeconds = vm.bannerBean.duration
        return if (delaySeconds > 0) delaySeconds * 1000L else 0L
    }

    /**
     * A single banner gets a count of 1 so it does not loop, and an empty list shows nothing.
     */
    override fun getItemCount(): Int {
        if (banners.isEmpty()) {
            return 0
        }
        if (banners.size == 1) {
            return 1
        }
        return INFINITE_COUNT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val binding = FeedHomeBannerItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BannerViewHolder(binding, onClick)
    }

    /**
     * Full bind: maps the looping position to a banner and reports exposure only for the selected
     * page, so pages bound ahead of time are not counted.
     */
    override fun onBindViewHolder(
        holder: BannerViewHolder,
        position: Int,
    ) {
        val realPosition = getRealPosition(position)
        val vm = banners[realPosition]
        val isSelected = position == selectedPosition
        holder.bind(vm, position, isSelected)
        if (isSelected) {
            reportExposure(holder, vm)
        }
    }

    /**
     * Any payload list without SELECTION_PAYLOAD, including an empty one, falls through to super,
     * which runs the full two-argument bind.
     */
    override fun onBindViewHolder(
        holder: BannerViewHolder,
        position: Int,
        payloads: List<Any>,
    ) {
        if (payloads.contains(SELECTION_PAYLOAD)) {
            val realPosition = getRealPosition(position)
            val vm = banners[realPosition]
            val isSelected = position == selectedPosition
            holder.refreshSelection(vm, isSelected)
            if (isSelected) {
                reportExposure(holder, vm)
            }
            return
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * Stores the new selection first, then notifies the previous and the new position; if they are
     * equal, only one notification goes out.
     */
    fun setSelectedPosition(position: Int) {
        val previous = selectedPosition
        selectedPosition = position
        // post moves the notify calls to a later main-loop turn, outside any layout or scroll pass
        // in progress; the run branch covers an adapter that is not attached.
        recyclerView?.post {
            notifySelectionChanged(previous, position)
        } ?: run {
            if (previous != position) {
                notifyItemChanged(previous, SELECTION_PAYLOAD)
            }
            notifyItemChanged(position, SELECTION_PAYLOAD)
        }
    }

    /**
     * Returns 0 for an empty list so there is no modulo by zero; otherwise position 8 with 3
     * banners gives 2.
     */
    fun getRealPosition(position: Int): Int {
        if (banners.isEmpty()) {
            return 0
        }
        return position % banners.size
    }

    /**
     * The banner title serves as the dedupe key and as banner_id, and a blank title is never
     * reported.
     */
    fun reportExposure(
        holder: BannerViewHolder,
        vm: BannerViewModel,
    ) {
        val bannerId = vm.title
        if (bannerId.isBlank()) {
            return
        }
        if (!reportedBannerIds.add(bannerId)) {
            return
        }
        val roomId = bannerId
        val buttonText = vm.bannerBean.title
        val bannerTitle = vm.bannerBean.subtitle
        val params = mutableMapOf<String, Any>(
            "banner_id" to roomId,
            "banner_position" to vm.position,
            "banner_title" to buttonText,
            "banner_subtitle" to bannerTitle,
        )
        Event("banner_view", params).trackView(holder.itemView)
    }

    /**
     * The old page loses its selected state before the new page gains it, in the same order as the
     * fallback in setSelectedPosition.
     */
    private fun notifySelectionChanged(
        previous: Int,
        current: Int,
    ) {
        if (previous != current) {
            notifyItemChanged(previous, SELECTION_PAYLOAD)
        }
        notifyItemChanged(current, SELECTION_PAYLOAD)
    }

    class BannerViewHolder(
        val binding: FeedHomeBannerItemBinding,
        private val onClick: (BannerViewModel) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Records the animated URL already shown by this holder, so rebinding the same banner
         * enqueues no second Coil request; it is cleared on error.
         */
        private var loadedImageUrl: String? = null
        /**
         * Updated on every full and selection bind, so a click on a recycled holder acts on the
         * banner bound to it now.
         */
        private var currentBanner: BannerViewModel? = null

        init {
            // Data binding needs a lifecycle owner to observe LiveData used in the layout.
            binding.lifecycleOwner = itemView.context.findOwner()
        }

        /**
         * Flushes bindings at once so the page is correct before it is drawn; each bind replaces
         * the click listener.
         */
        fun bind(vm: BannerViewModel, position: Int, isSelected: Boolean) {
            currentBanner = vm
            binding.viewModel = vm
            updateSelectedState(vm, isSelected)
            binding.executePendingBindings()

            binding.root.apply {
                setOnClickListener { view ->
                    val targetBanner = currentBanner ?: vm
                    val buttonText = vm.bannerBean.title
                    val bannerTitle = vm.bannerBean.subtitle
                    val bannerId = targetBanner.title
                    Event("banner_click", mutableMapOf<String, Any>(
                        "banner_position" to vm.position,
                        "banner_title" to buttonText,
                        "banner_subtitle" to bannerTitle,
                        "banner_id" to bannerId,
                    )).trackView(view)
                    onClick(targetBanner)
                }
            }
        }

        /**
         * Handles three cases: the animated image is already shown here, it loaded earlier in
         * another holder and is requested again without a listener, or the static cover is shown
         * and the animated image is fetched only for a selected page that has a link.
         */
        fun updateSelectedState(vm: BannerViewModel, isSelected: Boolean) {
            // Animated image for this url is already loaded; nothing to do
            if (vm.link.isNotEmpty() && loadedImageUrl == vm.link &&
                vm.loadState.value == LoadState.Success
            ) {
                return
            }

            // Animated image was loaded before: show it again directly
            if (vm.loadState.value == LoadState.Success && vm.link.isNotEmpty()) {
                // Recording the URL first makes the next bind of this banner take the early return
                // above.
                loadedImageUrl = vm.link
                val imageUrl = vm.link
                val imageView = binding.bannerImage
                val requestManager = SingletonImageLoader.get(imageView.context)
                val request = ImageRequest.Builder(imageView.context).data(imageUrl).target(imageView)
                // Both animated requests ask for software bitmaps and FILL scaling.
                request.allowHardware(false)
                request.scale(Scale.FILL)
                requestManager.enqueue(request.build())
                return
            }

            // Show the static banner image
            binding.cardCover.loadImage(
                vm.title
            )
            // The banner stays marked Fail until a fresh animated load succeeds, including pages
            // that never start a load.
            vm.loadState.setValue(LoadState.Fail)
            if (!isSelected || vm.link.isEmpty()) {
                return
            }

            // Load the animated image and mark it loaded shortly after success.
            val imageUrl = vm.link
            val imageView = binding.bannerImage
            val requestManager = SingletonImageLoader.get(imageView.context)
            val request = ImageRequest.Builder(imageView.context).data(imageUrl).target(imageView)
            request.allowHardware(false)
            request.scale(Scale.FILL)
            request.listener(object : ImageRequest.Listener {
                override fun onStart(request: ImageRequest) {}

                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                    loadedImageUrl = vm.link
                    val imageView = binding.bannerImage
                    // Success is published 150 ms after Coil delivers the image, not at once.
                    imageView.postDelayed({
                        vm.loadState.setValue(LoadState.Success)
                    }, 150L)
                }

                // Clearing the URL lets the next selection retry the load.
                override fun onError(request: ImageRequest, result: ErrorResult) {
                    loadedImageUrl = null
                    vm.loadState.setValue(LoadState.Fail)
                }

                override fun onCancel(request: ImageRequest) {

                }
            })
            requestManager.enqueue(request.build())
        }

        /**
         * Loads only for a selected page that has a link and is not yet in Success; every other
         * case returns without touching the views.
         */
        fun refreshSelection(vm: BannerViewModel, isSelected: Boolean) {
            currentBanner = vm
            if (!isSelected) {
                return
            }
            if (vm.link.isEmpty()) {
                return
            }
            if (vm.loadState.value == LoadState.Success) {
                return
            }
            updateSelectedState(vm, true)
            binding.executePendingBindings()
        }

    }
}
