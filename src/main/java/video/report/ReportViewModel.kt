/*
 * Keeps the report dialog's state for one feed item: a title and a reason list chosen by the
 * dialog's type, a chosen flag per reason, the count that enables submit, and the text. The dialog
 * observes closed; a submit runs the request off the main thread and sets closed to true on
 * success, or shows an error toast and stays open.
 */
package video.report

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import annotations.ClaymoreServiceLoader
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.business.setting.api.bean.ReportDialogArgs
import com.pelneren.moss.business.setting.impl.R
import com.pelneren.moss.common.util.ErrorToasts
import com.pelneren.moss.common.util.ResourceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The report dialog's model (layout setting_report_dialog, ReportDialog): feedback on, or a report
 * of, one feed item, with the remote config's feedback or report reasons to choose from and a text;
 * submit sends the chosen reasons' ids and the text through [VideoReportRepository.reportVideoByIds].
 */
class ReportViewModel(private val args: ReportDialogArgs) : ViewModel() {

    /**
     * Ignores the requested class and always builds a ReportViewModel.
     */
    class Factory(private val args: ReportDialogArgs) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ReportViewModel(args) as T
    }

    /** The reason rows. */
    class ReportItemBinder {

        /** One reason of the report map: its id, its title (subTitle), and whether it is chosen (isLogin). */
        class ListenerWalletViewModel(val id: Int, val subTitle: String) {
            val isLogin = MutableLiveData(false)
        }
    }

    /** The dialog's inputs. */
    class ReportItem(val title: String) {
        val inputText = MutableLiveData("")
        /**
         * Counter text for the text's length, such as "12/500".
         */
        val submitText: LiveData<String> = inputText.map { "${it.orEmpty().length}/$TEXT_MAX_LENGTH" }
        val chosen = MutableLiveData(0)
        val enabled: LiveData<Boolean> = chosen.map { it > 0 }
    }

    /** Set once the dialog is to close (true: the report was sent). */
    val closed = MutableLiveData<Boolean?>()

    /**
     * REPORT gets the report title; every other type gets the feedback title.
     */
    val reportItem = ReportItem(
        ResourceUtils.getString(if (args.type == ReportDialogArgs.Type.REPORT) R.string.setting_report_title else R.string.setting_feedback)
    )

    /**
     * The groups are flattened into one list and their titles dropped. REPORT reads reportMap and
     * any other type reads feedbackMapBean, once, when the model is built.
     */
    val reasons: List<ReportItemBinder.ListenerWalletViewModel> = ClaymoreServiceLoader.loadFirst(SettingApi::class.java)
        .getAppSetting().feedbackIssuesBean
        .let { if (args.type == ReportDialogArgs.Type.REPORT) it.reportMap else it.feedbackMapBean }
        .flatMap { group -> group.items.map { ReportItemBinder.ListenerWalletViewModel(it.id, it.title) } }

    private var submitting = false

    fun onReasonClick(reason: ReportItemBinder.ListenerWalletViewModel) {
        reason.isLogin.value = reason.isLogin.value != true
        // Recounted over the whole list: choosing three reasons and then unchoosing one leaves 2.
        reportItem.chosen.value = reasons.count { it.isLogin.value == true }
    }

    fun onCloseClick() {
        closed.value = false
    }

    fun onSubmitClick() {
        val ids = reasons.filter { it.isLogin.value == true }.map { it.id }
        // Ignored with nothing chosen or while a request is already running.
        if (ids.isEmpty() || submitting) return
        submitting = true
        viewModelScope.launch {
            val resp = withContext(Dispatchers.IO) {
                // The id sent is the feed's common info id from the args.
                VideoReportRepository.reportVideoByIds(ids, args.item.feed.commonInfo.id, reportItem.inputText.value.orEmpty())
            }
            submitting = false
            if (resp?.isSuccess == true) closed.value = true else ErrorToasts.showErrorMessage(resp)
        }
    }

    companion object {
        const val TEXT_MAX_LENGTH = 500
    }
}
