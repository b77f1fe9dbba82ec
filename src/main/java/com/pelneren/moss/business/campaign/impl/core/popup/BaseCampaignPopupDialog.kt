/*
 * A bottom-sheet popup that shows one campaign feed, passed in through its parcelable arguments,
 * and handles the close, mute and call-to-action taps. When the view is created it reads the feed,
 * hands it to the fragment's view model and styles the sharer mention. It then lets subclasses
 * react, switches 9:16 video to a full-height black layout, and starts video playback or an image
 * carousel. A CTA tap goes through an overridable resolve step, then runs the action at once or
 * waits for a login from the host screen. While its view exists it listens on the default EventBus
 * so that a video-create event closes it, and a one-shot callback runs on dismiss.
 */
package com.pelneren.moss.business.campaign.impl.core.popup

import app.account.AccountManager
import annotations.ClaymoreServiceLoader
import app.campaign.ui.CampaignDialogPopupBinding
import app.common3.dpToPxRoundedInt
import app.log2.Logger
import app.relink.Navigator
import app.status.CreateScene
import app.ui.context.LoginLauncher
import app.campaign.viewmodel.CampaignFeedViewModel
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.content.DialogInterface
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.pelneren.moss.business.campaign.api.bean.CampaignClickAction
import com.pelneren.moss.business.campaign.api.bean.CampaignFeed
import com.pelneren.moss.business.campaign.impl.core.R
import com.pelneren.moss.common.ui.activity.ContainerActivity
import com.pelneren.moss.common.ui.context.LoginConfig
import com.pelneren.moss.common.ui.dialog.BaseBottomSheetDialogFragment
import com.pelneren.moss.common.uikit.MentionTextBinder
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.dismissSafely
import creatorpanel.CreatorPanel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import app.processing.VideoCreateEvent
import org.greenrobot.eventbus.ThreadMode
import media.MediaType

/**
 * Subclasses hook in through onArgsFeedBound and resolveClickAction; the rest of the popup flow is
 * fixed here.
 */
abstract class BaseCampaignPopupDialog : BaseBottomSheetDialogFragment() {

    companion object {

        const val LOG_TAG = "CampaignPopupDialog"

        /**
         * Bundle key that must hold an Args parcelable; without it args is null and the popup
         * dismisses itself during onViewCreated.
         */
        const val ARGS_KEY = "campaign_args"
    }

    /**
     * Fragment-scoped view model, also given to the binding; it holds the feed, the click action
     * and the showDetail flag that doubles as the mute state.
     */
    val viewModel: CampaignFeedViewModel by viewModels()

    /**
     * Null when the binding is missing or of another type, which is why every use below is
     * null-safe.
     */
    val viewBinding: CampaignDialogPopupBinding?
        get() = binding as? CampaignDialogPopupBinding

    override val draggable: Boolean = true

    override val layoutRes: Int = R.layout.campaign_dialog_popup

