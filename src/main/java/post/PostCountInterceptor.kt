/*
 * After each post action whose result is a success, logs it and records a pending Post report
 * through the first loaded SettingApi, then returns the default interceptor result.
 */
package post

import annotations.ClaymoreServiceLoader
import app.feedback.ReportType
import app.log2.Logger
import app.welledor.ActionInterceptor
import com.pelneren.moss.business.setting.api.SettingApi
import kotlinx.coroutines.Deferred

object PostCountInterceptor : ActionInterceptor<VideoPostState, PostEvent> {
    private const val TAG = "PostCountInterceptor"

    override suspend fun onAfterAction(
        state: VideoPostState?,
        action: PostEvent,
        result: Result<VideoPostState?>
    ): Deferred<Result<VideoPostState>> {
        // State and action are not inspected, so any successful PostEvent counts, while failures
        // record nothing.
        if (result.isSuccess) {
            Logger.logInfo(TAG) {
                "【发布计数】发布成功，触发计数+1"
            }

            val api = ClaymoreServiceLoader.loadFirst(SettingApi::class.java)
            api.setPendingAction(ReportType.Post)
        }
        return super.onAfterAction(state, action, result)
    }
}
