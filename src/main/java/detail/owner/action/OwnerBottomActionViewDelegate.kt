/*
 * Routes the bottom-action clicks on an owner's feed detail page to analytics events and then to a
 * React Native page, the creator panel or the more dialog. bindFeed must run before any handler,
 * because it fills the lateinit fragment and state that every handler reads. Each handler takes
 * the current display item from the state and returns early when there is none. Tool feeds and a
 * non-empty user schema are launched through LorbeRiaBuilder and ReactNative; the other paths call
 * CreatorPanel.show with a scene and type chosen from the feed type.
 */
package detail.owner.action

import analytics.Event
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
import com.pelneren.moss.business.detail.impl.R
import com.pelneren.moss.business.creator.api.bean.CreateInitParam
import com.pelneren.moss.business.detail.api.VideoMoreDialogArgs
import com.pelneren.moss.business.reactnative.core.api.RouterNavOptions
import com.pelneren.moss.common.bean.video.FeedType
import com.pelneren.moss.common.bean.video.isImageEditTool
import com.pelneren.moss.common.model.event.EventModel
import com.pelneren.moss.common.util.ResourceUtils
import creatorpanel.CreatorPanel
import detail.video.DetailNavigator
import video.detail.VideoDetailItemFragment

class OwnerBottomActionViewDelegate : FeedDisplayContract.FeedDisplayActions {
    /**
     * Both lateinit fields are set only by bindFeed; a click handler that runs before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragment: BaseFragment
    private lateinit var model: FeedDisplayContract.FeedDisplayState

    /**
     * bindFeed is a member extension, so callers need the delegate in scope, for example
     * with(delegate) { host.bindFeed(state) }; the this@ qualifiers write the delegate's fields
     * rather than the receiver's.
     */
    fun BaseFragment.bindFeed(model: FeedDisplayContract.FeedDisplayState) {
        this@OwnerBottomActionViewDelegate.fragment = this
        this@OwnerBottomActionViewDelegate.model = model
    }

