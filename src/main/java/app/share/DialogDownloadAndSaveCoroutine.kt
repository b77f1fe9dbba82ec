/*
 * Shows a loading state on a dialog, downloads the given names on the IO dispatcher, records a
 * pending download action with the settings service, then completes the caller's deferred with the
 * non-null URIs and hides the loading again. The caller owns the deferred and awaits it; the
 * result is delivered before the loading is hidden.
 */
package app.share

import android.net.Uri
import app.executor.AppDispatchers
import app.log2.Logger
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.business.share.impl.R
import com.pelneren.moss.common.ui.dialog.LoadingDialogView
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.logTag
import app.feedback.ReportType
import app.paging.LoadingState
import annotations.ClaymoreServiceLoader
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * 这个协程对象内部调用了 DialogSaveDownloadUrisCoroutine，最后过滤掉下载结果中为 null 的文件
 */
class DialogDownloadAndSaveCoroutine(
    private val dialog: LoadingDialogView,
    private val deferred: CompletableDeferred<List<Uri>>,
    private val names: List<String>
) {
    private fun downloadStartMessage() = "开始下载"

    private fun downloadEndMessage(uris: List<Uri?>) = "下载结束：$uris"

    suspend operator fun invoke(scope: CoroutineScope) {
        // 显示全局 loading
        dialog.showLoading(dialog, LoadingState(ResourceUtils.getString(R.string.toast_downloading)))
        Logger.log(scope.logTag()) { downloadStartMessage() }

        // 执行真正的下载操作
        val uris =
            withContext(AppDispatchers.io()) { DialogSaveDownloadUrisCoroutine(names, dialog).invoke(this) }

        // 下载完成
        Logger.log(scope.logTag()) { downloadEndMessage(uris) }

        // Uses the first SettingApi implementation the service loader finds; the fragment-based
        // DownloadAndSaveCoroutine has no such step.
        ClaymoreServiceLoader.loadFirst(SettingApi::class.java)
            .setPendingActionAndNode(ReportType.Download,"save_download")

        // 过滤掉为 null 的结果后交付下载结果
        uris.filterNotNull().let(deferred::complete)

        // 回收 loading
        dialog.hideLoading(dialog)
    }
}
