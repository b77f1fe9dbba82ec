/*
 * Sends taps on a feed item's toolbar buttons into creation flows. A bind method stores the host
 * fragment and the toolbar state, and each click handler later reads the current feed item from
 * that state. Depending on the data, a click opens a React Native page built by LorbeRiaBuilder
 * through ReactNative, or the CreatorPanel create flow with a CreateInitParam. Analytics events
 * are tracked against the fragment before launching. A bind call must come before any click,
 * because model and the fragment fields are lateinit and throw if read while unset.
 */
package app.feed.ui

import analytics.Event
import androidx.fragment.app.Fragment
import annotations.ClaymoreServiceLoader
import app.feed3.getDescription
import app.feed3.getPreviewUrl
import app.log2.CreatorModule
import app.log2.Logger
import app.paging.BaseFragment
import app.lorberia.ImageParam
import app.lorberia.LorbeRiaBuilder
import app.lorberia.ReactNative
import app.status.CreateScene
import app.status.CreateType
import app.ui.context.findEventHostForFragment
import com.pelneren.moss.business.reactnative.core.api.RouterNavOptions
import com.pelneren.moss.common.bean.video.FeedType
import com.pelneren.moss.common.bean.video.getToolName
import com.pelneren.moss.common.bean.video.hasToolName
import com.pelneren.moss.common.bean.video.isImageEditTool
import com.pelneren.moss.common.bean.video.getTemplateId
import com.pelneren.moss.business.creator.api.bean.CreateInitParam
import com.pelneren.moss.common.model.event.EventModel
import com.pelneren.moss.common.ui.dialog.LoadingDialogView
import creatorpanel.CreatorPanel
import interceptor.VideoLikeStore
import video.detail.VideoDetailItemFragment

class VideoBottomActionButtonViewDelegate : ActionButtonContract.ToolbarActions {

    lateinit var _loadFragment: BaseFragment
    lateinit var _dialogFragment: LoadingDialogView
    lateinit var model: ActionButtonContract.ToolbarState

    /**
     * If both fragments were bound, the BaseFragment wins. If neither was bound, reading
     * _dialogFragment throws.
     */
    val fragment: Fragment
        get() = if (::_loadFragment.isInitialized) _loadFragment else _dialogFragment

    /**
     * Both bind paths share this binder. Each new state rebinds it to that state's likeStateSource
     * under the view lifecycle owner.
     */
    val observerBinder = VideoLikeStore()

    override fun LoadingDialogView.bindDialog(model: ActionButtonContract.ToolbarState) {
        _dialogFragment = this
        // The qualified this is needed because the receiver is the dialog, not the delegate.
        // Whichever bind ran last owns model.
        this@VideoBottomActionButtonViewDelegate.model = model
        model.stateItem.observe(viewLifecycleOwner) { state ->
            observerBinder.bind(viewLifecycleOwner, state.likeStateSource)
        }
    }

    override fun BaseFragment.bindLoadFragment(model: ActionButtonContract.ToolbarState) {
        _loadFragment = this
        this@VideoBottomActionButtonViewDelegate.model = model
        model.stateItem.observe(viewLifecycleOwner) { state ->
            observerBinder.bind(viewLifecycleOwner, state.likeStateSource)
        }
    }

