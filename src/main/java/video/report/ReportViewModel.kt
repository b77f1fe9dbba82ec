package video.report

import androidx.lifecycle.MutableLiveData

/** Report models' pieces shared by the report page's rows (layout setting_report_item). */
class ReportViewModel {

    /** The reason rows. */
    class ReportItemBinder {

        /** One reason of the report map: its id, its title (subTitle), and whether it is chosen (isLogin). */
        class ListenerWalletViewModel(val id: Int, val subTitle: String) {
            val isLogin = MutableLiveData(false)
        }
    }
}
