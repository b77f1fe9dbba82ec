/*
 * Keeps the report page's state: the reason groups read once from the app setting when the model
 * is built, a chosen flag per reason, the count that enables submit, the description and the
 * picked image. The page observes event, and a submit runs the request off the main thread and
 * answers with SENT or an error toast.
 */
package video.report

import android.net.Uri
import android.text.InputFilter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import annotations.ClaymoreServiceLoader
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.common.util.ErrorToasts
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import video.report.ReportViewModel.ReportItemBinder.ListenerWalletViewModel

/**
 * The report page's model (layout setting_report_fragment, in ReportActivity): the reasons of the
 * remote config's report map, one or more chosen, a description and a screenshot; submit sends the
 * chosen reasons' ids and the description through [VideoReportRepository.reportVideoByIds].
 */
class ReportModel(private val videoId: String) : ViewModel() {

    /**
     * The requested class is ignored and a ReportModel is always built, hence the unchecked cast.
     */
    class Factory(private val videoId: String) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ReportModel(videoId) as T
    }

    /** One group of the report map (layout setting_report_type_item): its title and its reasons. */
    class ReportItem(val desc: String, val reasons: List<ListenerWalletViewModel>)

    /** The page's inputs. */
    class ItemModel {
        val description = MutableLiveData("")
        /**
         * Counts the description's characters against the same cap that inputFilters applies, for
         * example "12/500".
         */
        val inputTitle: LiveData<String> = description.map { "${it.orEmpty().length}/$DESCRIPTION_MAX_LENGTH" }
        val imageUri = MutableLiveData<Uri?>()
        val chosen = MutableLiveData(0)
        val enabled: LiveData<Boolean> = chosen.map { it > 0 }
    }

    /** What the page does for the model. */
    enum class Event { CLOSE, PICK_IMAGE, HIDE_KEYBOARD, SENT }

    val reportItem = ItemModel()

    val inputFilters: Array<InputFilter> = arrayOf(InputFilter.LengthFilter(DESCRIPTION_MAX_LENGTH))

    val groups: List<ReportItem> = ClaymoreServiceLoader.loadFirst(SettingApi::class.java).getAppSetting()
        .feedbackIssuesBean.reportMap.map { group -> ReportItem(group.title, group.items.map { ListenerWalletViewModel(it.id, it.title) }) }

    /**
     * One-shot: the page handles each value and then writes null.
     */
    val event = MutableLiveData<Event?>()

    private var submitting = false

    fun onReasonClick(reason: ListenerWalletViewModel) {
        // A null flag counts as not chosen. The count is taken again across every group, so two
        // reasons chosen in one group and one in another give 3.
        reason.isLogin.value = reason.isLogin.value != true
        reportItem.chosen.value = groups.sumOf { group -> group.reasons.count { it.isLogin.value == true } }
    }

    fun onTitleClick() {
        event.value = Event.HIDE_KEYBOARD
    }

    fun onCloseClick() {
        event.value = Event.CLOSE
    }

    fun onAddClick() {
        event.value = Event.PICK_IMAGE
    }

    fun onRemoveClick() {
        reportItem.imageUri.value = null
    }

    fun onSubmitClick() {
        val ids = groups.flatMap { group -> group.reasons.filter { it.isLogin.value == true }.map { it.id } }
        // Nothing happens with no reason chosen or while a request runs. submitting is cleared
        // when the answer comes, on success or failure, so the user can retry.
        if (ids.isEmpty() || submitting) return
        submitting = true
        viewModelScope.launch {
            // The request runs on the IO dispatcher; the rest of the coroutine is back on
            // viewModelScope's main dispatcher, where the LiveData may be set.
            val resp = withContext(Dispatchers.IO) {
                VideoReportRepository.reportVideoByIds(ids, videoId, reportItem.description.value.orEmpty())
            }
            submitting = false
            if (resp?.isSuccess == true) event.value = Event.SENT else ErrorToasts.showErrorMessage(resp)
        }
    }

    companion object {
        const val DESCRIPTION_MAX_LENGTH = 500
    }
}
