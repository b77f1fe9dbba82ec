/*
 * Bottom sheet offering actions on one or more feed display items passed in as
 * VideoMoreDialogArgs: favorite, add to or remove from folder, delete, report, download with or
 * without watermark, copy link and share. show puts the args into the fragment's arguments, and
 * the nested ViewModel is built from them by its factory. The ViewModel precomputes the action
 * list, button texts, flags and per-item download URL lists that the data binding reads. Click
 * handlers on the fragment run in lifecycleScope, refetch download URLs through the ViewModel when
 * the held lists are blank, then save, track and dismiss. As a ShareContentGenerator the fragment
 * also builds link, video and image share payloads, caching downloaded media in MediaCache by URL.
 */
package app.imagedownload

import analytics.Event
import analytics.downloadResultType
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import app.account.AccountManager
import app.common3.dpToPxRoundedInt
import app.feed3.getDescription
import app.feed3.getUri
import app.feed3.getVideoUrls
import app.imagedownload.MoreActionItemBinder.ListItem
import app.login.LoginChecker
import com.pelneren.moss.business.detail.impl.ui.post.VideoPostActivity
import app.login.LoginCheck
import app.login.UserApi
import app.paging.BaseFragment
import app.paging.StatefulViewModel
import app.params.getParcelableValue
import app.params.putContainerData
import app.ui.context.findEventHostForFragment
import app.wallet2.ConfigService
import appenv.AppContext
import annotations.ClaymoreServiceLoader
import com.bumptech.glide.Glide
import com.drakeet.multitype.MultiTypeAdapter
import com.pelneren.moss.business.detail.api.VideoMoreDialogArgs
import com.pelneren.moss.business.detail.impl.R
import com.pelneren.moss.business.feed.api.AddToFolderArgs
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.business.setting.api.bean.ReportDialogArgs
import com.pelneren.moss.business.share.api.ImmutableShareEventParamsModel
import com.pelneren.moss.business.share.api.ShareApi
import com.pelneren.moss.business.share.api.ShareContentGenerator
import com.pelneren.moss.business.share.api.ShareImage
import com.pelneren.moss.business.share.api.ShareUrl
import com.pelneren.moss.business.share.api.ShareVideo
import com.pelneren.moss.business.wallet.api.SubscribeParam
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.bean.video.FeedType
import com.pelneren.moss.common.bean.video.getMediaPrompt
import com.pelneren.moss.common.bean.video.getUserId
import com.pelneren.moss.common.bean.video.isAudioFeed
import com.pelneren.moss.common.bean.video.isBookmarked
import com.pelneren.moss.common.model.event.wallet.SubscribeEventModel
import com.pelneren.moss.common.ui.dialog.BaseBottomSheetDialogFragment
import com.pelneren.moss.common.ui.dialog.ConfirmDialog
import com.pelneren.moss.common.ui.dialog.LoadingDialogView
import com.pelneren.moss.common.ui.dialog.info.BottomInfoDialogFragment
import com.pelneren.moss.common.ui.dialog.info.InfoDialogHelper
import com.pelneren.moss.common.uikit.widget.ButtonStyles
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.dismissSafely
import com.pelneren.moss.common.util.logTag
import detail.databinding.DetailVideoMoreDialogBinding
import detail.repo.DetailRepo
import app.executor.AppDispatchers
import events.VideoFavoriteStateStore
import feed2.FeedApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log2.Logger
import mediacache.MediaCache
import videostate.IVideoItem
import videostate.VideoStateItemDelegate
import java.lang.ref.SoftReference

