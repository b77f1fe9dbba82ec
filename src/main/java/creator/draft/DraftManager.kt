/*
 * Sends draft clear, query and save calls to one DraftStore chosen by the signed-in user's id, or
 * by "anonymous_user" when no user is present. The cached store is reused while that id stays the
 * same and is replaced when it changes, so each user's drafts live in their own store.
 */
package creator.draft

import app.account.AccountManager
import app.log2.Logger
import app.status.CreateType
import com.pelneren.moss.business.creator.api.bean.CreateInitParam

object DraftManager {

    private var draftStore: DraftStore? = null

    fun clearDraft(createType: CreateType, extra: String? = null) {
        getDraftStore().clearDraft(createType, extra)
    }

    /**
     * Synchronized so concurrent callers compare and swap the cached store one at a time, and
     * never build two stores for one switch of user.
     */
    @Synchronized
    private fun getDraftStore(): DraftStore {
        val suffix = currentUserSuffix()
        Logger.logInfo("DraftManager") { "suffix:$suffix impl:${draftStore?.suffix}" }
        if (suffix == draftStore?.suffix) {
            return draftStore!!
        } else {
            draftStore = DraftStore(suffix)
            return draftStore!!
        }
    }

    private fun currentUserSuffix(): String {
        return AccountManager.getCurrentUser()?.userId ?: "anonymous_user"
    }

    suspend fun queryDraft(createType: CreateType, extra: String? = null): CreateInitParam? {
        return getDraftStore().queryDraft(createType, extra)
    }

    fun saveDraft(createType: CreateType, data: CreateInitParam, extra: String? = null) {
        getDraftStore().saveDraft(createType, data, extra)
    }
}
