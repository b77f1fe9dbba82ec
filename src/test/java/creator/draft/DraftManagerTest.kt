/*
 * Saves drafts through DraftManager for the user currently set in AccountManager, then queries
 * them under different types, template ids and users. A draft is kept per user, type and template
 * id, AGENT_TEMPLATE keeps none, and clearDraft removes one such entry.
 */
package creator.draft

import app.account.AccountManager
import app.status.CreateType
import appenv.installTestAppContext
import com.pelneren.moss.business.creator.api.bean.CreateInitParam
import com.pelneren.moss.common.bean.user.UserBean
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DraftManagerTest {

    @Test
    fun aDraftIsKeptPerUserAndPerTypeAndCleared() = runBlocking {
        installTestAppContext(RuntimeEnvironment.getApplication())
        AccountManager.getMutableUser().value = UserBean(userId = "u-1")
        val draft = CreateInitParam(type = CreateType.T2V, h5Page = "enhance")
        // Saved under template id tpl-7; the query below without an id looks elsewhere and finds
        // nothing.
        DraftManager.saveDraft(CreateType.T2V, draft, "tpl-7")
        DraftManager.saveDraft(CreateType.AGENT_TEMPLATE, draft)

        assertEquals(draft, DraftManager.queryDraft(CreateType.T2V, "tpl-7"))
        assertNull("another template has its own draft", DraftManager.queryDraft(CreateType.T2V))
        assertNull("agent templates keep no draft", DraftManager.queryDraft(CreateType.AGENT_TEMPLATE))

        AccountManager.getMutableUser().value = UserBean(userId = "u-2")
        assertNull("another user sees none", DraftManager.queryDraft(CreateType.T2V, "tpl-7"))

        AccountManager.getMutableUser().value = UserBean(userId = "u-1")
        DraftManager.clearDraft(CreateType.T2V, "tpl-7")
        val end = System.currentTimeMillis() + 5000
        // Polls every 20 ms for up to 5 seconds, since the clear may land after clearDraft
        // returns.
        while (DraftManager.queryDraft(CreateType.T2V, "tpl-7") != null && System.currentTimeMillis() < end) Thread.sleep(20)
        assertNull(DraftManager.queryDraft(CreateType.T2V, "tpl-7"))
        // Clears the app-wide user so it does not carry into later tests.
        AccountManager.getMutableUser().value = null
    }
}
