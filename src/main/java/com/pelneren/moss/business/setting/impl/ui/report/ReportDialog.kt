/*
 * Dialog that reports, or gives feedback on, one feed item from the ReportDialogArgs stored in its
 * arguments. The ReportViewModel built from those args supplies the item and the list of reasons.
 * Each reason becomes a row inflated into optionsLayout, and a tap on a row goes to onReasonClick.
 * The dialog closes once the view model's closed value turns non-null, and shows a toast only when
 * that value is true.
 */
package com.pelneren.moss.business.setting.impl.ui.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.setting.binding.SettingReportDialogBinding
import app.setting.binding.SettingReportItemBinding
import com.pelneren.moss.business.setting.api.bean.ReportDialogArgs
import com.pelneren.moss.business.setting.impl.R
import com.pelneren.moss.common.util.ResourceUtils
import video.report.ReportViewModel

/** Feedback on, or a report of, one feed item (layout setting_report_dialog, bound to [ReportViewModel]). */
class ReportDialog : DialogFragment() {

    val args: ReportDialogArgs?
        get() = arguments?.getParcelable(ARGS_KEY)

    /**
     * The factory reads args when the view model is first made, so it needs the arguments that
     * show sets.
     */
    val viewModel: ReportViewModel by viewModels { ReportViewModel.Factory(args!!) }

    var binding: SettingReportDialogBinding? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.setting_report_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = SettingReportDialogBinding.bind(view).also {
            it.lifecycleOwner = viewLifecycleOwner
            it.setViewModel(viewModel)
            it.setReportItem(viewModel.reportItem)
            // Rows are added in the order of reasons and attached to optionsLayout when they are
            // inflated.
            viewModel.reasons.forEach { reason ->
                val row = SettingReportItemBinding.inflate(layoutInflater, it.optionsLayout, true)
                row.lifecycleOwner = viewLifecycleOwner
                row.setListener(reason)
                row.root.setOnClickListener { viewModel.onReasonClick(reason) }
            }
        }
        // A null value means nothing has ended yet; false closes without the toast.
        viewModel.closed.observe(viewLifecycleOwner) { sent ->
            if (sent == null) return@observe
            if (sent) ResourceUtils.showToast(R.string.setting_report_sent)
            // dismissAllowingStateLoss lets the close go through even after the fragment's state
            // has been saved.
            dismissAllowingStateLoss()
        }
    }

    companion object {
        const val TAG = "ReportDialog"
        private const val ARGS_KEY = "report_dialog_args"

        fun show(fragmentManager: FragmentManager, args: ReportDialogArgs) {
            ReportDialog().apply { arguments = bundleOf(ARGS_KEY to args) }.show(fragmentManager, TAG)
        }
    }
}