class DetailVideoMoreDialog : BaseBottomSheetDialogFragment(),
    LoginChecker by LoginCheck(),
    ShareContentGenerator {
    companion object {
        /**
         * Shows the more dialog for the given items; does nothing when there are no items.
         *
         * @param fragmentManager Host fragment manager.
         * @param args Dialog arguments.
         */
        fun show(
            fragmentManager: FragmentManager,
            args: VideoMoreDialogArgs
        ) {
            // The early return matters because the ViewModel calls displayItems.first() in several
            // initializers, and first() throws on an empty list.
            if (args.displayItems.isEmpty()) {
                return
            }
            val dialog = DetailVideoMoreDialog()
            // The args travel in the arguments bundle so that the viewModels factory below can
            // read them back with requireArguments(), including after the fragment is recreated.
            dialog.arguments = Bundle().also {
                it.putContainerData(args)
            }
            dialog.show(fragmentManager, "DetailVideoMoreDialog")
        }
    }

    /**
     * Built only on the first getShareAdapter call, so the click listeners it registers capture
     * this fragment after its view model can be reached.
     */
    @get:JvmName("lazyShareAdapter")
    private val shareAdapter by lazy { createShareAdapter() }
    /**
     * The factory lambda runs only when _viewModel is first read, so the arguments must already be
     * set, as show does; a missing value fails at the !! on that first read.
     */
    private val _viewModel: ViewModel by viewModels<ViewModel> {
        val args = requireArguments().getParcelableValue<VideoMoreDialogArgs>()!!
        ViewModel.ViewModelFactory(args)
    }
    /**
     * Bound to the activity and the view model's favorite source in initViews; onFavoriteClick
     * relies on that binding having happened.
     */
    private val favoriteHelper = VideoFavoriteStateStore()

    /**
     * Holds everything the layout binds for the sheet; feedId, favoriteState and
     * favoriteStateSource are not declared here and come from its supertypes, with IVideoItem
     * delegated to a state item built from the first display item.
     */
    class ViewModel(
        val videoMoreDialogArgs: VideoMoreDialogArgs
    ) : StatefulViewModel(), IVideoItem by VideoStateItemDelegate.from(videoMoreDialogArgs.displayItems.first()) {
        // Ownership is judged from the first item only and is computed once at construction; it
        // selects which download label the owner sees.
        val isOwnerState = videoMoreDialogArgs.displayItems.first().feed.getUserId() == AccountManager.getCurrentUser()?.realUserId
        // Maps the equity LiveData to true when privilegeType is 0, which onDownloadClick treats
        // as needing the subscribe page; the value stays null until the LiveData has emitted.
        val upgradeRequiredState: LiveData<Boolean> =
            ClaymoreServiceLoader.loadFirst(ConfigService::class.java).getEquityLiveData()
                .map { it.privilegeType == 0 }
        // Entering from the folder scene swaps delete and add-to-folder for remove-from-folder;
        // the three flags below are fixed from this one comparison.
        private val isInScene = videoMoreDialogArgs.entranceScene == "folder"
        val canDeleteState = !isInScene
        val canAddToFolderState = !isInScene
        val isInFolderState = isInScene
        // Order is built by inserting at index 1: outside a folder it goes [FAVORITE, FEEDBACK]
        // then [FAVORITE, DELETE, FEEDBACK] then [FAVORITE, ADD_TO_FOLDER, DELETE, FEEDBACK];
        // inside a folder it becomes [FAVORITE, REMOVE_FROM_FOLDER, FEEDBACK].
        val actionItems: List<ListItem> = mutableListOf<ListItem>().apply {
            // The favorite label and selected flag are read once from favoriteState at
            // construction; an absent state gives an empty label and an unselected item.
            add(
                ListItem(
                    ListItem.Type.FAVORITE, favoriteState.value?.getFavoriteButtonText() ?: "",
                    StateListDrawable().apply {
                        // The selected state shows the unfavorite icon, so a favorited item offers
                        // the undo action; the empty IntArray state is the fallback and must be
                        // added last to match.
                        addState(
                            intArrayOf(android.R.attr.state_selected), ResourceUtils.getDrawable(
                                R.drawable.unfavorite_24)!!
                        )
                        addState(IntArray(0), ResourceUtils.getDrawable(
                            R.drawable.favorite_24)!!)
                    },
                    isSelected = favoriteState.value?.isFavorite ?: false
                )
            )
            add(
                ListItem(
                    ListItem.Type.FEEDBACK,
                    ResourceUtils.getString(R.string.video_report),
                    ResourceUtils.getDrawable(R.drawable.feedback)!!
                )
            )
            // The two inserts at index 1 run in this order, so ADD_TO_FOLDER lands before DELETE
            // in the final list.
            if (!isInScene) {
                add(
                    1,
                    ListItem(
                        ListItem.Type.DELETE,
                        ResourceUtils.getString(R.string.button_delete),
                        ResourceUtils.getDrawable(R.drawable.delete)!!
                    )
                )
            }
            if (!isInScene) {
                add(
                    1,
                    ListItem(
                        ListItem.Type.ADD_TO_FOLDER,
                        ResourceUtils.getString(R.string.video_add_to_folder),
                        ResourceUtils.getDrawable(R.drawable.detail_add_to_folder)!!
                    )
                )
            }
            if (isInScene) {
                add(
                    1,
                    ListItem(
                        ListItem.Type.REMOVE_FROM_FOLDER,
                        ResourceUtils.getString(R.string.video_remove_from_folder),
                        ResourceUtils.getDrawable(R.drawable.detail_remove_from_folder)!!
                    )
                )
            }
            // Items share the screen width minus the horizontal padding equally.
            val width = (ResourceUtils.getScreenWidth(
                AppContext.holder.context) - dpToPxRoundedInt(12) * 2) / size
            // Example: a 1080 px wide screen at density 3 gives 1080 minus 72 px of padding, 1008,
            // and across four items integer division makes each 252 px wide.
            this.forEach {
                it.width = width
            }
        }
        // Read once; the watermark policy link in initViews only reacts when this is true.
        val canShareState = ClaymoreServiceLoader.loadFirst(UserApi::class.java)
            .isGuestAllowed()
        // Looks up the label and rewrites two exact label values to different casing before
        // prefixing the download label; for example a resource reading "Without Watermark" gives
        // the download label, a space, then "Without watermark". Any other value is used
        // unchanged.
        fun buildDownloadText(resId: Int): String {
            var ret = ResourceUtils.getString(resId)
            if (ret == "With Watermark") {
                ret = "with watermark"
            } else if (ret == "Without Watermark") {
                ret = "Without watermark"
            }
            return ResourceUtils.getString(R.string.button_download) + " " + ret
        }
        // Owners see the with-watermark label on the main download button, everyone else sees the
        // bare download label.
        val downloadText = if (isOwnerState) buildDownloadText(R.string.btn_download_with_watermark) else ResourceUtils.getString(R.string.button_download)
        val downloadWithoutWatermarkText = buildDownloadText(R.string.btn_download_without_watermark)
        // One entry per display item, in the same order, possibly null or empty; these are vars
        // because fetchDownloadUrl replaces both lists together.
        var withWatermarkUrls = videoMoreDialogArgs.displayItems.map { it.getVideoUrls().downloadURLWithWatermark }
        var withoutWatermarkUrls = videoMoreDialogArgs.displayItems.map { it.getVideoUrls().downloadURLWithoutWatermark }

        val isTemplateState = videoMoreDialogArgs.displayItems.first().feedType.isTemplate
        // Each list has one entry per display item even when the entries are blank, so for items
        // opened through show this comes down to the first item not being a template.
        val hasDownloadableUrlsState = (withWatermarkUrls.isNotEmpty() || withoutWatermarkUrls.isNotEmpty()) && !isTemplateState
        // True when every item belongs to the current user, or when the args ask for it.
        val showPolicyHintState = videoMoreDialogArgs.displayItems.all { it.feed.getUserId() == AccountManager.getCurrentUser()?.realUserId } || videoMoreDialogArgs.onlyShowDownload
        val isAudioFeedState = videoMoreDialogArgs.displayItems.first().feedType == FeedType.AudioFeed
        private val policyText = ResourceUtils.getString(R.string.Galdelin_Watermark_Removal_Policy)
        // indexOf finds the first match of the policy words in the joined string and the span
        // colors that range; the -1 check leaves the text uncolored when no match is found.
        val spannablePolicy = SpannableString(ResourceUtils.getString(R.string.Galdelin_Watermark_Removal_User_Commit) + " " + policyText).apply {
            val index = indexOf(policyText)
            if (index > -1) {
                setSpan(
                    ForegroundColorSpan(ResourceUtils.getColor(R.color.brand_01)),
                    index,
                    index + policyText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        // Runs the batch request on the IO dispatcher with every item's feedKey, then assigns both
        // lists on the main dispatcher; a null result or payload leaves the current lists
        // untouched.
        private suspend fun fetchDownloadUrl() {
            val downloadResult = withContext(AppDispatchers.io()) {
                DetailRepo.batchDownloadVideos(videoMoreDialogArgs.displayItems.map { it.feedKey })
            }
            withContext(AppDispatchers.main()) {
                val bean = downloadResult?.payload ?: return@withContext
                withWatermarkUrls = bean.urls.map { it.downloadURLWithWatermark }
                withoutWatermarkUrls = bean.urls.map { it.downloadURLWithoutWatermark }
            }
        }
        // Fetches only when the list is empty or every entry is null or empty; for example ["",
        // null] triggers a fetch while ["", "u"] does not.
        suspend fun checkWithWatermarkUrls() {
            if (withWatermarkUrls.isEmpty() || withWatermarkUrls.all { it.isNullOrEmpty() }) {
                fetchDownloadUrl()
            }
        }
        // Same rule as checkWithWatermarkUrls, but keyed on the without-watermark list; a fetch
        // still replaces both lists.
        suspend fun checkWithoutWatermarkUrls() {
            if (withoutWatermarkUrls.isEmpty() || withoutWatermarkUrls.all { it.isNullOrEmpty() }) {
                fetchDownloadUrl()
            }
        }
        // Ignores modelClass and always builds this ViewModel, so it may only be used for this
        // ViewModel type.
        class ViewModelFactory(private val videoMoreDialogArgs: VideoMoreDialogArgs) : ViewModelProvider.Factory {
            override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return ViewModel(videoMoreDialogArgs) as T
            }
        }

    }

    override val statefulViewModel: ViewModel
        get() = _viewModel

    /**
     * The fragment is bound as the layout's viewModel so click bindings reach its handlers, while
     * the ViewModel is bound as uiState; the lifecycle owner lets the binding observe LiveData
     * such as upgradeRequiredState.
     */
    override fun createBinding(view: View): DetailVideoMoreDialogBinding {
        return DetailVideoMoreDialogBinding.bind(view).apply {
            setViewModel(this@DetailVideoMoreDialog)
            setUiState(statefulViewModel)
            setLifecycleOwner(this@DetailVideoMoreDialog.viewLifecycleOwner)
        }
    }

    override val layoutRes: Int
        get() = R.layout.detail_video_more_dialog

    /**
     * Order matters here: super.initViews runs first, then the favorite store is bound, then the
     * share panel is filled, which needs the binding to already be a DetailVideoMoreDialogBinding.
     */
    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        Logger.emitInfo(this.logTag()) {
            "initViews: feedId=${_viewModel.feedId}, initialFavoriteState=${_viewModel.favoriteState.value?.isFavorite}, displayItemIsBookmarked=${_viewModel.videoMoreDialogArgs.displayItems.firstOrNull()?.feed?.isBookmarked()}"
        }
        this.attachToDialog()
        favoriteHelper.bind(requireActivity(),
            _viewModel.favoriteStateSource
        )
        updateSharePanel()
        val binding = this.binding as? DetailVideoMoreDialogBinding
        binding?.watermarkRuleLink?.setOnClickListener {
            if (_viewModel.canShareState) {
                showWatermarkPolicyDialog()
            }
        }
    }

    override fun getShareFeedId(): String {
        return _viewModel.feedId
    }

    override fun getDisplayItems(): List<FeedDisplayItem> {
        return _viewModel.videoMoreDialogArgs.displayItems
    }

    /**
     * Chooses the audio or video share link generator for the current feedId and entrance scene
     * and returns only the url field of the result.
     */
    suspend fun getShareUrl(isAudio: Boolean): String {
        val shareApi = ClaymoreServiceLoader.loadFirst(ShareApi::class.java)
        return if (isAudio) {
            shareApi.generateShareAudioUrl(_viewModel.feedId, _viewModel.videoMoreDialogArgs.entranceScene)
        } else {
            shareApi.generateShareVideoUrl(_viewModel.feedId, _viewModel.videoMoreDialogArgs.entranceScene)
        }.url
    }

    override fun getHostFragment(): BaseFragment? {
        return null
    }

    /**
     * The sheet serves as its own loading view for the shared login and save helpers that call
     * this.
     */
    override fun getLoadingDialog(): LoadingDialogView? {
        return this
    }

    override val draggable: Boolean = true

    override val cancelable: Boolean = true

    fun getFavoriteHelper(): VideoFavoriteStateStore {
        return favoriteHelper
    }

    /**
     * Maps the first item's feed type to a share type: video and template feeds share as "video",
     * image feeds as the image type, and anything else as a link. It does nothing when the binding
     * or the first item is missing. The share list is bound into watermarkRules with this fragment
     * as content generator, an always-true predicate and a callback that dismisses the sheet.
     */
    fun updateSharePanel() {
        val binding = this.binding as? DetailVideoMoreDialogBinding ?: return
        val item = _viewModel.videoMoreDialogArgs.displayItems.firstOrNull() ?: return
        val shareType = when (item.feedType) {
            FeedType.VideoFeed, FeedType.TemplateFeed -> "video"
            FeedType.ImageFeed -> ShareImage.getType()
            else -> ShareUrl.linkType
        }
        val shareEventParamsModel = ImmutableShareEventParamsModel(
            entityId = item.feedKey,
            stateType = "personal"
        )
        ClaymoreServiceLoader.loadFirst(ShareApi::class.java)
            .bindShareList(requireActivity(), binding.watermarkRules, this, shareType, shareEventParamsModel,
            { true }, { this@DetailVideoMoreDialog.dismissSafely() }
        )
    }

    fun dismissSelf() {
        this@DetailVideoMoreDialog.dismissSafely()
    }

    /**
     * Tracks the click as watermark_type 0 first; when the subscription check is true it opens the
     * subscribe page and stops, while a null check value, before the LiveData has emitted, lets
     * the download go ahead.
     */
    fun onDownloadClick() {
        trackDownloadClick(false)
        if (_viewModel.upgradeRequiredState.value == true) {
            ClaymoreServiceLoader.loadFirst(ConfigService::class.java).launchSubscribePage(
                requireContext(),
                SubscribeParam(
                    eventModel = SubscribeEventModel(
                        parentPage = parentFragment?.findEventHostForFragment()?.title ?: "",
                        trigger = "download_watermark",
                    )
                )
            )
            return
        }
        executeWithoutWatermarkDownload()
    }

    /**
     * Only an empty list aborts with the fail toast; a list whose entries are all blank, for
     * example after a failed fetch, is still passed on to executeWaterMarkDownload.
     */
    fun onDownloadWithWaterMarkClick() {
        trackDownloadClick(true)
        lifecycleScope.launch {
            _viewModel.checkWithWatermarkUrls()
            if (_viewModel.withWatermarkUrls.isEmpty()) {
                ResourceUtils.showToast(R.string.toast_download_fail)
                return@launch
            }
            val item = _viewModel.videoMoreDialogArgs.displayItems.firstOrNull()
            val itemType = item?.feedType == FeedType.ImageTemplateFeed
            // The rule chooser appears only for a non-batch, forced, image-template selection with
            // more than one item. If the user takes only the current one, just its URL is kept, as
            // DetailServiceImpl keeps just the current item for the same choice.
            if (!_viewModel.videoMoreDialogArgs.isBatchOperation && _viewModel.videoMoreDialogArgs.forceShowWithoutWaterMark && itemType && _viewModel.videoMoreDialogArgs.displayItems.size > 1) {
                // The chooser's flag picks all URLs when true, or only the entry at
                // currentBeanIndex; a missing index or a null entry there yields an empty list.
                ImageDownloadOptionDialog.show(childFragmentManager) {
                    executeWaterMarkDownload(if (it) _viewModel.withWatermarkUrls else listOfNotNull(_viewModel.withWatermarkUrls.getOrNull(_viewModel.videoMoreDialogArgs.currentBeanIndex)))
                }
                return@launch
            }
            executeWaterMarkDownload(_viewModel.withWatermarkUrls)
        }
    }

    /**
     * Saves every without-watermark URL, shows success only when at least one file path comes
     * back, reports the result and dismisses the sheet whether the save succeeded or failed.
     */
    fun executeWithoutWatermarkDownload() {
        lifecycleScope.launch {
            _viewModel.checkWithoutWatermarkUrls()
            if (_viewModel.withoutWatermarkUrls.isEmpty()) {
                ResourceUtils.showToast(R.string.toast_download_fail)
                return@launch
            }
            val filePaths = ClaymoreServiceLoader.loadFirst(ShareApi::class.java)
                .saveImagesInDialog(this@DetailVideoMoreDialog, _viewModel.withoutWatermarkUrls)
                .await()
            if (filePaths.isNotEmpty()) {
                ResourceUtils.showToast(R.string.toast_download_success)
            } else {
                ResourceUtils.showToast(R.string.toast_download_fail)
            }
            reportDownloadResult(downloadResultType(filePaths.isNotEmpty()))
            Logger.emitInfo(this.logTag()) { "下载完成:${filePaths}" }
            this@DetailVideoMoreDialog.dismissSafely()
        }
    }

    /**
     * Saves the given targets without any emptiness check of its own, then toasts, reports and
     * dismisses exactly like the without-watermark path.
     */
    fun executeWaterMarkDownload(targets: List<String>) {
        lifecycleScope.launch {
            val filePaths = ClaymoreServiceLoader.loadFirst(ShareApi::class.java)
                .saveImagesInDialog(this@DetailVideoMoreDialog, targets)
                .await()
            if (filePaths.isNotEmpty()) {
                ResourceUtils.showToast(R.string.toast_download_success)
            } else {
                ResourceUtils.showToast(R.string.toast_download_fail)
            }
            reportDownloadResult(downloadResultType(filePaths.isNotEmpty()))
            this@DetailVideoMoreDialog.dismissSafely()
        }
    }

    /**
     * Chooses the call by the state read at the time of the click, and does nothing if no event
     * host is found; the sheet closes only when the returned result is successful.
     */
    fun onFavoriteClick() {
        val isFavoriteBefore = _viewModel.favoriteState.value?.isFavorite
        Logger.emitInfo(this.logTag()) {
            "onFavoriteClick: feedId=${_viewModel.feedId}, isFavoriteBefore=$isFavoriteBefore"
        }
        lifecycleScope.launch {
            val eventHost = this@DetailVideoMoreDialog.findEventHostForFragment() ?: return@launch
            val result = if (_viewModel.favoriteState.value?.isFavorite == true) {
                getFavoriteHelper().loadFavoriteState(
                    this@DetailVideoMoreDialog, eventHost
                ).await()
            } else {
                getFavoriteHelper().loadVideoState(
                    this@DetailVideoMoreDialog, eventHost
                ).await()
            }
            // Read state values after API calls to get updated state
            Logger.emitInfo(this.logTag()) {
                "onFavoriteClick: result.isSuccess=${result.isSuccess}, isFavoriteAfter=${_viewModel.favoriteState.value?.isFavorite}"
            }
            if (result.isSuccess) {
                this@DetailVideoMoreDialog.dismissSafely()
            }
        }
    }

    /**
     * The link is built with the current username, or null for no user; when activity is null the
     * clipboard step is skipped but the sheet still closes and the copied toast still shows.
     */
    fun onCopyLinkClick() {
        lifecycleScope.launch {
            val shareLink = ClaymoreServiceLoader.loadFirst(ShareApi::class.java)
                .generateShareVideoUrl(_viewModel.feedId, _viewModel.videoMoreDialogArgs.entranceScene, AccountManager.getCurrentUser()?.username)
                .url
            (activity?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.setPrimaryClip(
                ClipData.newPlainText("Label", shareLink)
            )
            this@DetailVideoMoreDialog.dismissSafely()
            ResourceUtils.showToast(R.string.toast_copy_success)
        }
    }

    /**
     * Opens the post page for the first display item only, then closes the sheet.
     */
    fun openPostPage() {
        VideoPostActivity.open(this@DetailVideoMoreDialog, _viewModel.videoMoreDialogArgs.displayItems.first())
        this@DetailVideoMoreDialog.dismissSafely()
    }

    /**
     * The delete_click event is tracked as soon as the confirm dialog is shown, not when deletion
     * is confirmed.
     */
    fun showDeleteConfirm() {
        ConfirmDialog.show(
            fragmentManager = childFragmentManager,
            title = ResourceUtils.getString(R.string.title_video_delete),
            message = ResourceUtils.getString(R.string.text_video_delete),
            // The confirm dialog's main button (its cancelText) is the one that confirms.
            cancelText = ResourceUtils.getString(R.string.button_confirm),
            buttonTone = ButtonStyles.WARNING.name,
        ) {
            // Deletion runs only for CONFIRM; the sheet is dismissed after deleteVideo returns,
            // without checking its result.
            if (it == ConfirmDialog.Action.CONFIRM) {
                lifecycleScope.launch {
                    DetailRepo.deleteVideo(_viewModel.feedId)
                    this@DetailVideoMoreDialog.dismissSafely()
                }
            }
        }
        Event(
            "delete_click"
        ).trackFragment(this)
    }

    /**
     * report_click is tracked before the login check, so it is sent even when login fails.
     */
    fun onFeedbackClick() {
        Event(
            "report_click"
        ).trackFragment(this)
        requireLogin {
            if (it) {
                // Shown on the parent fragment manager rather than this sheet's child manager,
                // since the sheet dismisses itself right after.
                ClaymoreServiceLoader.loadFirst(SettingApi::class.java).showReportDialog(parentFragmentManager, ReportDialogArgs(
                    type = ReportDialogArgs.Type.FEEDBACK,
                    item = _viewModel.videoMoreDialogArgs.displayItems.first()
                ))
                this@DetailVideoMoreDialog.dismissSafely()
            }
        }
    }

    /**
     * Same flow as onFeedbackClick with the REPORT type, but no event is tracked.
     */
    fun onReportClick() {
        requireLogin {
            if (it) {
                ClaymoreServiceLoader.loadFirst(SettingApi::class.java).showReportDialog(parentFragmentManager, ReportDialogArgs(
                    type = ReportDialogArgs.Type.REPORT,
                    item = _viewModel.videoMoreDialogArgs.displayItems.first()
                ))
                this@DetailVideoMoreDialog.dismissSafely()
            }
        }
    }

    /**
     * Batch selections use the selection event name; watermark_type is 1 for with-watermark and 0
     * otherwise. It is tracked on the parent fragment when there is one, else on the activity, and
     * is dropped if neither exists.
     */
    fun trackDownloadClick(withWatermark: Boolean) {
        val event = Event(
            if (_viewModel.videoMoreDialogArgs.isBatchOperation) {
                "selection_download_confirm_click"
            } else {
                "download_confirm_click"
            },
            mutableMapOf<String, Any>("watermark_type" to if (withWatermark) 1 else 0)
        )
        if (parentFragment != null) {
            parentFragment?.let { event.trackFragment(it) }
        } else {
            activity?.let { event.trackActivity(it) }
        }
    }

    /**
     * The result code comes from downloadResultType on whether any file path was returned; it
     * follows the same batch naming and parent-or-activity rule as trackDownloadClick.
     */
    private fun reportDownloadResult(result: Int) {
        val event = Event(
            if (_viewModel.videoMoreDialogArgs.isBatchOperation) {
                "selection_download_result"
            } else {
                "download_result"
            },
            mutableMapOf<String, Any>("result_type" to result),
        )
        if (parentFragment != null) {
            parentFragment?.let { event.trackFragment(it) }
        } else {
            activity?.let { event.trackActivity(it) }
        }
    }

    fun getShareAdapter(): MultiTypeAdapter {
        return shareAdapter
    }

    private fun createShareAdapter(): MultiTypeAdapter {
        val adapter = MultiTypeAdapter()

        adapter.register(
            ListItem::class.java,
            MoreActionItemBinder().apply {
                // Item clicks are dispatched by type; any other type, including
                // REMOVE_FROM_FOLDER, is ignored by this listener.
                addListener(MoreActionItemBinder.ViewHolder::class) { item: ListItem ->
                    when (item.type) {
                        ListItem.Type.FAVORITE -> onFavoriteClick()
                        ListItem.Type.FEEDBACK -> onFeedbackClick()
                        ListItem.Type.DELETE -> showDeleteConfirm()
                        ListItem.Type.ADD_TO_FOLDER -> {
                            // The folder list goes on the parent manager, so it outlives this sheet.
                            ClaymoreServiceLoader.loadFirst(FeedApi::class.java).showAddToFolderDialog(parentFragmentManager, AddToFolderArgs(listOf(_viewModel.feedId), _viewModel.videoMoreDialogArgs.folderId))
                            this@DetailVideoMoreDialog.dismissSafely()
                        }
                        else -> Unit
                    }
                }
            })
        return adapter
    }

    /**
     * When no block is given, the primary button just dismisses the info dialog.
     */
    fun showWatermarkPolicyDialog(block: ((BottomInfoDialogFragment) -> Unit)? = null) {
        val policyText = ResourceUtils.getString(R.string.Galdelin_Watermark_Removal_Policy_Content)
        InfoDialogHelper.showTitledBottomInfoDialog(
            fragmentManager = parentFragmentManager,
            title = ResourceUtils.getString(R.string.Galdelin_Watermark_Removal_Policy_Title),
            content = policyText,
            primaryText = ResourceUtils.getString(R.string.Galdelin_Watermark_Removal_Policy_Cta),
            onPrimaryClick = block ?: { dialog -> dialog.dismiss() }
        )
    }

    /**
     * The share text falls back to the no-prompt string when the prompt is null or empty; the same
     * url fills both url slots of the content, and cover is whatever getDescription returns for
     * the first item.
     */
    override fun generateUrlContent(result: (ShareUrl.Content?) -> Unit) {
        lifecycleScope.launch {
            val feedItem = _viewModel.videoMoreDialogArgs.displayItems.firstOrNull()
            val isAudio = feedItem?.feed?.isAudioFeed() ?: false
            val url = getShareUrl(isAudio)
            val title = ResourceUtils.getString(R.string.user_post_share_title)
            val text = feedItem?.feed?.getMediaPrompt()?.takeIf { it.isNotEmpty() }
                ?: ResourceUtils.getString(R.string.text_video_no_prompt)
            val cover = feedItem?.getDescription()
            result(ShareUrl.Content(url, title, text, cover, url))
        }
    }

    /**
     * Picks the first non-empty URL in order: brand watermark, then watermark, then feedURL, the
     * last read on the IO dispatcher; a missing item or an empty result sends null.
     */
    override fun generateVideoContent(result: (ShareVideo.Content?) -> Unit) {
        lifecycleScope.launch {
            val item = _viewModel.videoMoreDialogArgs.displayItems.firstOrNull()
            val videoUrl = item?.let {
                Logger.emitDebug("DetailShare") {
                    "generateVideoContent urls: feedURL=${it.getVideoUrls().feedURL}, withWatermark=${it.getVideoUrls().downloadURLWithWatermark}, withoutWatermark=${it.getVideoUrls().downloadURLWithoutWatermark}, withAIWatermark=${it.getVideoUrls().downloadURLWithAIWatermark}, withBrandWatermark=${it.getVideoUrls().downloadURLWithGaldelinWatermark}"
                }
                it.getVideoUrls().downloadURLWithGaldelinWatermark.takeIf { url -> url.isNotEmpty() }
                    ?: it.getVideoUrls().downloadURLWithWatermark.takeIf { url -> url.isNotEmpty() }
                    ?: withContext(AppDispatchers.io()) {
                        it.getVideoUrls().feedURL
                    }
            }
            Logger.emitDebug("DetailShare") { "generateVideoContent selected videoUrl=$videoUrl" }
            if (videoUrl.isNullOrEmpty()) {
                result(null)
                return@launch
            }
            // The cache holds SoftReferences, so a collected entry reads as null and causes a
            // fresh save; only the first saved path is used.
            val cachedUri = MediaCache.uriCache.get(videoUrl)?.get()
            val uri = if (cachedUri != null) {
                Logger.emitInfo("DetailShare") { "get video uri from cache $cachedUri" }
                cachedUri
            } else {
                ClaymoreServiceLoader.loadFirst(ShareApi::class.java)
                    .saveImagesInDialog(this@DetailVideoMoreDialog, listOf(videoUrl))
                    .await()
                    .firstOrNull()
            }
            if (uri == null) {
                result(null)
                return@launch
            }
            // Stores the URI even when it came from the cache, refreshing the soft reference.
            MediaCache.uriCache.put(videoUrl, SoftReference(uri))
            // item is non-null here because a non-empty videoUrl can only come from a present
            // item.
            val shareUrl = getShareUrl(item!!.feed.isAudioFeed())
            result(ShareVideo.Content(uri, shareUrl))
        }
    }

    /**
     * Needs a non-empty URI from the first item, otherwise sends null; on a cache miss the file is
     * fetched through Glide.
     */
    override fun generateImageContent(result: (ShareImage.Content?) -> Unit) {
        lifecycleScope.launch {
            val displayItem = _viewModel.videoMoreDialogArgs.displayItems.firstOrNull()
            val originUrl = displayItem?.getUri()
            Logger.emitDebug(
                "DetailShare"
            ) { "generateImageContent: originUrl=${originUrl}, coverURL=${displayItem?.getDescription()}" }
            if (originUrl.isNullOrEmpty()) {
                result(null)
                return@launch
            }
            val cachedFile = MediaCache.fileCache.get(originUrl)?.get()
            val coverFile = if (cachedFile != null) {
                Logger.emitInfo(
                    "DetailShare"
                ) { "get image file from cache $cachedFile" }
                cachedFile
            } else {
                // submit().get() blocks until the download ends, so it runs on the IO dispatcher;
                // runCatching turns any failure into null, which sends a null result below.
                withContext(AppDispatchers.io()) {
                    runCatching {
                        Glide.with(this@DetailVideoMoreDialog).downloadOnly().load(originUrl).submit().get()
                    }.getOrNull()
                }
            }

            if (coverFile == null) {
                result(null)
                return@launch
            }
            MediaCache.fileCache.put(originUrl, SoftReference(coverFile))

            // displayItem is non-null here because originUrl was non-empty, which requires a
            // present item.
            val shareUrl = getShareUrl(displayItem!!.feed.isAudioFeed())
            result(ShareImage.Content(coverFile, shareUrl))
        }
    }
}
