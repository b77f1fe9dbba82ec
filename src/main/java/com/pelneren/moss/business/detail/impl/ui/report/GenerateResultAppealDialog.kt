/*
 * Bottom-sheet dialog for appealing a generated video result. The user picks one of up to three
 * configured reasons, may type a short description and attach up to three images, and the appeal
 * is submitted for the video id passed in the arguments. The companion show method puts that id
 * into the argument bundle, and the fragment reads it back when it builds its ViewModel through a
 * factory. The ViewModel holds all form state as LiveData, which the data-bound layout observes.
 * The fragment passes user actions to it, checks picked images before adding them, and after a
 * successful submit posts a ReportEvent and finishes the host activity.
 */
package com.pelneren.moss.business.detail.impl.ui.report

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import annotations.ClaymoreServiceLoader
import com.drakeet.multitype.MultiTypeAdapter
import com.pelneren.moss.business.detail.impl.R
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.common.ui.dialog.BaseBottomSheetDialogFragment
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.ViewUtils
import com.pelneren.moss.common.util.dismissSafely
import com.pelneren.moss.common.util.finishHostActivity
import app.common3.ActivityObserver
import app.ui.context.DialogController
import app.ui.context.PageStateContext
import detail.databinding.GenerateFailedReportDialogBinding
import app.executor.AppDispatchers
import bus.ReportEvent
import filetype.MediaCategory
import filetype.MimeTypeParser
import filetype.SkippedFormats
import filetype.getContentSize
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize
import org.greenrobot.eventbus.EventBus
import app.paging.StatefulViewModel
import app.params.getParcelableValue
import app.params.putContainerData
import feedback.upload.UploadImageAdapter

class GenerateResultAppealDialog : BaseBottomSheetDialogFragment(), DialogController by PageStateContext() {

    // ==================== ViewModel ====================

    class ContentAppealViewModel(private val args: ContentAppealArgs) : StatefulViewModel() {

        /**
         * The reason texts are read from app settings once, when the ViewModel is constructed, and
         * their order defines the index used by selection and submit.
         */
        private val appealOptions: List<String> = ClaymoreServiceLoader.loadFirst(SettingApi::class.java)
            .getAppSetting().appealOptionItems.map { it.text }

        // 0=选项1, 1=选项2, 2=选项3, -1=未选择
        val option1: String? = appealOptions.getOrNull(0)
        /**
         * Each option getter is null when settings hold fewer reasons; for example, with two
         * reasons option3 is null.
         */
        val option2: String? = appealOptions.getOrNull(1)
        val option3: String? = appealOptions.getOrNull(2)

        /**
         * Holds -1 while nothing is chosen; any other value must be a valid position in
         * appealOptions, because submit indexes that list directly.
         */
        private val _selectedOptionIndex = MutableLiveData(-1)
        val selectedOptionIndex: LiveData<Int> = _selectedOptionIndex
        fun setSelectedOptionIndex(index: Int) { _selectedOptionIndex.value = index }

        // 描述
        val description = MutableLiveData("")
        fun setDescription(value: String) { description.value = value }
        /**
         * The fragment's length input filter also uses this value, so the typing limit matches the
         * counter.
         */
        val maxDescriptionLength = 50

        /**
         * Emits text such as "12/50" for a 12-character description.
         */
        val descriptionCounter: LiveData<String> =
            description.map { "${it.length}/$maxDescriptionLength" }

        // 图片
        private val _selectedImages = MutableLiveData<List<Uri>>(emptyList())
        val selectedImages: LiveData<List<Uri>> = _selectedImages

        /**
         * A null list counts as empty, so this is true only while fewer than maxImages images are
         * held.
         */
        fun canAddImage(): Boolean = (_selectedImages.value?.size ?: 0) < maxImages

        /**
         * Copies the list before adding, so LiveData receives a new instance; a uri beyond the
         * limit is dropped without notice.
         */
        fun addImage(uri: Uri) {
            val current = (_selectedImages.value ?: emptyList()).toMutableList()
            if (current.size < maxImages) {
                current.add(uri)
                _selectedImages.value = current
            }
        }

        /**
         * Each chosen uri becomes an unselected item, and one selected item is appended as the add
         * tile while under the limit: two uris give three items with the tile last, while three
         * uris give three items and no tile.
         */
        val imageItems: LiveData<List<UploadImageAdapter.UploadImage>> = _selectedImages.map { uris ->
            uris.map { UploadImageAdapter.UploadImage(selected = false, uri = it) }.toMutableList().apply {
                if (uris.size < maxImages) add(UploadImageAdapter.UploadImage(selected = true))
            }
        }

        private val maxImages = 3
        val imageCounter: LiveData<String> =
            _selectedImages.map { "${it.size}/$maxImages" }

        /**
         * Uri items come first in imageItems, in the same order as _selectedImages, so an item's
         * position there is also the position of its uri.
         */
        fun deleteImage(deleteItem: UploadImageAdapter.UploadImage) {
            val current = _selectedImages.value?.toMutableList()
            current?.removeAt(imageItems.value?.indexOf(deleteItem) ?: -1)
            _selectedImages.value = current
        }

        /**
         * Submit is enabled as soon as a reason is chosen; the description and images are not
         * checked.
         */
        val submitEnabled: LiveData<Boolean> =
            _selectedOptionIndex.map { it != -1 }

        /**
         * Returns false without any request when no reason is selected. Otherwise it reads the
         * reason text, description and images on the calling thread, runs the report call on the
         * IO dispatcher and returns that call's result.
         */
        suspend fun submit(): Boolean {
            val optionIndex = _selectedOptionIndex.value ?: -1
            if (optionIndex == -1) return false
            val optionText = appealOptions[optionIndex]
            val descText = description.value ?: ""
            val imgs = _selectedImages.value ?: emptyList()
            return withContext(AppDispatchers.io()) {
                accountApiService.submitReport(
                    videoId = args.videoId,
                    option = optionText,
                    description = descText,
                    images = imgs
                )
            }
        }