    // 9:16 videos take the full screen height minus the status bar
    override val peekHeight: Int by lazy {
        // Lazy, so it is computed on first access and needs an attached context; e.g. a 2400 px
        // screen with a 100 px status bar gives 2300, while other media use WRAP_CONTENT.
        if (args?.feed?.mediaType == MediaType.VIDEO_9_16) {
            ResourceUtils.getScreenHeight(requireContext()) - ResourceUtils.getStatusBarHeight(requireContext())
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * Invoked from onDismiss and then cleared, so it runs at most once.
     */
    var dismissCallback: (() -> Unit)? = null

    /**
     * Read once on first access; later changes to the arguments bundle are not seen.
     */
    private val args: Args? by lazy {
        arguments?.getParcelable(ARGS_KEY)
    }

    val popupArgs: Args?
        get() = args

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoCreateEvent(event: VideoCreateEvent) {
        Logger.logInfo(LOG_TAG) { "onVideoCreateEvent: dismiss" }
        dismissSafely()
    }

    override fun bindView(view: View) = CampaignDialogPopupBinding.bindDefault(view).also {
        it.viewModel = this.viewModel
        it.popupDialog = this
        it.lifecycleOwner = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with unregister in onDestroyView; it happens before the null-feed early return,
        // so registering and unregistering stay balanced on that path too.
        EventBus.getDefault().register(this)
        val feed = args?.feed
        if (feed == null) {
            Logger.logWarning(LOG_TAG) { "initViews aborted: args.feed is null, dismiss" }
            dismissSafely()
            return
        }
        Logger.logInfo(LOG_TAG) { "initViews: feedId=${feed.feedId}, mediaType=${feed.mediaType}, source=${args?.source}" }
        viewModel.setFeed(feed)
        showSharerName()
        // The non-null assertion holds because feed was just read from args and checked.
        onArgsFeedBound(args!!, feed)
        if (feed.mediaType == MediaType.VIDEO_9_16) {
            applyVideoLayout()
        }
        // Runs after applyVideoLayout so the margin targets the final layout.
        updateBottomMargin(feed.mediaType)
        if (feed.mediaType.isVideo()) {
            // Receives the same showDetail value that onMuteClick toggles.
            viewBinding?.videoView?.startVideo(feed, viewLifecycleOwner, viewModel.showDetail)
        } else if (feed.mediaType.isImage()) {
            viewBinding?.imageCarousel?.bind(feed.imageUrls, viewLifecycleOwner)
        }
    }

    open fun onArgsFeedBound(args: Args, feed: CampaignFeed) {}

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cleared after invoking so a repeated dismiss does not call it again.
        dismissCallback?.invoke()
        dismissCallback = null
    }

    // Full-height layout for 9:16 video: moves the button row into the content layout
    // and stacks text and CTA above the bottom safe area
    private fun applyVideoLayout() {
        val binding = viewBinding ?: return
        val contentLayout = binding.contentLayout ?: return

        val params = contentLayout.layoutParams
        params.height = ConstraintLayout.LayoutParams.MATCH_PARENT
        contentLayout.layoutParams = params

        val buttonRow = binding.buttonRow
        val dragLayout = binding.dragLayout
        if (buttonRow != null && dragLayout != null) {
            // A View can have only one parent, so it must be removed from dragLayout before being
            // added to contentLayout, or Android throws.
            dragLayout.removeView(buttonRow)
            contentLayout.addView(buttonRow)
        }

        binding.imageFrame?.setBackgroundColor(Color.BLACK)
        binding.root.setBackgroundColor(Color.BLACK)

        binding.imageFrame?.let { frame ->
            val frameParams = frame.layoutParams
            // The image frame shrinks to a 78 dp strip on the black background.
            frameParams.height = dpToPxRoundedInt(78)
            frame.layoutParams = frameParams
        }

        val constraint = ConstraintSet()
        constraint.clone(contentLayout)
        // Clearing the top anchors first lets the bottom links take effect; the result is the safe
        // area pinned to the bottom, the CTA above it, and the full-width text above the CTA.
        constraint.clear(R.id.campaignBottomSafeArea, ConstraintSet.TOP)
        constraint.connect(R.id.campaignBottomSafeArea, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        constraint.clear(R.id.campaignCtaContainer, ConstraintSet.TOP)
        constraint.connect(R.id.campaignCtaContainer, ConstraintSet.BOTTOM, R.id.campaignBottomSafeArea, ConstraintSet.TOP)
        constraint.connect(R.id.campaignTextContainer, ConstraintSet.BOTTOM, R.id.campaignCtaContainer, ConstraintSet.TOP)
        constraint.connect(R.id.campaignTextContainer, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraint.connect(R.id.campaignTextContainer, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraint.applyTo(contentLayout)
    }

    private fun updateBottomMargin(mediaType: MediaType) {
        // For example, 99 dp at density 3 becomes 297 px; other media get 8 dp.
        val targetMarginDp = if (mediaType == MediaType.VIDEO_9_16) 99 else 8
        val targetMarginPx = dpToPxRoundedInt(targetMarginDp)
        val imageView = viewBinding?.backgroundImage ?: return
        val params = imageView.layoutParams as? FrameLayout.LayoutParams ?: return
        // Skips the layout update when the margin already matches.
        if (params.bottomMargin == targetMarginPx) return
        params.bottomMargin = targetMarginPx
        imageView.layoutParams = params
    }

    /**
     * The default passes the action through unchanged; an override may swap it, e.g. via
     * overrideClickActionWithTool, and must call onResolved for the tap to do anything.
     */
    open fun resolveClickAction(
        args: Args,
        clickAction: CampaignClickAction,
        feedId: String,
        onResolved: (CampaignClickAction) -> Unit
    ) {
        onResolved(clickAction)
    }

    /**
     * Keeps insertion order, always includes source and skips null fields; e.g. source "push" with
     * toolId "t1" gives {source=push, tool_id=t1}.
     */
    fun buildTrackingParams(args: Args): Map<String, Any> {
        return LinkedHashMap<String, Any>().apply {
            put("source", args.source)
            args.function?.let { put("function", it) }
            args.deeplink?.let { put("deeplink", it) }
            args.agentTemplateId?.let { put("agent_template_id", it) }
            args.shareId?.let { put("share_id", it) }
            args.templateId?.let { put("template_id", it) }
            args.toolId?.let { put("tool_id", it) }
            args.channel?.let { put("channel", it) }
        }
    }

    private fun showSharerName() {
        // A null or blank name leaves both texts untouched.
        val sharer = args?.feed?.sharerUserName?.trim().orEmpty()
        Logger.logInfo(LOG_TAG) { "applySharerUserNameStyle: sharer=$sharer" }
        if (sharer.isEmpty()) return
        val template = com.pelneren.moss.common.resource.R.string.someone_share_with_you
        viewBinding?.primaryText?.let { MentionTextBinder.bindMention(it, sharer, template) }
        viewBinding?.secondaryText?.let { MentionTextBinder.bindMention(it, sharer, template) }
    }

    fun onCloseClick() {
        Logger.logInfo(LOG_TAG) { "onCloseClick" }
        dismissSafely()
    }

    fun onCtaClick() {
        // Reads args once so the checks and the later use see the same value.
        val currentArgs = args
        if (currentArgs == null) {
            Logger.logWarning(LOG_TAG) { "onCtaClick: args is null" }
            return
        }
        val clickAction = viewModel.clickAction
        if (clickAction == null) {
            Logger.logWarning(LOG_TAG) { "onCtaClick: clickAction is null" }
            return
        }
        // A null feedId becomes empty, which later skips the tool-id update.
        val feedId = currentArgs.feed.feedId.orEmpty()
        Logger.logInfo(LOG_TAG) { "onCtaClick: action=${clickAction::class.simpleName}, feedId=$feedId, source=${currentArgs.source}" }
        resolveClickAction(currentArgs, clickAction, feedId) { resolved ->
            if (AccountManager.isLoggedIn()) {
                handleClickAction(resolved)
            } else {
                val loginChecker = findLoginCheckHost()
                if (loginChecker == null) {
                    Logger.logWarning(LOG_TAG) { "onCtaClick: host has no ILoginCheck, skip login" }
                    // With no login host the tap is dropped.
                    return@resolveClickAction
                }
                loginChecker.doAfterLogin(LoginConfig("campaign"), null) { isLoggedIn ->
                    if (isLoggedIn && isAdded) {
                        if (feedId.isNotBlank()) {
                            // Launched on the fragment's lifecycleScope without waiting for it, so
                            // the action below runs at once.
                            launchToolIdUpdate(feedId)
                        }
                        handleClickAction(resolved)
                    }
                }
            }
        }
    }

    fun onMuteClick() {
        viewModel.toggleDetail()
        // If showDetail has no value after the toggle, the video is treated as muted.
        val isMuted = viewModel.showDetail.value ?: true
        viewBinding?.videoView?.setMuted(isMuted)
        Logger.logInfo(LOG_TAG) { "onMuteClick: isMuted=$isMuted" }
    }

    // Prefers the container activity's hosted fragment, then the activity itself
    private fun findLoginCheckHost(): LoginLauncher? {
        val hostActivity = activity ?: return null
        val containerFragment = (hostActivity as? ContainerActivity<*>)?.fragment
        // A hosted fragment that is a LoginLauncher wins over the activity.
        return containerFragment as? LoginLauncher ?: hostActivity as? LoginLauncher
    }

    private fun handleClickAction(action: CampaignClickAction) {
        when (action) {
            is CampaignClickAction.OpenUri -> {
                // Opens the URI with the first Navigator the service loader returns.
                ClaymoreServiceLoader.loadFirst(Navigator::class.java).open(requireContext(), action.uri)
            }

            is CampaignClickAction.Recreate -> {
                // Does nothing if the fragment is no longer attached to an activity.
                val activity = getActivity() ?: return
                ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java).startCreateFromFeed(activity, action.feed, CreateScene.SAME_STYLE)
            }
        }
    }

    private fun launchToolIdUpdate(feedId: String) {
        lifecycleScope.launch {
            feedId.updateToolId()
        }
    }

    fun overrideClickActionWithTool(clickAction: CampaignClickAction, toolId: String?): CampaignClickAction {
        // With a null toolId the original action stands; otherwise any action is replaced by an
        // OpenUri whose page is the toolId, e.g. "abc" gives page=abc.
        if (toolId == null) return clickAction
        val uri = "exampleapp://tools?page=$toolId"
        Logger.logInfo(LOG_TAG) { "onCtaClick: overriding with toolID=$toolId -> $uri" }
        return CampaignClickAction.OpenUri(uri)
    }

    /**
     * Only feed and source are required; the optional fields feed buildTrackingParams.
     */
    @Parcelize
    data class Args(
        val feed: CampaignFeed,
        val source: String,
        val agentTemplateId: String? = null,
        val shareId: String? = null,
        val templateId: String? = null,
        val toolId: String? = null,
        val channel: String? = null,
        val deeplink: String? = null,
        val function: String? = null
    ) : Parcelable
}
