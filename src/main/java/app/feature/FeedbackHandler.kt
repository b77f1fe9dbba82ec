/*
 * Builds the feedback form from a data-binding layout. The hosting activity's intent supplies the
 * arguments used to create the view model, and the layout calls back into this fragment as its
 * handler. Tapping an issue row updates the view model's options so that exactly one is marked.
 * The screenshot grid's empty slot opens the system content picker, and a picked image goes to the
 * view model. Submitting hands a success block to the view model that shows a toast and closes the
 * activity.
 */
package app.feature

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.common3.refreshValue
import app.paging.BaseFragment
import app.setting.binding.FeedbackFragmentBinding
import com.drakeet.multitype.MultiTypeAdapter
import com.pelneren.moss.business.setting.impl.R
import com.pelneren.moss.business.setting.impl.ui.feedback.FeedbackArgs
import com.pelneren.moss.business.setting.impl.ui.feedback.SettingFeedbackActivity
import com.pelneren.moss.common.util.ResourceUtils

/**
 * The feedback form (layout setting_feedback_fragment) that SettingFeedbackActivity hosts: one issue
 * to pick, a description, up to [FeedbackViewModel.MAX_IMAGE_COUNT] pictures and a contact, sent by
 * [FeedbackViewModel.submit]. It is the binding's handler.
 */
class FeedbackHandler : BaseFragment() {
    override val layoutId: Int = R.layout.setting_feedback_fragment

    override val pageName: String = "feedback"

    /**
     * This is read on first use, when the view model factory needs it. It falls back to a default
     * FeedbackArgs when there is no activity or the intent lacks the extra.
     */
    private val args: FeedbackArgs by lazy {
        activity?.intent?.getParcelableExtra(SettingFeedbackActivity.EXTRA_FEEDBACK_ARGS) ?: FeedbackArgs()
    }

    /**
     * The factory is used only when no FeedbackViewModel exists yet for this fragment; later
     * lookups return the existing one with the args it was first given.
     */
    override val viewModel: FeedbackViewModel by viewModels { FeedbackViewModel.FeedbackViewModelFactory(args) }

    /** The inputs stop at their limits. */
    val contactFilters: Array<InputFilter> = arrayOf(InputFilter.LengthFilter(FeedbackViewModel.CONTACT_MAX_LENGTH))
    val contentFilters: Array<InputFilter> = arrayOf(InputFilter.LengthFilter(FeedbackViewModel.DESCRIPTION_MAX_LENGTH))

    /**
     * The launcher is registered during construction, because registerForActivityResult must be
     * called before the fragment is created. A cancelled pick returns a null uri, which is
     * ignored.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { viewModel.addImage(it) }
    }

    override fun createBinding(view: View) = FeedbackFragmentBinding.bind(view).also {
        // The layout's LiveData expressions follow the view's lifecycle, not the fragment's, so
        // they stop updating when the view is destroyed.
        it.lifecycleOwner = viewLifecycleOwner
        it.logList.layoutManager = LinearLayoutManager(view.context)
        it.logList.adapter = MultiTypeAdapter().apply {
            register(OptionAdapter.OptionItem::class.java, OptionAdapter(::selectOption))
        }
        // The column count equals MAX_IMAGE_COUNT, so a full set of pictures fits on a single row.
        it.screenshotList.layoutManager = GridLayoutManager(view.context, FeedbackViewModel.MAX_IMAGE_COUNT)
        it.screenshotList.adapter = MultiTypeAdapter().apply {
            // Only an item with a null uri, the add slot, opens the picker; tapping a chosen
            // picture does nothing here. Removal goes to the view model.
            register(ImageUploadAdapter.ImageItem::class.java, ImageUploadAdapter({ item -> if (item.uri == null) onAttachmentClick() }, viewModel::removeImage))
        }
        it.setHandler(this)
        it.setViewModel(viewModel)
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // When the binding is missing or of another type, the counter is not observed.
        val binding = binding as? FeedbackFragmentBinding ?: return
        viewModel.imageCountHint.observe(viewLifecycleOwner) { binding.counterText.text = it }
    }

    /** One issue is picked at a time. */
    private fun selectOption(item: OptionAdapter.OptionItem) {
        // Each row's loading flag is used as its selected flag. The identity comparison sets it
        // true only for the tapped item and false for every other row.
        viewModel.options.value?.forEach { it.loading.value = it === item }
        viewModel.options.refreshValue()
    }

    /** Adds a picture, while there is room for one. */
    fun onAttachmentClick() {
        // Only entries with a uri count, so the add slot is excluded; a null list counts as zero.
        val count = viewModel.selectedImages.value?.count { it.uri != null } ?: 0
        // With MAX_IMAGE_COUNT pictures already chosen, the tap is ignored.
        if (count < FeedbackViewModel.MAX_IMAGE_COUNT) pickImage.launch("image/*")
    }

    fun onSubmitClick() {
        // The block runs only when the view model calls it; it shows the sent toast, then finishes
        // the host activity if one is still attached.
        viewModel.submit {
            ResourceUtils.showToast(R.string.setting_feedback_sent)
            activity?.finish()
        }
    }
}
