/*
 * Binds video cards in a feed list and tracks when each card is seen. VideoItem wraps one
 * FeedDisplayItem and works out its display fields and label LiveData once, when it is built. It
 * hands like, post and favorite state to a VideoStateItemDelegate and impression state to an
 * ImpressionItemImpl. When ViewHolder is given an item, it starts the video load, binds the like
 * store, sets the cover aspect ratio and loads the static and animated covers; clearItem cancels
 * the load. The holder's click handlers record an analytics event, then open either the creator
 * panel or the video detail screen.
 */
package feed.list

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.pelneren.moss.common.util.loadImage
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import app.ids.ImpressionAdapter
import app.ids.ImpressionItem
import app.ids.ImpressionItemImpl
import app.ids.ImpressionManager

import app.common3.intOrDefault
import app.common3.mergeThree

import app.feed3.getDescription
import app.feed3.getHeight
import app.feed3.getWidth

import app.feed.videoext.coverUrl
import app.feed.videoext.formatViewCount

import app.video.VideoModel
import app.video.toVideoItem
import app.video.model.PlaybackState
import app.video.model.PlayerConfig
import app.video.model.PlayerViewModel

import app.ui.context.findEventHostForView
import app.ui.state.StateWrapper

import app.feed.report.FeedParamsBuilder

import analytics.Event

import annotations.ClaymoreServiceLoader

import autoplay.AutoPlayUtils
import autoplay.PlayItem
import autoplay.Placement

import creatorpanel.CreatorPanel

import detail.video.DetailNavigator

import feed.databinding.FeedVideoItemBinding

import media.loader.VideoLoader

import interceptor.VideoLikeState
import interceptor.VideoLikeStore

import events.VideoFavoriteState

import post.VideoPostState

import videostate.IVideoItem
import videostate.VideoStateItemDelegate

import com.pelneren.moss.business.detail.api.DetailArgs
import com.pelneren.moss.business.feed.impl.R
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.bean.video.FeedType
import com.pelneren.moss.common.bean.video.getSessionId
import com.pelneren.moss.common.bean.video.getTemplateId
import com.pelneren.moss.common.bean.video.getTemplateName
import com.pelneren.moss.common.bean.video.isVideoType
import com.pelneren.moss.common.model.event.EventModel
import com.pelneren.moss.common.model.event.detail.DetailEventModel
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.ViewUtils
import com.pelneren.moss.common.util.findFragmentForView
import com.pelneren.moss.garnovex.widget.PlayerView

import coil3.SingletonImageLoader
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.target
import coil3.size.Scale
import app.status.CreateScene

/**
 * Adapter for VideoItem cards; the impression manager goes straight to the base adapter, which
 * uses it to report card impressions.
 */
