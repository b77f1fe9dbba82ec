/*
 * Fragment-hosted counterpart of the dialog flow: shows loading on the fragment, runs
 * SaveDownloadUrisCoroutine on the IO dispatcher, completes the caller's deferred with the
 * non-null URIs and then hides the loading. Unlike the dialog variant, it records no pending
 * action with the settings service.
 */
package app.share

import android.net.Uri
import app.executor.AppDispatchers
import app.paging.BaseFragment
import app.paging.LoadingState
import app.log2.Logger
import com.pelneren.moss.business.share.impl.R
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.logTag
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * 这个协程对象内部调用了 SaveDownloadUrisCoroutine，最后过滤掉下载结果中为 null 的文件
 */
class DownloadAndSaveCoroutine(
    private val fragment: BaseFragment,
    private val deferred: CompletableDeferred<List<Uri>>,
    private val names: List<String>
) {
    private fun downloadStartMessage() = "开始下载"

    private fun downloadEndMessage(uris: List<Uri?>) = "下载结束：$uris"

    /**
     * The caller's coroutine suspends in withContext until every name is handled; scope supplies
     * only the log tag.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // 显示全局 loading
        fragment.showLoading(
            fragment,
            LoadingState(ResourceUtils.getString(R.string.toast_downloading))
        )
        Logger.log(scope.logTag()) { downloadStartMessage() }

        // 执行真正的下载操作
        val uris = withContext(AppDispatchers.io()) {
            // The same fragment both shows the loading and decides, per name, whether downloading
            // continues.
            SaveDownloadUrisCoroutine(names, fragment).invoke(this)
        }

        // 下载完成
        Logger.log(scope.logTag()) { downloadEndMessage(uris) }

        // 过滤掉为 null 的结果后交付下载结果
        uris.filterNotNull().let(deferred::complete)

        // 回收 loading
        fragment.hideLoading(fragment)
    }
}
