/*
 * Binds agent-template video cards in an impression-tracked feed list. createViewHolder inflates
 * the card layout, and ViewHolder.setItem stores the item, fills the data-bound views, loads the
 * cover and rewires layout constraints by the video's aspect ratio. The holder also acts as an
 * autoplay Placement by exposing its video container and texture view. Its two click handlers
 * first log an event with the item's eventParams and then open the create flow or the detail
 * screen. VideoItem derives the display fields, the analytics map, the player model and a playing
 * flag from one FeedDisplayItem.
 */
package feed.list

import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.MediatorLiveData
import app.account.AccountManager
import app.common3.dpToPxRoundedInt
import app.common3.intOrDefault
import app.common3.mergeThreeWithFlag
import app.feed.videoext.formatViewCount
import app.feed3.getHeight
import app.feed3.getWidth
import app.ids.ImpressionAdapter
import app.ids.ImpressionItem
import app.ids.ImpressionItemImpl
import app.ids.ImpressionManager
import app.log2.Logger
import app.ui.context.findEventHostForView
import app.video.model.PlaybackState
import app.video.model.PlayerConfig
import app.video.model.PlayerViewModel
import app.video.toVideoItem
import analytics.Event
import autoplay.AutoPlayUtils
import app.status.CreateScene
import autoplay.Placement
import autoplay.PlayItem
import com.zalmevel.app.claymore.loadFirst
import com.pelneren.moss.business.detail.api.DetailArgs
import com.pelneren.moss.business.feed.impl.R
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.bean.video.getTemplateId
import com.pelneren.moss.common.bean.video.getTemplateName
import com.pelneren.moss.common.bean.video.getUserId
import com.pelneren.moss.common.model.event.EventModel
import com.pelneren.moss.common.model.event.detail.DetailEventModel
import com.pelneren.moss.common.util.findActivity
import com.pelneren.moss.common.util.findFragmentForView
import com.pelneren.moss.common.util.loadImage
import com.pelneren.moss.garnovex.widget.PlayerView
import creatorpanel.CreatorPanel
import feed.databinding.FeedAgentVideoItemBinding
import detail.video.DetailNavigator
import videostate.IVideoItem
import videostate.VideoStateItemDelegate

