/*
 * Shows a bottom-sheet dialog with a feed item's details: prompt, tool or template title, author,
 * tags, and either a grid of sample images or a download switch. The companion's show() packs the
 * arguments into the fragment bundle, and the nested ViewModel is built from them through its
 * factory. The ViewModel works out every display value once, from the feed item, when it is
 * constructed. The fragment binds those values and the button state it forwards to the layout.
 * While the sheet slides, the fragment turns the slide offset into a pixel height for an optional
 * listener.
 */
package app.detail.info

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.drakeet.multitype.MultiTypeAdapter
import com.pelneren.moss.business.detail.impl.R
import com.pelneren.moss.business.detail.impl.ui.info.DetailInfoDialogArgs
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.bean.video.FeedType
import com.pelneren.moss.common.bean.video.OriginFileBean
import com.pelneren.moss.common.bean.video.getMediaPrompt
import com.pelneren.moss.common.bean.video.getOriginFiles
import com.pelneren.moss.common.bean.video.getTags
import com.pelneren.moss.common.bean.video.getTemplateName
import com.pelneren.moss.common.bean.video.hasToolName
import com.pelneren.moss.common.bean.video.isImageEditTool
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pelneren.moss.common.ui.dialog.BaseBottomSheetDialogFragment
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.hasText
import com.pelneren.moss.common.util.logTag as logTagOf
import com.pelneren.moss.common.util.setItemSpacing
import analytics.Event
import annotations.ClaymoreServiceLoader
import app.common3.dpToPxRoundedInt
import app.common3.nonBlankOrDefault
import app.feed.ui.ListContract
import app.feed.ui.ActionButtonContract
import app.feed.ui.VideoBottomActionButtonModelDelegate
import app.feed.ui.VideoBottomActionButtonViewDelegate
import app.feed.ui.VideoTagModel
import app.feed.ui.VideoTagViewDelegate
import app.ids.ImpressionManager
import app.log2.Logger
import app.paging.StatefulViewModel
import app.params.getParcelableValue
import app.params.putContainerData
import app.preview.previewMultiImageFromUrls
import appenv.AppContext
import detail.databinding.FullInfoDialogBinding
import feedcard.SampleCardAdapter
import kotlin.math.roundToInt
import videostate.VideoStateItemDelegate