    override fun onLikeClicked() {
        val fragment = fragment
        val item = model.displayItems.value ?: return
        val feed = item.feedSource

        // Feeds with a tool name track two events, open the tool's React Native page and stop; all
        // other feeds fall through to the creator panel.
        if (feed.hasToolName) {
            Event("edit_again_click", mapOf("entity_id" to item.feedKey)).trackFragment(fragment)
            Event("reuse_create_click").trackFragment(fragment)

            // rnBundleFor picks the create bundle when the tool id is null, empty or image_edit,
            // and the vibe bundle otherwise; pageType carries the tool name.
            ClaymoreServiceLoader.loadFirst(ReactNative::class.java).launch(
                fragment.requireActivity(),
                LorbeRiaBuilder.build(
                    bundleName = feed.rnBundleFor(),
                    pageType = item.feedSource.getToolName,
                    navOptions = RouterNavOptions(animation = "slide_bottom"),
                ) {
                    // The image parameter takes fileID from getDescription and imageUri from
                    // getPreviewUrl; the entrance value tags the launch as coming from detail
                    // edit-again.
                    putJsonParam("image", ImageParam(
                        fileID = item.getDescription,
                        entrance = "detail_edit_again",
                        imageUri = item.getPreviewUrl,
                    ))

                    // Pass the tool's vibe inputs along when present
                    feed.modelParameter.toolParam?.vibeToolInputs?.let {
                        putRawJson("vibeToolInputs", it.toString())
                    }
                },
            )
            // Without this return a tool feed would also open the creator panel below.
            return
        }

        Event("reuse_create_click").trackFragment(fragment)
        if (feed == null) {
            Logger.warn(CreatorModule.INSTANCE, TAG) { "feed is null" }
            return
        }
        // A non-empty templateId shows the playback controls, but only when the fragment is a
        // VideoDetailItemFragment; any other fragment is skipped by the safe cast.
        val isSore = !feed.templateId.isNullOrEmpty()
        if (isSore) {
            (fragment as? VideoDetailItemFragment)?.showPlaybackControls()
        }

        // extendModeString yields "extend" only when the feed's video or audio reference mode is
        // extend, and null otherwise. eventModel is null unless the event host's value2 is an
        // EventModel.
        ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java).show(
            fragment.requireActivity(),
            feed,
            extendModeString = feed.extendModeString(),
            eventModel = fragment.findEventHostForFragment()?.value2 as? EventModel,
        )
    }

    override fun onShareClicked() {
        val fragment = fragment
        val item = model.displayItems.value ?: return
        Event("banana_create_click").trackFragment(fragment)

        // Galdelin and omni feeds that fail the eligibility check show a toast and never reach the
        // creator panel.
        if (item.feedType.isGaldelinFeed || item.feedType.isOmniFeed) {
            // A Galdelin or omni feed that fails isFeedEligible shows a toast and returns before
            // the panel is loaded.
            if (model.isFeedEligible(item.feedSource).not()) {
                ResourceUtils.showToast(R.string.galdelin_omi_ref_disable)
                return
            }
        }

        val creatorPanel = ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java)
        // Galdelin and omni feeds open with OMNI_REFERENCE and OMNI; every other feed opens with
        // IMAGE_REFERENCE and A2I.
        if (item.feedType.isGaldelinFeed || item.feedType.isOmniFeed) {
            creatorPanel.show(
                fragment.requireActivity(),
                item.feedSource,
                createScene = CreateScene.OMNI_REFERENCE,
                typeName = CreateType.OMNI,
                eventModel = fragment.findEventHostForFragment()?.value2 as? EventModel,
            )
        } else {
            val feed = if (item.feedType == FeedType.ImageTemplateFeed) {
                // The copy carries the selected index, clamped at zero: an index of -1 becomes 0,
                // and 2 stays 2. item.feedSource itself is left as it was.
                val updatedPreviewList = item.feedSource.copy(selectedImageIndex = item.index.coerceAtLeast(0))
                updatedPreviewList
            } else {
                item.feedSource
            }

            creatorPanel.show(
                fragment.requireActivity(),
                feed,
                createScene = CreateScene.IMAGE_REFERENCE,
                typeName = CreateType.A2I,
                eventModel = fragment.findEventHostForFragment()?.value2 as? EventModel,
            )
        }
    }

    override fun onDownloadClicked() {
        val fragment = fragment
        val item = model.displayItems.value ?: return
        val feed = if (item.feedType == FeedType.ImageTemplateFeed) {
            val updatedPreviewList = item.feedSource.copy(selectedImageIndex = item.index.coerceAtLeast(0))
            updatedPreviewList
        } else {
            item.feedSource
        }
        // ai_edit_to_video_click fires only for image edit tool feeds, while use_as_click fires on
        // every call.
        if (item.feedSource.isImageEditTool()) {
            Event("ai_edit_to_video_click", mapOf("entity_id" to item.feedKey)).trackFragment(fragment)
        }
        Event("use_as_click", mapOf("function" to "i2v")).trackFragment(fragment)
        val isSore = !feed.templateId.isNullOrEmpty()

        if (isSore) {
            (fragment as? VideoDetailItemFragment)?.showPlaybackControls()
        }

        val userInfo = model.userInfo.value
        // A null or empty rightBtnSchema counts as absent and sends the flow to the creator panel
        // with VIDEO_IT and I2V.
        val schemaStr = userInfo?.rightBtnSchema?.takeIf { it.isNotEmpty() }
        if (schemaStr != null) {
            // A fragment with no activity returns here without launching anything.
            val activity = fragment.activity ?: return
            val params = LorbeRiaBuilder.buildFromSchema(schemaStr) {
                // Pass the tool's vibe inputs along when present
                feed.modelParameter.toolParam?.vibeToolInputs?.let {
                    putRawJson("vibeToolInputs", it.toString())
                }

                putJsonParam("image", ImageParam(
                    fileID = item.getDescription,
                    imageUri = item.getPreviewUrl,
                ))
            }

            // When buildFromSchema returns null, nothing is launched and nothing is logged.
            if (params != null) {
                ClaymoreServiceLoader.loadFirst(ReactNative::class.java).launch(activity, params)
            }
        } else {
            ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java).show(
                fragment.requireActivity(),
                feed,
                createScene = CreateScene.VIDEO_IT,
                typeName = CreateType.I2V,
                eventModel = fragment.findEventHostForFragment()?.value2 as? EventModel,
            )
        }
    }

    /**
     * Tracks download_click, then opens the more dialog for the current item alone, limited to the
     * download action and hosted in the fragment's child fragment manager.
     */
    override fun onDetach() {
        val fragment = fragment
        val item = model.displayItems.value ?: return
        Event("download_click").trackFragment(fragment)

        ClaymoreServiceLoader.loadFirst(DetailNavigator::class.java).showVideoMoreDialog(
            fragment.childFragmentManager,
            VideoMoreDialogArgs(
                displayItems = listOf(item),
                onlyShowDownload = true,
            )
        )
    }

    private companion object {
        private const val TAG = "Creator"
    }
}