        class ContentAppealViewModelFactory(
            private val args: ContentAppealArgs
        ) : ViewModelProvider.Factory {
            /**
             * Ignores modelClass and always builds a ContentAppealViewModel with the given args;
             * the cast is unchecked.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ContentAppealViewModel(args) as T
        }
    }

    /**
     * Parcelable, so it can travel in the fragment argument bundle and survive recreation.
     */
    @Parcelize
    data class ContentAppealArgs(val videoId: String) : Parcelable

    // ==================== Fields ====================

    override val cancelable = true
    override val fullScreen: Boolean = true

    override val layoutRes: Int = R.layout.detail_generating_failed_report_dialog

    override val binding: GenerateFailedReportDialogBinding?
        get() = super.binding as? GenerateFailedReportDialogBinding

    /**
     * Created lazily through the factory, so the arguments must already hold ContentAppealArgs on
     * first access.
     */
    val viewModel: ContentAppealViewModel by viewModels { createViewModelFactory() }

    override val statefulViewModel: ContentAppealViewModel
        get() = viewModel

    /**
     * Registered as a field initializer, which runs before the fragment is created, as the result
     * API requires. The picked image is rejected with a toast if it is a GIF or raw format, if its
     * size is unknown or zero (a null size counts as 0), or if it exceeds 20 * 1024 * 1024 =
     * 20,971,520 bytes; only otherwise is it added.
     */
    private val imagePickerLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let {
            activity?.let { act ->
                val mimeType = MimeTypeParser.detectMimeTypeFromUri(act, it, MediaCategory.Image)?.mimeTypes?.firstOrNull()
                if (SkippedFormats.isGifOrRaw(mimeType)) {
                    ResourceUtils.showToast(R.string.toast_format_not_supported_choose_again)
                    return@registerForActivityResult
                }
                val size = getContentSize(it, act) ?: 0L
                if (size <= 0) {
                    ResourceUtils.showToast(R.string.file_error)
                    return@registerForActivityResult
                }
                if (size > 20 * 1024 * 1024) {
                    ResourceUtils.showToast(R.string.toast_supports_images_up_to_20mb)
                    return@registerForActivityResult
                }
                viewModel.addImage(it)
            }
        }
    }

    /**
     * Only taps on the selected item, which is the add tile built in imageItems, open the picker;
     * delete clicks go to the ViewModel.
     */
    val adapter: MultiTypeAdapter by lazy {
        MultiTypeAdapter().apply {
            register(
                UploadImageAdapter.UploadImage::class.java,
                UploadImageAdapter(
                    onItemClick = {
                        if (it.selected) {
                            launchImagePicker()
                        }
                    },
                    onDeleteClick = { viewModel.deleteImage(it) }
                )
            )
        }
    }

    /**
     * Lazy and needs a non-null binding, so it must first be read after createBinding, as
     * initViews does; only the first filter of the created array is kept.
     */
    val inputFilters by lazy {
        arrayOf(ViewUtils.createLengthFilters(this, binding?.inputField!!,
            viewModel.maxDescriptionLength)[0])
    }

    // ==================== Methods ====================

    private fun createViewModelFactory(): ContentAppealViewModel.ContentAppealViewModelFactory {
        // Throws if the argument bundle lacks ContentAppealArgs, which show always puts there.
        val args: ContentAppealArgs = arguments?.getParcelableValue<ContentAppealArgs>()!!
        return ContentAppealViewModel.ContentAppealViewModelFactory(args)
    }

    override fun createBinding(view: View): GenerateFailedReportDialogBinding {
        val binding = GenerateFailedReportDialogBinding.bind(view)
        binding.viewModel = viewModel
        binding.dialog = this
        // Uses the view lifecycle, so the layout's LiveData bindings stop updating once the view
        // is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        binding?.inputField?.filters = inputFilters
    }

    /**
     * Checked here as well as in addImage, so the picker does not open once three images are held.
     */
    fun launchImagePicker() {
        if (viewModel.canAddImage()) {
            imagePickerLauncher.launch("image/*")
        }
    }

    fun dismissDialog() {
        dismissSafely()
    }

    fun selectOption(index: Int) {
        viewModel.setSelectedOptionIndex(index)
    }

    fun onSubmitClick() {
        // Runs in lifecycleScope, so leaving the fragment cancels a pending submit.
        lifecycleScope.launch {
            this@GenerateResultAppealDialog.showLoadingDialogInternal()
            val success = viewModel.submit()
            if (success) {
                ActivityObserver.observe {
                    ResourceUtils.showToast(R.string.appeal_success_toast)
                    true
                }
                EventBus.getDefault().post(ReportEvent())
                finishHostActivity()
            }
            // Reached after both a successful and a failed submit.
            this@GenerateResultAppealDialog.dismissErrorDialog()
        }
    }

    override fun getTheme(): Int = R.style.CommonBottomSheetDialog_AdjustSpan

    companion object {
        const val APPEAL_ARGS_KEY = "appeal_args"

        /**
         * Entry point: the video id goes into the argument bundle that createViewModelFactory
         * reads back.
         */
        fun show(fragmentManager: FragmentManager, videoId: String) {
            GenerateResultAppealDialog().apply {
                arguments = Bundle().apply { putContainerData(ContentAppealArgs(videoId)) }
            }.show(fragmentManager, "ContentAppealDialog")
        }
    }
}