    override fun onUseAsClick() {
        // Returns silently until a state holding a feed item has been emitted.
        val feedItem = model.stateItem.value?.feedItem ?: return
        val fragment = fragment
        // 图片模板 feed 使用选中的图片下标
        val groupIndex = feedItem.index
        val sourceFeed = if (feedItem.feedType == FeedType.ImageTemplateFeed) {
            // A negative index is clamped, so -1 selects image 0. Other feed types pass feedSource
            // unchanged.
            feedItem.feedSource.copy(selectedImageIndex = groupIndex.coerceAtLeast(0))
        } else {
            feedItem.feedSource
        }
        // This event fires in addition to the generic use_as_click below, not instead of it.
        if (feedItem.feedSource.isImageEditTool()) {
            Event("ai_edit_to_video_click", mapOf("entity_id" to feedItem.feedKey))
                .trackFragment(fragment)
        }
        Event("use_as_click", mapOf("function" to "i2v")).trackFragment(fragment)
        val sourceFeedItem = sourceFeed
        val templateId = sourceFeedItem.getTemplateId()
        // Playback controls are shown only for a non-empty template id on a
        // VideoDetailItemFragment host.
        if (!templateId.isNullOrEmpty() && fragment is VideoDetailItemFragment) {
            fragment.showPlaybackControls()
        }
        // 优先使用工具配置中的 schema，否则由 toolID 拼接
        val schema = model.actionInfo.value
            ?.getRightBtnSchemaValue()?.takeIf { it.isNotEmpty() }
            ?: sourceFeedItem.modelParameter.toolParam?.toolID
                ?.takeIf { it.isNotEmpty() }?.let { "hailuovideocn://tools?page=$it" }
        if (schema != null) {
            // With no attached activity nothing launches, but the events above were already
            // tracked.
            val activity = fragment.activity ?: return
            val option = LorbeRiaBuilder.buildFromSchema(schema) {
                sourceFeedItem.modelParameter.toolParam?.vibeToolInputs?.let { jsonElement ->
                    putRawJson("vibeToolInputs", jsonElement.toString())
                }
                // The image uses the outer feedItem, not the index-adjusted copy, for its
                // description and preview.
                putJsonParam(
                    "image", ImageParam(
                        fileID = feedItem.getDescription(),
                        imageUri = feedItem.getPreviewUrl(),
                    )
                )
            }
            // buildFromSchema may return null, in which case nothing is launched.
            option?.let { option -> ClaymoreServiceLoader.loadFirst(ReactNative::class.java).launch(activity, option) }
        } else {
            // requireActivity throws when detached, whereas the schema branch returns quietly.
            ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java).openCreate(
                fragment.requireActivity(),
                CreateInitParam(feedAsset = sourceFeedItem,
                createScene = CreateScene.VIDEO_IT,
                type = CreateType.I2V),
                EventModel(fragment.findEventHostForFragment()?.title.orEmpty())
            )
        }
    }

    override fun onBananaCreateClick() {
        val feedItem = model.stateItem.value?.feedItem ?: return
        val fragment = fragment
        Event("banana_create_click").trackFragment(fragment)
        // The event model here is value2 cast to EventModel, or null if it is not one.
        // onUseAsClick builds a new one from the title instead.
        if (feedItem.feedType.isOmni) {
            // Omni模板用OMNI_REFERENCE + OMNI
            ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java).openCreate(
                fragment.requireActivity(),
                CreateInitParam(feedAsset = feedItem.feedSource,
                createScene = CreateScene.OMNI_REFERENCE,
                type = CreateType.OMNI),
                fragment.findEventHostForFragment()?.value2 as? EventModel
            )
        } else {
            // 普通 A2I 流程
            val groupIndex = feedItem.index
            val sourceFeedItem = if (feedItem.feedType == FeedType.ImageTemplateFeed) {
                // Same index clamping as in onUseAsClick, so image template feeds keep their
                // selected image.
                feedItem.feedSource.copy(selectedImageIndex = groupIndex.coerceAtLeast(0))
            } else {
                feedItem.feedSource
            }
            ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java).openCreate(
                fragment.requireActivity(),
                CreateInitParam(feedAsset = sourceFeedItem,
                createScene = CreateScene.IMAGE_REFERENCE,
                type = CreateType.A2I),
                fragment.findEventHostForFragment()?.value2 as? EventModel
            )
        }
    }

    /**
     * Feeds with a tool name reopen their tool page in React Native sliding from the bottom. Any
     * other feed opens the plain create panel.
     */
    override fun onReuseClick() {
        val fragment = fragment
        val baseFeedItem = model.stateItem.value?.feedItem
        val feedItem = baseFeedItem?.feedSource
        // Once feedItem is non-null, baseFeedItem is non-null too. The extra check only lets the
        // compiler treat it as non-null.
        if (feedItem != null && feedItem.hasToolName() && baseFeedItem != null) {
            (fragment.activity ?: return).let {
                Event("edit_again_click", mapOf("entity_id" to baseFeedItem.feedKey)).trackFragment(fragment)
                Event("reuse_create_click").trackFragment(fragment)
                ClaymoreServiceLoader.loadFirst(ReactNative::class.java).launch(
                    it,
                    LorbeRiaBuilder.build(feedItem.resolveRnBundleName(), feedItem.getToolName(), RouterNavOptions("slide_bottom")) {
                        putJsonParam(
                            "image", ImageParam(
                                fileID = baseFeedItem.getDescription(),
                                imageUri = baseFeedItem.getPreviewUrl(),
                                entrance = "detail_edit_again"
                            )
                        )
                        feedItem.modelParameter.toolParam?.vibeToolInputs?.let { jsonElement ->
                            putRawJson("vibeToolInputs", jsonElement.toString())
                        }
                    }
                )
            }
        } else {
            // Here the activity check comes before tracking. A null feed still tracks
            // reuse_create_click, then logs a warning and returns.
            val activity = fragment.activity ?: return
            Event("reuse_create_click").trackFragment(fragment)
            if (feedItem == null) {
                Logger.warn(CreatorModule.INSTANCE, "Creator") { "feed is null" }
                return
            }
            if (!feedItem.getTemplateId().isNullOrEmpty() && fragment is VideoDetailItemFragment) {
                fragment.showPlaybackControls()
            }
            // Only feedAsset is set, so scene and type keep CreateInitParam's defaults.
            ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java).openCreate(
                activity,
                CreateInitParam(feedAsset = feedItem),
                fragment.findEventHostForFragment()?.value2 as? EventModel
            )
        }
    }
}