class DetailVideoInfoDialog : BaseBottomSheetDialogFragment(),
    ActionButtonContract.ToolbarActions by VideoBottomActionButtonViewDelegate(),
    ListContract.ListActions by VideoTagViewDelegate() {

    companion object {

        const val TAG = "DetailVideoInfoDialog"

        /**
         * Installs the given callback before showing, so it replaces the default sheetCallback and
         * its height reporting to heightChangeListener.
         */
        fun show(
            fm: FragmentManager,
            args: DetailInfoDialogArgs,
            heightChangeCallback: BottomSheetBehavior.BottomSheetCallback,
        ): DetailVideoInfoDialog {
            return DetailVideoInfoDialog().apply {
                // The ViewModel factory reads these arguments back and force-unwraps them, so a
                // dialog created without them fails on first viewModel access.
                arguments = Bundle().apply { putContainerData(args) }

                sheetCallback = heightChangeCallback
                show(fm, TAG)
            }
        }
    }

    val viewModel: ViewModel by viewModels {
        ViewModel.ViewModelFactory(arguments?.getParcelableValue<DetailInfoDialogArgs>()!!)
    }

    val adapter by lazy {
        MultiTypeAdapter().apply {
            // The click handler rebuilds the URL list from the adapter's current card items and
            // opens the previewer at the tapped index.
            register(SampleCardAdapter.CardItem::class.java, SampleCardAdapter(ImpressionManager(this@DetailVideoInfoDialog)) { index ->
                val files = items.filterIsInstance<SampleCardAdapter.CardItem>().map { it.file }
                requireContext().previewMultiImageFromUrls(files.map { it.url }, index)
            })
        }
    }

    /**
     * Sixty percent of the screen height, rounded; for example, a 2400 px screen gives 1440 px.
     */
    private val defaultHeight: Int = (ResourceUtils.screenHeight(AppContext.holder().context()) * 0.6).roundToInt()

    override val layoutId: Int = R.layout.detail_video_full_info_dialog

    /**
     * Equal to defaultHeight, so the peek and expanded heights reported below are the same.
     */
    private val maxHeight: Int = defaultHeight

    var sheetCallback: BottomSheetBehavior.BottomSheetCallback = object: BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {

        }

        // Reports a height scaled by slideOffset + 1; for example, a 1000 px view at offset -0.5
        // reports 500 px, and at offset 0 reports the full 1000 px.
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            Logger.logInfo(this.logTagOf()) { "DetailVideoInfoDialog slideOffset:${slideOffset}--curHeight:${view?.measuredHeight}" }

            heightChangeListener?.invoke(
                (view!!.measuredHeight * (slideOffset + 1)).toInt()
            )
        }

    }

    var heightChangeListener: ((Int) -> Unit)? = null

    override val binding: FullInfoDialogBinding?
        get() = super.binding as? FullInfoDialogBinding

    override val peekHeight: Int
        get() = defaultHeight

    override val expandedHeight: Int
        get() = maxHeight

    /**
     * The layout's viewModel variable receives this fragment, so it can call copyPrompt and the
     * click methods, while handler receives the ViewModel.
     */
    override fun createBinding(view: View): FullInfoDialogBinding = FullInfoDialogBinding.bind(view).also { binding ->
        binding.viewModel = this
        binding.handler = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<BaseBottomSheetDialogFragment>.onViewCreated(view, savedInstanceState)
        binding?.let {
            bindVideoTags(viewModel, it.mTagLayout)
        }
        bindDialog(viewModel)
        (view.parent as? FrameLayout)?.let { parent ->
            BottomSheetBehavior.from(parent)?.addBottomSheetCallback(sheetCallback)
        }
        // The download switch and the image list are mutually exclusive, and the list is only
        // filled when it is visible.
        val showImages = viewModel.showImages
        binding?.mDownloadSwitch?.isVisible = showImages.not()
        binding?.mListView?.isVisible = showImages
        if (showImages) {
            refreshVideoList()
        }
    }

    override fun onStart() {
        super.onStart()
        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
        // Removes the window dim behind the sheet.
        dialog?.window?.setDimAmount(0f)
        bottomSheet?.viewTreeObserver?.addOnGlobalLayoutListener {
            Logger.logInfo(this.logTagOf()) {
                "addOnGlobalLayoutListener:${view?.measuredHeight}"
            }
        }
    }

    fun copyPrompt() {
        // Copies promptText, which is the no-prompt fallback string when the feed has no prompt.
        ResourceUtils.copyToClipboard(requireContext(), viewModel.promptText)
        Event("copy_click").trackFragment(this)
        ResourceUtils.showToast(R.string.toast_copy_success)
    }

    fun onFirstFrameImgClick() {
        // Uses the first two icon entries of the preview or source tag, dropping empty ones, so
        // the list holds zero to two URLs.
        val imageList = listOf(viewModel.positivePrompt, viewModel.negativePrompt).filter { it.isNotEmpty() }
        Logger.logInfo("MojitoDebug") {
            "onFirstFrameImgClick() imageList=$imageList, ts=${System.currentTimeMillis()}"
        }
        requireContext().previewMultiImageFromUrls(imageList, 0)
    }

    fun onEndFrameImgClick() {
        val imageList = listOf(viewModel.positivePrompt, viewModel.negativePrompt).filter { it.isNotEmpty() }
        Logger.logInfo("MojitoDebug") {
            "onEndFrameImgClick() imageList=$imageList, ts=${System.currentTimeMillis()}"
        }
        // Opens at the last entry, clamped to 0: with both URLs it opens at index 1, with one or
        // none at index 0.
        requireContext().previewMultiImageFromUrls(imageList, maxOf(imageList.size - 1, 0))
    }

    fun refreshVideoList() {
        // Returns without work if the view is not bound.
        val view = binding?.mListView ?: return
        val itemSpacing = 10.dpToPxRoundedInt()
        view.setItemSpacing(itemSpacing)
        view.setAdapter(adapter)

        val displayList = mutableListOf<OriginFileBean>()
        displayList.addAll(viewModel.resolveImageFiles() ?: emptyList())
        // Each card keeps its position, matching the index the click handler passes to the
        // previewer.
        adapter.items = displayList.mapIndexed { index, fileBean -> SampleCardAdapter.CardItem(fileBean, index) }
        adapter.notifyDataSetChanged()
    }

    /**
     * All fields are fixed at construction from displayItem, apart from the LiveData ones derived
     * from the delegate's stateItem.
     */
    class ViewModel(val args: DetailInfoDialogArgs, val displayItem: FeedDisplayItem)
        : StatefulViewModel(), ListContract.ListState, ActionButtonContract.ToolbarState {

        private val delegate = VideoBottomActionButtonModelDelegate(
            stateItem = MutableLiveData<VideoStateItemDelegate>(VideoStateItemDelegate.Factory.create(displayItem)),
            source = args.entranceScene
        )

        /**
         * nonBlankOrDefault replaces a missing or blank prompt with the "no prompt" text, while
         * hasPrompt still reflects the raw value.
         */
        val promptText = displayItem.feed.getMediaPrompt().nonBlankOrDefault(ResourceUtils.getString(R.string.text_video_no_prompt))

        val describeText =
            displayItem.feed.getTemplateName().nonBlankOrDefault(ResourceUtils.getString(R.string.title_prompt_describe))

        val hasPrompt = displayItem.feed.getMediaPrompt().hasText()

        val lockedState = MutableLiveData(displayItem.feed.isImageEditTool())

        /**
         * True when the feed is an image-edit tool, has a template name, or has a tool name.
         */
        val hasDescription = displayItem.feed.isImageEditTool() || !displayItem.feed.getTemplateName().isNullOrEmpty() || displayItem.feed.hasToolName()

        /**
         * Priority is tool name, then template name, then the AI-edit label; toolIconRes follows
         * the same order.
         */
        val toolTitle = when {
            displayItem.feed.hasToolName() -> {
                ResourceUtils.getString(R.string.app_detail_page_tool_title)
            }
            !displayItem.feed.getTemplateName().isNullOrEmpty() -> {
                displayItem.feed.getTemplateName()!!
            }
            else -> {
                ResourceUtils.getString(R.string.app_ai_edit_detail_label)
            }
        }

        val toolIconRes = when {
            displayItem.feed.hasToolName() -> R.drawable.detail_tool_ic
            !displayItem.feed.getTemplateName().isNullOrEmpty() -> R.drawable.detail_template_ic
            else -> R.drawable.detail_ai_edit_ic
        }

        /**
         * Takes the first tag whose type is "preview" or "source"; tagItems below shows only the
         * tags not of those types.
         */
        val tagNames = displayItem.feed.getTags().find { it.type == "preview" || it.type == "source" }?.tagIconList ?: emptyList()

        val positivePrompt = tagNames.getOrNull(0) ?: ""
        val negativePrompt = tagNames.getOrNull(1) ?: ""

        /**
         * Must stay declared before showImages, because resolveImageFiles runs during construction
         * and reads this property.
         */
        val imageFiles = displayItem.feed.getTags().find { it.type == "preview" || it.type == "source" }?.tagFileList ?: emptyList()
        
        /**
         * && binds tighter than ||, so it is true when the tag has files, or when the feed is a
         * template or image feed whose resolved files are non-empty.
         */
        val showImages = imageFiles.isNotEmpty() || (displayItem.feedType == FeedType.TemplateFeed || displayItem.feedType == FeedType.ImageFeed) && resolveImageFiles()?.isNotEmpty() == true

        val authorAvatar = displayItem.feed.author.avatar
        val authorName = displayItem.feed.author.name

        /**
         * Entries from the assets or folder scenes hide the author avatar and name regardless of
         * the data.
         */
        val isAssetSource: Boolean = args.entranceScene == "assets" || args.entranceScene == "folder"

        /**
         * Recomputes on each stateItem change from the current feed item's author, not from the
         * constructor snapshot in authorAvatar.
         */
        val showAvatarState: LiveData<Boolean> = stateItem.map {
            if (isAssetSource) {
                false
            } else {
                it.feedItem?.feed?.author?.avatar.hasText()
            }
        }
        val showNameState: LiveData<Boolean> = stateItem.map {
            if (isAssetSource) {
                false
            } else {
                it.feedItem?.feed?.author?.name.hasText()
            }
        }

        override val source: String? = args.entranceScene

        override val tagItems: LiveData<List<VideoTagModel>> =
            MutableLiveData(displayItem.feed.getTags().filter { it.type != "preview" && it.type != "source" }.map { VideoTagModel(displayItem.feedKey, it) })

        override val stateItem get() = delegate.stateItem

        override val hasDownloadUrl get() = delegate.hasDownloadUrl

        override val downloadHidden get() = delegate.downloadHidden

        override val useAsReferenceVisible get() = delegate.useAsReferenceVisible

        override val useAsLabel get() = delegate.useAsLabel

        override val buttonLabel get() = delegate.buttonLabel

        override val imageTemplate get() = delegate.imageTemplate

        override val reusable get() = delegate.reusable

        override val editable get() = delegate.editable

        override val actionInfo get() = delegate.actionInfo

        override val downloadable get() = delegate.downloadable

        /**
         * Falls back from the tag's file list to the feed's origin files, and returns null rather
         * than an empty list when both are empty.
         */
        fun resolveImageFiles(): List<OriginFileBean>? {
            return imageFiles.let { it.ifEmpty { null } }
                ?: displayItem.feed.getOriginFiles().let { it.ifEmpty { null } }
        }

        class ViewModelFactory(val args: DetailInfoDialogArgs) : ViewModelProvider.Factory {
            override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T {
                // The cast is unchecked: any requested class receives this ViewModel, built from
                // the arguments' own displayItem.
                return ViewModel(args, args.displayItem) as T
            }
        }
    }
}