class VideoItemBinder(
    impressionManager: ImpressionManager
) : ImpressionAdapter<VideoItemBinder.VideoItem, VideoItemBinder.ViewHolder>(impressionManager) {

    /**
     * Holder for one card; as a Placement it gives autoplay code the player container and a player
     * view that wraps this layout's texture view.
     */
    class ViewHolder(
        view: View
    ) : ImpressionAdapter.ImpressionViewHolder<VideoItem>(view), Placement {
        /**
         * Binds the view that createViewHolder already inflated rather than inflating a new one.
         */
        private val binding = FeedVideoItemBinding.bind(view)

        /**
         * One like store per holder, bound in setItem to each new item's like state source.
         */
        private val playbackHelper = VideoLikeStore()

        /**
         * Gives the player this card's texture view and no cover view; adding and removing
         * listeners uses the interface's default implementations.
         */
        override val playerView: PlayerView = object : PlayerView {
            override val listeners: MutableList<PlayerView.PlayerViewListener> = mutableListOf()

            override fun addListener(listener: PlayerView.PlayerViewListener) {
                super.addListener(listener)
            }

            override fun removeListener(listener: PlayerView.PlayerViewListener) {
                super.removeListener(listener)
            }

            override val textureView: TextureView
                get() = binding.textureView

            override val coverView: ImageView?
                get() = null

            override fun reset() {

            }

            override fun bind(model: PlayerViewModel, viewConfig: PlayerConfig) {

            }

            override fun setStateCallback(callback: PlayerView.StateCallback) {

            }
        }

        override val playerContainer: FrameLayout
            get() = binding.videoContainer

        /**
         * Makes this holder the layout's authorInfo variable and gives the binding the activity as
         * lifecycle owner, so VideoItem's LiveData fields update the views; if the activity is not
         * a LifecycleOwner, the owner is null.
         */
        init {
            binding.authorInfo = this
            binding.lifecycleOwner = ViewUtils.getActivity(itemView) as? LifecycleOwner
        }

        /**
         * Turns a Coil result for the animated cover into coverState on the item it was created
         * with, not on whatever item the holder shows later. Success is applied 150 ms later
         * through a post on the player container; failure is applied at once.
         */
        private class CoverLoadListener(
            private val binding: VideoItem,
            private val holder: ViewHolder
        ) : ImageRequest.Listener {
            override fun onError(request: ImageRequest, result: ErrorResult) {
                showCoverFailed(binding)
            }

            override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                holder.playerContainer.postDelayed({
                    showCoverSuccess(binding)
                }, 150)
            }

            private fun showCoverSuccess(binding: VideoItem) {
                binding.coverState.value = LoadState.Success
            }

            private fun showCoverFailed(binding: VideoItem) {
                binding.coverState.value = LoadState.Fail
            }

            override fun onStart(request: ImageRequest) {

            }

            override fun onCancel(request: ImageRequest) {
            }
        }

        override fun clearItem() {
            // Cancels the load started in setItem so a recycled holder does not keep fetching the
            // old item's media.
            getItem()?.playbackState?.let { VideoLoader.cancel(it) }
            super.clearItem()
        }

        /**
         * super.setItem must run first, because updateCoverSize reads getItem() and returns early
         * when it is null.
         */
        override fun setItem(item: VideoItem) {
            super.setItem(item)
            // Starts loading this item's VideoModel; clearItem cancels the same object when the
            // holder is recycled.
            VideoLoader.load(item.playbackState)
            (ViewUtils.getActivity(itemView) as? LifecycleOwner)?.let { playbackHelper.bind(it, item.likeStateSource) }

            // 使用dimensionRatio动态调整封面图片宽高比
            val feedItem = item.sourceBean.value!!
            // Ratio of the feed's width to its height, as computed by AutoPlayUtils; the !! above
            // throws if sourceBean holds no value.
            val coverRatio = AutoPlayUtils.ratio(
                feedItem.getWidth(),
                feedItem.getHeight()
            )

            // 更新ConstraintLayout的dimensionRatio
            binding.videoCoverIv.let { imageView ->
                val constraintParams = imageView.layoutParams as ConstraintLayout.LayoutParams
                // The float becomes the ratio string, so 0.75 gives "0.75"; the params are set
                // back on the view so it is laid out again with the new ratio.
                constraintParams.dimensionRatio = coverRatio.toString()
                imageView.layoutParams = constraintParams
            }

            // Runs before videoInfo is set, so the cover request is already queued when the
            // layout's bindings evaluate.
            updateCoverSize(coverRatio)
            binding.videoInfo = item
            // Applies the data binding now instead of on the next frame, so a recycled view
            // doesn't briefly show the old item.
            binding.executePendingBindings()
        }

        /**
         * Resets coverState to Init and queues the animated cover only when autoPlay is on and
         * animatedCoverUrl is not empty; otherwise it marks the cover Fail at once. The static
         * cover is loaded in both cases.
         */
        fun updateCoverSize(coverRatio: Float) {
            // 1. 根据coverRatio和实际宽度计算高度
            val measuredWidth = itemView.measuredWidth
            // The width is 0 before the first measure, so the size is null then; with a width of
            // 540 and a ratio of 0.75, the height is 720 and the pair is 540 to 720.
            val coverSize = if (measuredWidth > 0) {
                val calculatedHeight = (measuredWidth / coverRatio).toInt()
                measuredWidth to calculatedHeight
            } else {
                null
            }

            // 2. 更新封面样式
            val binding = getItem() ?: return
            binding.coverState.value = LoadState.Init
            if (binding.autoPlay && binding.animatedCoverUrl.isNotEmpty()) {
                val imageLoader = SingletonImageLoader.get(this.binding.animatedVideoCoverIv.context)
                val request = ImageRequest.Builder(this.binding.animatedVideoCoverIv.context)
                    .data(binding.animatedCoverUrl)
                    .target(this.binding.animatedVideoCoverIv)
                    .also {
                        it.scale(Scale.FILL)
                        // The listener receives the item, so a late result still updates the item
                        // it was loaded for.
                        it.listener(CoverLoadListener(binding, this))
                    }.build()
                imageLoader.enqueue(request)
            } else {
                binding.coverState.value = LoadState.Fail
            }
            bindCover(binding, coverSize)
        }

        /**
         * Loads the item's subtitle, which holds coverUrl, into the static cover view with center
         * crop.
         */
        private fun bindCover(binding: VideoItem, cover: Pair<Int, Int>?) {
            this.binding.videoCoverIv.loadImage(binding.subtitle, CenterCrop())
        }

        /**
         * The event is tracked whenever a fragment is found, with an empty map if there is no
         * item. The creator panel opens only when the activity is a FragmentActivity and the item
         * has a feed; otherwise it returns quietly after the event.
         */
        fun reportCreateClick() {
            val fragment = itemView.findFragmentForView()
            fragment?.let {
                Event("reuse_create_click", getItem()?.eventParams ?: mutableMapOf()).trackFragment(it)
            }

            val activity = ViewUtils.getActivity(itemView) as? FragmentActivity ?: return
            val feed = getItem()?.sourceBean?.value?.feed ?: return

            // Opens creation in the SAME_STYLE scene; the event model is the event host's value2
            // if it is an EventModel, otherwise null.
            ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java)
                .startCreateFromFeed(
                    activity,
                    feed,
                    CreateScene.SAME_STYLE,
                    eventModel = itemView.findEventHostForView()?.value2 as? EventModel
                )
        }

        /**
         * Builds the event params from a copy of eventParams made by toMutableMap, so the feed
         * params are never written into the item's own map.
         */
        fun reportSampleCardClick() {
            val binding = getItem() ?: return
            val fragment = itemView.findFragmentForView()
            fragment?.let {
                Event(
                    "sample_card_click",
                    @Suppress("UNCHECKED_CAST")
                    (FeedParamsBuilder.addFeedParams(
                        binding.displayItem.feed,
                        binding.eventParams.toMutableMap<String, Any?>()
                    ) as MutableMap<String, Any>)
                ).trackFragment(it)
            }

            // The ?: return inside the arguments leaves before openVideoDetail is called when
            // videoInfo or its source value is null, after the click event has already been
            // tracked.
            ClaymoreServiceLoader.loadFirst(DetailNavigator::class.java)
                .openVideoDetail(
                    itemView.context,
                    DetailArgs(
                        detailEventModel = DetailEventModel(itemView.findEventHostForView()?.title.orEmpty()),
                        feedDisplayItem = this.binding.videoInfo?.sourceBean?.value ?: return,
                        entranceScene = this.binding.videoInfo?.sourceTab,
                        tabID = getItem()?.tabID,
                    )
                )
        }
    }

    /**
     * Inflates with the parent only for layout params; the list attaches the view itself.
     */
    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        val itemView = inflater.inflate(R.layout.feed_video_item, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * The suppression covers the cast of the report params map in the secondary constructor.
     */
    @Suppress("UNCHECKED_CAST")
    class VideoItem constructor(
        val sourceBean: MutableLiveData<FeedDisplayItem>,
        val sourceTab: String?,
        val tabID: String,
        val eventParams: MutableMap<String, Any>,
        val autoPlay: Boolean
    ) : IVideoItem, PlayItem, ImpressionItem {
        /**
         * Wraps the bean in LiveData and builds eventParams from entity_id and the template id and
         * name, using empty strings when those are null, passed through addFeedParamsForReport.
         */
        constructor(
            sourceBean: FeedDisplayItem,
            sourceTab: String?,
            tabID: String,
            autoPlay: Boolean
        ) : this(
            sourceBean = MutableLiveData(sourceBean),
            sourceTab = sourceTab,
            tabID = tabID,
            eventParams = FeedParamsBuilder.addFeedParamsForReport(
                sourceBean.feed,
                mutableMapOf(
                    "entity_id" to sourceBean.feedKey,
                    "agent_template_id" to (sourceBean.feed.getTemplateId() ?: ""),
                    "agent_template_name" to (sourceBean.feed.getTemplateName() ?: ""),
                )
            ) as MutableMap<String, Any>,
            autoPlay = autoPlay
        )

        /**
         * This and the fields below read sourceBean once at construction, so a later value posted
         * to sourceBean does not change them; only displayItem reads the current value.
         */
        private val cardModel = VideoStateItemDelegate.from(sourceBean.value!!)
        /**
         * The impression event is named sample_card_view and is given the eventParams map.
         */
        private val impressionEvent = ImpressionItemImpl("sample_card_view", eventParams)

        val isVideoFeed = sourceBean.value!!.feed.isVideoType()

        val title = sourceBean.value!!.getDescription()

        /**
         * Only ImageTemplateFeed cards get the template icon; every other feed type gets null.
         */
        val templateIcon =
            if (sourceBean.value!!.feedType == FeedType.ImageTemplateFeed) {
                ResourceUtils.getDrawable(R.drawable.feed_image_template_ic)
            } else null

        val animatedCoverUrl = sourceBean.value!!.feed.getSessionId()

        val subtitle = sourceBean.value!!.coverUrl

        // Label type of the first label: 1 = hot, 2 = new, 3 = free
        val labelType = MutableLiveData(sourceBean.value!!.feed.featureInfo.labelInfoList?.firstOrNull()?.labelType)

        /**
         * Label 3 gives the shell icon and 1 the hot icon; label 2, any other value or a null
         * label gives no icon.
         */
        val iconSource = labelType.map { labelType ->
            when (labelType) {
                3 -> ResourceUtils.getDrawable(R.drawable.common_shell_ic)
                1 -> ResourceUtils.getDrawable(R.drawable.common_hot_ic)
                else -> null
            }
        }

        /**
         * Labels 1, 2 and 3 give the hot, new and free strings; any other value gives null.
         */
        val labelTextSource = labelType.map {
            when (it) {
                3 -> ResourceUtils.getString(R.string.template_tag_free)
                2 -> ResourceUtils.getString(R.string.template_tag_new)
                1 -> ResourceUtils.getString(R.string.template_tag_hot)
                else -> null
            }
        }

        /**
         * True for label 2 or 3; a null label gives false here and in isHot.
         */
        val isFreeOrNew: LiveData<Boolean> = labelType.map {
            it == 3 || it == 2
        }

        val isHot: LiveData<Boolean> = labelType.map {
            it == 1
        }

        /**
         * View-count text for the card, computed once at construction.
         */
        val description = sourceBean.value!!.formatViewCount

        /**
         * Player model built from the bean; its play state, progress and duration drive
         * autoPlayState.
         */
        override val playerViewModel: PlayerViewModel = sourceBean.value!!.toVideoItem()

        /**
         * Built from the parsed video URL; the holder passes this same object to VideoLoader.load
         * and VideoLoader.cancel.
         */
        val playbackState: VideoModel = VideoModel(Uri.parse(playerViewModel.info.videoUrl))

        // True while not playing, or once playback is within 300 of the end
        val autoPlayState: MediatorLiveData<Boolean> =
            MediatorLiveData<Boolean>().mergeThree(playerViewModel.playState, playerViewModel.progress, playerViewModel.duration) { state, progress, duration ->
                state != PlaybackState.PLAYING || duration.intOrDefault() > 0 && duration.intOrDefault() - progress.intOrDefault() < 300
            }

        /**
         * Written by updateCoverSize, which sets Init and, when there is no animated cover, Fail,
         * and by CoverLoadListener, which sets Success or Fail.
         */
        val coverState: MutableLiveData<LoadState> = MutableLiveData(LoadState.Init)

        /**
         * These state members all forward to the delegate built from the bean at construction.
         */
        override val postStateSource: MutableLiveData<StateWrapper<VideoPostState>>
            get() = cardModel.postStateSource
        override val postState: LiveData<VideoPostState>
            get() = cardModel.postState
        override val likeStateSource: MutableLiveData<StateWrapper<VideoLikeState>>
            get() = cardModel.likeStateSource
        override val likeState: LiveData<VideoLikeState>
            get() = cardModel.likeState
        override val cardType: FeedType
            get() = cardModel.cardType
        override val favoriteStateSource: MutableLiveData<StateWrapper<VideoFavoriteState>>
            get() = cardModel.favoriteStateSource
        override val favoriteState: LiveData<VideoFavoriteState>
            get() = cardModel.favoriteState
        override fun itemKey(): String = cardModel.itemKey()
        override val id: Long
            get() = cardModel.id
        override val feedId: String
            get() = cardModel.feedId

        /**
         * Reads sourceBean's current value and throws if it has been cleared to null.
         */
        override val displayItem: FeedDisplayItem
            get() = sourceBean.value!!

        /**
         * These impression members forward to impressionEvent; isPending and isImpressed are the
         * only writable ones.
         */
        override val eventName: String
            get() = impressionEvent.eventName

        override val params: Map<String, Any>
            get() = impressionEvent.params

        override var isPending: Boolean
            get() = impressionEvent.isPending
            set(pending) {
                impressionEvent.isPending = pending
            }

        override val isVisible: Boolean
            get() = impressionEvent.isVisible

        override var isImpressed: Boolean
            get() = impressionEvent.isImpressed
            set(value) {
                impressionEvent.isImpressed = value
            }

        override val impressionTime: Long
            get() = impressionEvent.impressionTime

        /**
         * Resets only the impression state; the label, cover and player state stay as they are.
         */
        override fun reset() {
            impressionEvent.reset()
        }
    }

    companion object {
        /**
         * Tag string for this binder.
         */
        const val TAG = "VideoItemBinder"
    }
}
