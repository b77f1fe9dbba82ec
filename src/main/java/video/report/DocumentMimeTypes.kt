package video.report

import app.paging.BaseFragment
import com.pelneren.moss.business.setting.impl.R

/** The report page that ReportActivity hosts; its arguments carry the ReportArgs of the video. */
class DocumentMimeTypes : BaseFragment() {
    override val layoutId: Int = R.layout.setting_report_dialog

    override val pageName: String = "report"
}
