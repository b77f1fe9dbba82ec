/*
 * Checks the two ways creations reach a folder, both against folder data seeded into the local API
 * server's assets state for a signed-in user. The folder list dialog is shown for two video ids.
 * Tapping its first row adds them to that folder and hands the FolderItem to the callback. The
 * asset picker for one folder id keeps its confirm button disabled and faded until a card is
 * picked, then adds only that id and calls back. Each test reads the server's JSON afterwards, so
 * the effect is shown to reach the API.
 */
package feed.folder

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.account.AccountManager
import app.account.event.LogoutSource
import app.folder.ui.FolderListFragment
import appenv.startAppServices
import appenv.waitFor
import appenv.withdrawPrivacyConsent
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.pelneren.moss.business.feed.api.AddToFolderArgs
import com.pelneren.moss.common.bean.video.FolderItem
import feed.asset.AssetFeedDialog
import feed.asset.binder.AssetCardBinder
import feed.databinding.FeedAssetDialogBinding
import localapi.LocalApiServer
import login.LoginService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Adding creations to a folder (job 71): through the folder dialog, and through the asset picker of a folder. */
@RunWith(RobolectricTestRunner::class)
class FolderListDialogTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Polls for up to 30 seconds, idling the main looper before each check.
     */
    private fun settle(what: String, done: () -> Boolean) = waitFor(what, 30_000) {
        shadowOf(Looper.getMainLooper()).idle()
        done()
    }

    /**
     * Runs before and after each test, so each starts signed out with consent withdrawn.
     */
    @Before
    @After
    fun endSession() {
        AccountManager.logoutLocally(LogoutSource.Manual)
        withdrawPrivacyConsent()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Logs in with a phone code read from the server's sms_codes state and returns the user id
     * that keys the user's entry in assets.
     */
    private fun signIn(phone: String): String {
        val service = AccountManager.getService(LoginService::class)!!
        var sent = false
        service.loginWithPhoneOrEmail(phone, null, "+86") { ok, _, _ -> sent = ok }
        settle("the code") { sent }
        val code = LocalApiServer.state.obj("sms_codes").get(phone).asString
        service.loginWithPhoneCode(phone, code, "+86") {}
        settle("the login") { AccountManager.isLoggedIn() }
        return AccountManager.getCurrentUser()!!.userId!!
    }

    /**
     * Starts app services, then signs in, the order both tests need.
     */
    private fun startSignedIn(phone: String): String {
        startAppServices(app)
        return signIn(phone)
    }

    @Test
    fun aTappedFolderGetsTheCreationsAndTheCallerHearsWhichOne() {
        val user = startSignedIn("13900139071")
        // Gets or creates the user's entry and its folders object, so seeding works whether or not
        // the server already holds data for this user.
        val folders = LocalApiServer.state.obj("assets").let { assets ->
            (assets.getAsJsonObject(user) ?: JsonObject().also { assets.add(user, it) }).let { mine ->
                mine.getAsJsonObject("folders") ?: JsonObject().also { mine.add("folders", it) }
            }
        }
        // Folder 2001 starts empty with a fixed createTime, and the test expects it at row 0 of
        // the list.
        folders.add("2001", JsonObject().apply {
            addProperty("name", "Trips")
            addProperty("createTime", 1L)
            add("videoIDs", JsonArray())
        })

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var picked: FolderItem? = null
        // The callback receives the folder that was tapped.
        FolderListDialog.show(activity.supportFragmentManager, AddToFolderArgs(listOf("v-3", "v-9"))) { picked = it }
        // Looked up again on every call, because the dialog and its inner list fragment appear
        // only after commits run on the main looper; the as? casts give null until then.
        val list = { (activity.supportFragmentManager.findFragmentByTag(FolderListDialog.TAG_DIALOG) as? FolderListDialog)
            ?.childFragmentManager?.findFragmentByTag("FolderListFragment") as? FolderListFragment }
        // Waits until row 0 is bound so its view can be clicked.
        settle("the folders") { list()?.recyclerView?.findViewHolderForAdapterPosition(0) != null }
        list()!!.recyclerView!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        settle("the folder picked") { picked != null }
        assertEquals("2001", picked!!.folderID)
        // Both ids land in the folder's videoIDs, in the order they were passed.
        assertEquals(listOf("v-3", "v-9"), folders.getAsJsonObject("2001").getAsJsonArray("videoIDs").map { it.asString })
    }

    @Test
    fun theAssetPickerOfAFolderConfirmsOnlyAPickAndAddsIt() {
        val user = startSignedIn("13900139073")
        val folder = JsonObject().apply {
            addProperty("name", "Trips")
            addProperty("createTime", 1L)
            add("videoIDs", JsonArray())
        }
        LocalApiServer.state.obj("assets").add(user, JsonObject().apply {
            add("creations", JsonArray().apply { add("v-3"); add("v-6") })
            add("folders", JsonObject().apply { add("2002", folder) })
        })

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var added = false
        // Opens the picker for folder 2002, and the callback sets added.
        AssetFeedDialog.show(activity.supportFragmentManager, "2002", null) { added = true }
        settle("the dialog") { activity.supportFragmentManager.findFragmentByTag("AssetFeedDialog") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("AssetFeedDialog") as AssetFeedDialog
        // Reads findFeedRoot on each call, since the feed fragment inside the dialog is attached
        // later.
        val model = { dialog.findFeedRoot()!!.viewModel }
        // The index of the v-6 card, or -1 while it is not yet listed.
        val card = { model().adapter.items.indexOfFirst { it is AssetCardBinder.Item && it.feedItem.value?.feedKey == "v-6" } }
        // The card must be both listed and bound to a view holder before it can be clicked.
        settle("the creations") { card() >= 0 && dialog.findFeedRoot()!!.recyclerView!!.findViewHolderForAdapterPosition(card()) != null }
        val confirm = (dialog.binding as FeedAssetDialogBinding).actionButton
        // Nothing picked: confirm stays dimmed and sends nothing.
        confirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The click left confirmEnabled false and the button drawn at 0.2 alpha.
        assertFalse(dialog.confirmEnabled.value!!)
        assertEquals(0.2f, confirm.alpha)

        // Clicking the card picks it, which enables confirm at full alpha.
        dialog.findFeedRoot()!!.recyclerView!!.findViewHolderForAdapterPosition(card())!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.confirmEnabled.value!!)
        assertEquals(1f, confirm.alpha)
        // Past the button's single-click interval.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        confirm.performClick()
        settle("the creation added") { added }
        // Only the picked v-6 is added, not v-3, which was shown but not picked.
        assertEquals(listOf("v-6"), folder.getAsJsonArray("videoIDs").map { it.asString })
    }
}
