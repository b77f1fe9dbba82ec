package com.pelneren.moss.business.setting.impl.ui.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pelneren.moss.business.setting.api.bean.ReportDialogArgs
import com.pelneren.moss.business.setting.impl.R

/** Feedback on, or a report of, one feed item (layout setting_report_dialog). */
class ReportDialog : DialogFragment() {

    val args: ReportDialogArgs?
        get() = arguments?.getParcelable(ARGS_KEY)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.setting_report_dialog, container, false)

    companion object {
        const val TAG = "ReportDialog"
        private const val ARGS_KEY = "report_dialog_args"

        fun show(fragmentManager: FragmentManager, args: ReportDialogArgs) {
            ReportDialog().apply { arguments = bundleOf(ARGS_KEY to args) }.show(fragmentManager, TAG)
        }
    }
}
