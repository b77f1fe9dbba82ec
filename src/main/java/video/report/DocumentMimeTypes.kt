/*
 * Builds the report page from ReportModel: one section of reason rows per group in the model,
 * inserted into the page layout along with the binding, plus an image picker whose Uri goes into
 * the model. The model's one-shot events become closing, picking an image, hiding the keyboard, or
 * a toast and close.
 */
package video.report

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import app.params.getParcelableValue
import app.paging.BaseFragment
import app.setting.binding.SettingReportFragmentBinding
import app.setting.binding.SettingReportItemBinding
import app.setting.binding.SettingReportTypeItemBinding
import com.pelneren.moss.business.setting.api.bean.ReportArgs
import com.pelneren.moss.business.setting.impl.R
import com.pelneren.moss.common.util.ResourceUtils
import ui.KeyboardUiContext

/** The report page that ReportActivity hosts; its arguments carry the ReportArgs of the video. */
class DocumentMimeTypes : BaseFragment() {
    override val layoutId: Int = R.layout.setting_report_fragment

    override val pageName: String = "report"

    override val viewModel: ReportModel by viewModels {
        // Missing arguments or ReportArgs give an empty video id rather than an exception.
        ReportModel.Factory(arguments?.getParcelableValue<ReportArgs>()?.videoId.orEmpty())
    }

    /**
     * Registered as a field initializer, before the fragment starts, as the activity result API
     * requires; a cancelled pick returns null and keeps the current image.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { viewModel.reportItem.imageUri.value = it }
    }

    override fun createBinding(view: View) = SettingReportFragmentBinding.bind(view).also {
        it.lifecycleOwner = viewLifecycleOwner
        it.setViewModel(viewModel)
        it.setReportItem(viewModel.reportItem)
        // The groups of reasons stand above the description, each reason a row to choose.
        viewModel.groups.forEachIndexed { index, group ->
            val type = SettingReportTypeItemBinding.inflate(layoutInflater, it.settingReportFragmentLyt, false)
            type.setItem(group)
            group.reasons.forEach { reason ->
                val row = SettingReportItemBinding.inflate(layoutInflater, type.tagContainer, true)
                row.lifecycleOwner = viewLifecycleOwner
                row.setListener(reason)
                row.root.setOnClickListener { viewModel.onReasonClick(reason) }
            }
            // Inserting at the group's index keeps the model's order: group 0 at 0, group 1 at 1,
            // and the layout's own children move down.
            it.settingReportFragmentLyt.addView(type.root, index)
        }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // Each event is cleared to null once handled, so a new view does not replay it; that null
        // comes back through this observer and stops at the null branch.
        viewModel.event.observe(viewLifecycleOwner) { event ->
            when (event) {
                ReportModel.Event.CLOSE -> activity?.finish()
                ReportModel.Event.PICK_IMAGE -> pickImage.launch("image/*")
                ReportModel.Event.HIDE_KEYBOARD -> KeyboardUiContext().hideKeyboard(this)
                ReportModel.Event.SENT -> {
                    ResourceUtils.showToast(R.string.setting_report_sent)
                    activity?.finish()
                }
                null -> return@observe
            }
            viewModel.event.value = null
        }
    }
}
