/*
 * After a like action, records a pending like report through the setting service when its
 * conditions hold, then returns the default post-action result unchanged.
 */
package interceptor

import annotations.ClaymoreServiceLoader
import app.account.AccountManager
import app.feedback.ReportType
import app.welledor.ActionInterceptor
import com.pelneren.moss.business.setting.api.SettingApi
import kotlinx.coroutines.Deferred

object LikeCountInterceptor : ActionInterceptor<VideoLikeState, EventContext> {
    override suspend fun onAfterAction(
        state: VideoLikeState?,
        event: EventContext,
        value: Result<VideoLikeState?>
    ): Deferred<Result<VideoLikeState>> {
        // Needs success, a non-null resulting state with isLike set, and an author id unequal to
        // the current user's real id; a null state or no current user compares null against the
        // other side.
        if (value.isSuccess // 点赞成功
            && state?.authorId != AccountManager.getCurrentUser()?.realUserId // 非自己
            && value.getOrNull() != null && value.getOrNull()!!.isLike // 点赞
        ) {
            ClaymoreServiceLoader.loadFirst(SettingApi::class.java)
                .setPendingActionAndNode(ReportType.Like, "like")
        }
        return super.onAfterAction(state, event, value)
    }
}
