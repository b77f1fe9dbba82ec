/*
 * Robolectric tests that sign a fresh user in against the local API server, seed that user's
 * creations into the server's state, and host the assets tab's fragment in a plain activity.
 * settle idles the main looper on each poll, so work posted to the main thread runs while waitFor
 * polls for up to 30 seconds. Both tests select a date section through its header's select
 * control, drive the edit action bar found by its tag, and then check the adapter rows, the server
 * state or the event bus. endSession runs before and after each test, so every test starts signed
 * out and without privacy consent.
 */
package feed.asset

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.account.AccountManager
import app.account.event.LogoutSource
import app.databinding.CommonActiveDialogBinding
import app.util.time.TimeFormatter
import asset.selection.AssetActionListener
import appenv.startAppServices
import appenv.waitFor
import appenv.withdrawPrivacyConsent
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.pelneren.moss.common.ui.dialog.ConfirmDialog
import favorites.FavoriteChangedEvent
import feed.asset.binder.AssetCardBinder
import feed.asset.binder.AssetSectionBinder
import home.tabs.AssetsTab
import localapi.LocalApiServer
import login.LoginService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** My assets (job 70): home's assets tab lists the user's creations by date; picked ones are deleted or favourited. */
@RunWith(RobolectricTestRunner::class)
class AssetsPageTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Without idling the main looper on each poll, results posted to the main thread would never
     * arrive and waitFor would time out.
     */
    private fun settle(what: String, done: () -> Boolean) = waitFor(what, 30_000) {
        shadowOf(Looper.getMainLooper()).idle()
        done()
    }

    @Before
    @After
    fun endSession() {
        AccountManager.logoutLocally(LogoutSource.Manual)
        withdrawPrivacyConsent()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Requests a code, reads the code the server stored under sms_codes for that phone, and logs
     * in with it; the returned user id keys the user's entry under assets.
     */
    private fun signIn(phone: String): String {
        val service = AccountManager.getService(LoginService::class)!!
        var sent = false
        service.loginWithPhoneOrEmail(phone, null, "+86") { ok, _, _ -> sent = ok }
        // The code is only read once the request reported success, after it is stored on the
        // server.
        settle("the code") { sent }
        val code = LocalApiServer.state.obj("sms_codes").get(phone).asString
        service.loginWithPhoneCode(phone, code, "+86") {}
        settle("the login") { AccountManager.isLoggedIn() }
        return AccountManager.getCurrentUser()!!.userId!!
    }

    @Test
    fun theAssetsTabGroupsTheCreationsByDateAndDeletesThePickedOnes() {
        startAppServices(app)
        val user = signIn("13900139070")
        // Three creations over two days: v-3 and v-6 on one, v-9 on the day before.
        val day = 1760010800000L
        val feeds = LocalApiServer.state.obj("feed").getAsJsonObject("feeds")
        // v-3 keeps its seeded createTime; v-6 is set 60 000 ms before day and v-9 a full 86 400
        // 000 ms before it.
        feeds.getAsJsonObject("v-6").getAsJsonObject("commonInfo").addProperty("createTime", day - 60_000)
        feeds.getAsJsonObject("v-9").getAsJsonObject("commonInfo").addProperty("createTime", day - 86_400_000)
        val creations = JsonArray().apply { add("v-3"); add("v-6"); add("v-9") }
        // Keyed by the signed-in user's id, so only this user's assets page lists these creations.
        LocalApiServer.state.obj("assets").add(user, JsonObject().apply { add("creations", creations) })

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = AssetsTab().createFragment() as AssetFragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val model = page.viewModel
        // Flattens the adapter into section dates and card feed keys, dropping any other item kind
        // so the comparison covers only those two.
        val rows = {
            model.adapter.items.mapNotNull {
                when (it) {
                    is AssetSectionBinder.Item -> it.dateStr
                    is AssetCardBinder.Item -> it.feedItem.value?.feedKey
                    else -> null
                }
            }
        }
        // Waits until all three cards are in the adapter.
        settle("the creations") { model.adapter.items.count { it is AssetCardBinder.Item } == 3 }
        val today = TimeFormatter.formatDate(day)
        val yesterday = TimeFormatter.formatDate(day - 86_400_000)
        // Sections run newest first, each followed by its own cards in the order the creations
        // list gives.
        assertEquals(listOf(today, "v-3", "v-6", yesterday, "v-9"), rows())

        // The edit button turns on selection and its action bar; picking a whole day counts its cards.
        page.onFavoriteButtonClick()
        val list = page.childFragmentManager.fragments.filterIsInstance<AssetFeedFragment>().single().recyclerView!!
        // A free plan's upgrade tip may lead the list, as the process knows the plan (another test may have loaded it).
        val header = model.adapter.items.indexOfFirst { it is AssetSectionBinder.Item }
        settle("the list laid out") { list.findViewHolderForAdapterPosition(header) != null }
        // Clicking a section's select control picks every card under that date, here v-3 and v-6.
        list.findViewHolderForAdapterPosition(header)!!.itemView.findViewById<android.view.View>(com.pelneren.moss.business.feed.impl.R.id.assetSectionSelect)!!.performClick()
        assertEquals(listOf("v-3", "v-6"), model.selectedVideoIds())
        assertEquals("2 selected", model.selectedCountStr.value)

        // Delete in the action bar, then confirm.
        val bar = activity.supportFragmentManager.findFragmentByTag("AssetEditActionFragment") as AssetActionListener
        bar.invoke(AssetActionListener.ActionType.Delete)
        // Idling lets the bar's delete post its confirm dialog before the lookup below.
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = page.childFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single()
        // The dialog's main button is the one that confirms, so it reads Confirm.
        assertEquals("Confirm", (confirm.binding as CommonActiveDialogBinding).cancelButton.buttonTextStr)
        confirm.onConfirmClick(true)
        // Done once a single card remains.
        settle("the deletion") { model.adapter.items.count { it is AssetCardBinder.Item } == 1 }
        assertEquals(listOf(yesterday, "v-9"), rows())
        shadowOf(Looper.getMainLooper()).idle()
        // The edit action bar is removed after the delete.
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("AssetEditActionFragment"))
        // The server's list for this user now holds only the unpicked creation.
        assertEquals(listOf("v-9"), LocalApiServer.state.obj("assets").getAsJsonObject(user).getAsJsonArray("creations").map { it.asString })
    }

    @Test
    fun favouritingThePickedCreationsTellsTheOtherScreens() {
        startAppServices(app)
        val user = signIn("13900139071")
        // One creation, so one section with one card.
        LocalApiServer.state.obj("assets").add(user, JsonObject().apply { add("creations", JsonArray().apply { add("v-3") }) })
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = AssetsTab().createFragment() as AssetFragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val model = page.viewModel
        settle("the creation") { model.adapter.items.count { it is AssetCardBinder.Item } == 1 }
        page.onFavoriteButtonClick()
        val list = page.childFragmentManager.fragments.filterIsInstance<AssetFeedFragment>().single().recyclerView!!
        val header = model.adapter.items.indexOfFirst { it is AssetSectionBinder.Item }
        settle("the list laid out") { list.findViewHolderForAdapterPosition(header) != null }
        list.findViewHolderForAdapterPosition(header)!!.itemView.findViewById<android.view.View>(com.pelneren.moss.business.feed.impl.R.id.assetSectionSelect)!!.performClick()
        assertEquals(listOf("v-3"), model.selectedVideoIds())

        // A detail page open on the same video learns of the favourite through the event bus.
        val heard = java.util.Collections.synchronizedList(mutableListOf<FavoriteChangedEvent>())
        val listener = object {
            @Subscribe
            fun on(event: FavoriteChangedEvent) { heard.add(event) }
        }
        // Unregistered in finally, so a failed wait does not leave the listener on the default bus
        // for later tests.
        EventBus.getDefault().register(listener)
        try {
            (activity.supportFragmentManager.findFragmentByTag("AssetEditActionFragment") as AssetActionListener)
                .invoke(AssetActionListener.ActionType.Favorite)
            settle("the favourite") { heard.isNotEmpty() }
            assertEquals(listOf(FavoriteChangedEvent("v-3", true)), heard.toList())
        } finally {
            EventBus.getDefault().unregister(listener)
        }
    }
}