class AgentVideoItemBinder(
    impressionManager: ImpressionManager,
) : ImpressionAdapter<AgentVideoItemBinder.VideoItem, AgentVideoItemBinder.ViewHolder>(impressionManager) {
    /**
     * The view is inflated with attachToRoot false so that the list can attach it itself.
     */
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.feed_agent_video_item, parent, false)
        return ViewHolder(view)
    }

    companion object {
        const val TAG = "TemplateVideoItemBinder"
    }

    class ViewHolder(view: View) : ImpressionAdapter.ImpressionViewHolder<VideoItem>(view), Placement {
        /**
         * The holder is handed to the binding as its authorInfo variable, so layout expressions
         * can reach this holder.
         */
        val binding = FeedAgentVideoItemBinding.bind(view).apply {
            this.authorInfo = this@ViewHolder
        }

        /**
         * The event is tracked before the item is checked, so a click with no bound item still
         * logs, with an empty parameter map. return@let only skips the create call. The event
         * model is taken from the host's value2 only when it is an EventModel, and otherwise stays
         * null.
         */
        fun reuseCreateClick() {
            itemView.findFragmentForView()?.apply {
                Event("reuse_create_click", getItem()?.eventParams ?: LinkedHashMap()).trackFragment(this)
            }
            itemView.context.findActivity()?.let {
                val feed = getItem()?.feedItem?.feed ?: return@let
                val eventModel = itemView.findEventHostForView()?.value2 as? EventModel
                (loadFirst<CreatorPanel>()).startCreateFromFeed(it, feed, CreateScene.SAME_STYLE, eventModel = eventModel)
            }
        }

        /**
         * Logs the click and then opens video detail. The detail event model uses the event host's
         * title, or an empty string without a host. Navigation is skipped when no item is bound.
         */
        fun templateCardClick() {
            itemView.findFragmentForView()?.apply {
                Event("template_card_click", getItem()?.eventParams ?: LinkedHashMap()).trackFragment(this)
            }
            val navigator = loadFirst<DetailNavigator>()
            val context = itemView.context
            val eventModel = DetailEventModel(itemView.findEventHostForView()?.title ?: "")
            val item = getItem()
            item?.feedItem?.let { feedItem ->
                navigator.openVideoDetail(
                    context,
                    DetailArgs(eventModel, feedItem, item.parentId, tabID = item.tabID)
                )
            }
        }

        /**
         * Satisfies the Placement contract for autoplay. The texture view comes straight from the
         * binding, and listeners are kept in a list local to this holder.
         */
        override val playerView: PlayerView = object : PlayerView {
            private var cover: ImageView? = null
            private val listenerList = mutableListOf<PlayerView.PlayerViewListener>()
            override fun bind(model: PlayerViewModel, viewConfig: PlayerConfig) {
            }

            override fun reset() {
            }

            override val coverView: ImageView?
                get() = cover

            override val textureView: TextureView?
                get() = binding.textureView

            override val listeners: MutableList<PlayerView.PlayerViewListener>
                get() = listenerList

            override fun setStateCallback(callback: PlayerView.StateCallback) {
            }

        }
        /**
         * The container handed to autoplay is the binding's videoContainer.
         */
        override val playerContainer: FrameLayout
            get() = binding.videoContainer

        override fun setItem(item: VideoItem) {
            // super.setItem runs before any view work so the holder holds the current item.
            super.setItem(item)
            binding.videoInfo = item
            val assetId = item.feedItem.feedKey
            Logger.i(TAG) { "assetId: $assetId, cover: ${item.coverUrl}" }
            binding.videoCoverIv.loadImage(item.coverUrl)
            // The set is cloned from the live layout, so constraints from a previous bind persist.
            // Both branches rewrite the same three anchors, so a recycled holder that switches
            // ratio gets all of them replaced.
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.feedVideoItemLayout)
            Logger.i(TAG) { "videoRatio: ${item.videoRatio},title: ${item.templateTitle}, usageCount: ${item.usageCountText}" }
            // With a ratio above 1, the gradient mask and the main video container end at the top
            // of the title text, so the video stops where the title begins.
            if (item.videoRatio > 1) {
                // 横版
                constraintSet.connect(
                    R.id.gradientMask,
                    ConstraintSet.BOTTOM,
                    R.id.videoTitleTv,
                    ConstraintSet.TOP,
                    0
                )
                constraintSet.connect(
                    R.id.gradientMask1,
                    ConstraintSet.TOP,
                    R.id.gradientMask,
                    ConstraintSet.BOTTOM,
                    0
                )
                constraintSet.connect(
                    R.id.mainVideoContainer,
                    ConstraintSet.BOTTOM,
                    R.id.videoTitleTv,
                    ConstraintSet.TOP,
                    0
                )
            } else {
                // In the other case, the mask ends 8dp above the bottom of usageCountTv and the
                // video container ends 60dp above the bottom of cardContainer. Margins are
                // converted to pixels at bind time.
                constraintSet.connect(
                    R.id.gradientMask,
                    ConstraintSet.BOTTOM,
                    R.id.usageCountTv,
                    ConstraintSet.BOTTOM,
                    8.dpToPxRoundedInt()
                )
                // gradientMask1 always hangs directly below gradientMask, whichever branch is
                // taken.
                constraintSet.connect(
                    R.id.gradientMask1,
                    ConstraintSet.TOP,
                    R.id.gradientMask,
                    ConstraintSet.BOTTOM,
                    0
                )
                constraintSet.connect(
                    R.id.mainVideoContainer,
                    ConstraintSet.BOTTOM,
                    R.id.cardContainer,
                    ConstraintSet.BOTTOM,
                    60.dpToPxRoundedInt()
                )
            }
            // 应用变化
            constraintSet.applyTo(binding.feedVideoItemLayout)
        }
    }

    /**
     * The default eventParams map is built from the source item. state_type is "personal" when the
     * feed's user id equals the current account's id, and otherwise "visitor". A missing template
     * id or name becomes an empty string. The same map instance feeds the impression item and both
     * click events.
     */
    class VideoItem(
        sourceBean: FeedDisplayItem,
        val parentId: String?,
        val tabID: String,
        val eventParams: MutableMap<String, Any> = mutableMapOf(
            "entity_type" to sourceBean.feedType.value,
            "entity_id" to sourceBean.feedKey,
            "state_type" to if (sourceBean.feed.getUserId() == AccountManager.getCurrentUser()?.userId) "personal" else "visitor",
            "agent_template_id" to (sourceBean.feed.getTemplateId() ?: ""),
            "agent_template_name" to (sourceBean.feed.getTemplateName() ?: ""),
        )
    ) : IVideoItem by VideoStateItemDelegate.from(sourceBean),
        PlayItem,
        ImpressionItem by ImpressionItemImpl("sample_card_view", eventParams) {
        val feedItem = sourceBean
        val coverUrl = sourceBean.feed.feedCoverInfo.coverURL
        val templateTitle = sourceBean.feed.getTemplateName() ?: ""
        val usageCountText = sourceBean.formatViewCount
        /**
         * The ratio is computed from the item's width and height. setItem compares it against 1 to
         * pick the layout branch.
         */
        val videoRatio = AutoPlayUtils.ratio(sourceBean.getWidth(), sourceBean.getHeight())
        val videoRatioText = videoRatio.toString()

        /**
         * This model supplies the play state, progress and duration live data that playingState
         * merges.
         */
        override val playerViewModel: PlayerViewModel = sourceBean.toVideoItem()

        // true unless playing with a known duration and at least 300 left before the end
        val playingState: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().mergeThreeWithFlag(
            playerViewModel.playState,
            playerViewModel.progress,
            playerViewModel.duration,
        ) { playState, progress, duration ->
            playState != PlaybackState.PLAYING || (duration.intOrDefault() > 0 && (duration.intOrDefault() - progress.intOrDefault() < 300))
        }
    }
}
