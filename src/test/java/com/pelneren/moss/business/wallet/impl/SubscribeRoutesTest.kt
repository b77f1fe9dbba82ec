/*
 * Drives the wallet's screens end to end under Robolectric, against a local API server that is
 * started once for the whole class. Each test signs in the fixed user u-1003 with a fresh server
 * session. It then opens a screen either through the router or through the ConfigService loaded by
 * ClaymoreServiceLoader, and walks the dialogs it shows with the recursive `shown` search. It
 * checks both the visible texts and what the server recorded in its charges and wallet tables. The
 * order matters: `signIn` clears the user's old charges so each test sees only its own, and
 * `uninstall` logs out, drains the main looper and resets the install, so no test inherits
 * another's state.
 */
package com.pelneren.moss.business.wallet.impl

import android.content.Intent
import androidx.core.view.allViews
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.wallet2.ConfigService
import com.pelneren.moss.business.wallet.impl.ui.discount.DiscountOfferActivity
import com.pelneren.moss.business.wallet.impl.ui.discount.RetentionDialogFragment
import com.pelneren.moss.common.bean.wallet.PackageBean
import com.pelneren.moss.common.bean.wallet.ProductBean
import com.pelneren.moss.common.bean.wallet.ProductItem
import com.pelneren.moss.common.model.event.EventModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import androidx.core.view.children
import com.pelneren.moss.business.wallet.impl.ui.offer.SpecialOfferActivity
import org.robolectric.shadows.ShadowToast
import wallet.subscription.PromoCodeInputDialog
import wallet.subscription.PromoCodeSuccessDialog
import wallet.subscription.SubscribeUpgradeDialog
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import annotations.ClaymoreServiceLoader
import app.account.AccountManager
import app.account.event.LogoutSource
import app.dialog2.PrivacyController
import app.paging.MessageState
import appenv.waitFor
import com.example.video.R
import com.pelneren.moss.app.freshInstall
import com.pelneren.moss.business.router.impl.route.RouteActivity
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.business.wallet.impl.ui.recharge.RechargeHistoryActivity
import com.pelneren.moss.business.wallet.impl.ui.subscription.SubscribeActivity
import com.pelneren.moss.common.bean.user.UserBean
import com.pelneren.moss.common.ui.dialog.ConfirmDialog
import com.pelneren.moss.common.uikit.widget.CommonButton
import io.WalletRepository
import localapi.LocalApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import wallet.subscription.PayChannelSelectDialog

/**
 * The wallet's screens as the app opens them: the subscribe page and its purchase (jobs 52, 54), buying credits (55),
 * the recharge history (56), promo codes (57), the discount offer (58), the special offer (59) and the upgrade sheet (61).
 */
@RunWith(RobolectricTestRunner::class)
class SubscribeRoutesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            // Runs before any test, so the server is up before `signIn` reads
            // `LocalApiServer.state` to open a session.
            LocalApiServer.start()
        }
    }

    /**
     * A getter rather than a stored value, so each use reads the application Robolectric holds at
     * that moment.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test in a fixed order: it grants privacy consent, saves an onboarding
     * interest, opens a server session, logs the app in with that session's token, and finally
     * deletes the user's earlier charges.
     */
    @Before
    fun signIn() {
        PrivacyController.onPermissionGranted()
        ClaymoreServiceLoader.loadFirst(SettingApi::class.java).saveOnboardingInterest(1, "7")
        // The token comes from the server's own session for u-1003, so the app's later requests
        // are tied to that user's rows in the server state.
        val token = LocalApiServer.state.openSession("u-1003").get("token").asString
        AccountManager.login(UserBean(token = token, userId = "u-1003", realUserId = "u-1003"), null)
        // Removes every charge of u-1003 left by earlier tests, so assertions such as
        // `listOf("101" to 0)` see only the charge made in this test.
        LocalApiServer.state.edit { obj("charges").entrySet().removeIf { it.value.asJsonObject.get("user_id").asString == "u-1003" } }
    }

    /**
     * Logs out first, then idles the main looper so work posted by the logout runs before
     * `freshInstall` resets the app.
     */
    @After
    fun uninstall() {
        AccountManager.logoutLocally(LogoutSource.Manual)
        shadowOf(Looper.getMainLooper()).idle()
        // The discount code lives on the WalletRepository object, so it outlives the test unless
        // it is cleared here; the promo code test sets it.
        WalletRepository.discountCode = ""
        freshInstall()
    }

    /** Routes [schema] and returns the screen it starts. */
    private fun route(schema: String): Intent {
        // RouteActivity only starts the target screen; the test reads that start from the
        // application's shadow rather than looking at RouteActivity itself.
        Robolectric.buildActivity(RouteActivity::class.java, RouteActivity.createIntent(app, schema)).setup()
        // Routing may finish after `setup()` returns, so the test polls with `peek`, which leaves
        // the started intent in place.
        waitFor("the route") { shadowOf(app).peekNextStartedActivity() != null }
        // `nextStartedActivity` consumes the intent, so a second call would return the next start
        // or null.
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun theSubscribeLinkOpensThePlansOnSaleAndTheButtonBuysTheOneInView() {
        // The deep link resolves to SubscribeActivity, and the same intent is then used to build
        // the page.
        val intent = route("hailuovideocn://pay/subscribe_all")
        assertEquals(SubscribeActivity::class.java.name, intent.component?.className)

        // `visible()` attaches the window, so views such as the pager are laid out and can be
        // clicked.
        val page = Robolectric.buildActivity(SubscribeActivity::class.java, intent).setup().visible().get()
        val cards = page.findViewById<ViewPager2>(R.id.viewPager)!!
        // The page loads on the app's one background thread, which other work of the start may hold a while.
        waitFor("the plans", 120_000) { page.findViewById<TextView>(R.id.priceText)?.text?.isNotEmpty() == true }
        // The server's first combo, priced by the payment channel.
        assertEquals("¥18.0", page.findViewById<TextView>(R.id.priceText)!!.text.toString())
        // Only one plan card is in the pager, so the button's price is that card's price.
        assertEquals(1, cards.adapter!!.itemCount)
        assertEquals("Subscribe for ¥18.0", page.findViewById<CommonButton>(R.id.subscribeButton)!!.buttonTextStr)

        // The button asks to accept the terms, then for the pay channel (Alipay), and charges the plan:
        // Alipay's stand-in answers unpaid, so the charge stays unpaid and the user stays free.
        page.findViewById<CommonButton>(R.id.subscribeButton)!!.performClick()
        // The first click only opens the terms dialog; no charge exists until the terms are
        // accepted and a channel is picked.
        waitFor("the terms") { page.supportFragmentManager.shown(ConfirmDialog::class.java) != null }
        // Passing `true` accepts the terms, which lets the flow go on to the pay channel sheet.
        page.supportFragmentManager.shown(ConfirmDialog::class.java)!!.onConfirmClick(true)
        waitFor("the pay channels") { page.supportFragmentManager.shown(PayChannelSelectDialog::class.java) != null }
        val channels = page.supportFragmentManager.shown(PayChannelSelectDialog::class.java)!!
        // The sheet names the plan and its price.
        assertEquals("300 credits" to "¥18.0", channels.title to channels.subtitle)
        // Confirms whichever channel the sheet has preselected; the test does not pick one.
        channels.confirmSelection()
        // Waits for both a server charge and a MessageState in the view model, because the charge
        // can be stored before the page has handled the payment result.
        waitFor("the charge", 30_000) { charges().isNotEmpty() && page.fragment!!.vm.subscribeState.value is MessageState }
        // A single charge for combo 101 whose status is 0, so it was not paid.
        assertEquals(listOf("101" to 0), charges())
        // A missing subscription value counts as free through `?: true`, so the check holds
        // whether the value is absent or reports free.
        assertEquals(true, WalletRepository.subscriptionLiveData().value?.isFree ?: true)
    }

    @Test
    fun buyingCreditsChargesThePickedPackAndAnUnpaidChargeAddsNone() {
        // `opened` runs the recharge entry on a plain host and builds whatever activity it starts.
        val page = opened { ClaymoreServiceLoader.loadFirst(ConfigService::class.java).openRecharge(it, EventModel("test")) }
        // Waits until both packs from the server are listed before clicking buy.
        waitFor("the packs", 30_000) { page.findViewById<RecyclerView>(R.id.rechargeList)?.adapter?.itemCount == 2 }
        // The wallet balance is read from the server before buying, so an unpaid charge can be
        // shown to leave it unchanged.
        val before = credits()
        // No pack is clicked first, so the buy button acts on the pack that is already selected.
        page.findViewById<TextView>(R.id.rechargeBuy)!!.performClick()
        waitFor("the pay channels") { page.supportFragmentManager.shown(PayChannelSelectDialog::class.java) != null }
        page.supportFragmentManager.shown(PayChannelSelectDialog::class.java)!!.confirmSelection()
        // The failure toast marks the end of the payment attempt; polling for it avoids checking
        // charges too early.
        waitFor("the failure", 30_000) { ShadowToast.getTextOfLatestToast() == page.getString(R.string.toast_failed) }
        // The preset pack (the last) was charged; Alipay's stand-in left it unpaid.
        assertEquals(listOf("102" to 0), charges())
        // Both values come from the server snapshot; they are still equal if the wallet entry is
        // absent, since both are then null.
        assertEquals(before, credits())
    }

    @Test
    fun aLinksPromoCodeIsCheckedByTheServerAndAValidOneEndsInItsPromotersBonus() {
        val wallet = ClaymoreServiceLoader.loadFirst(ConfigService::class.java)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The link's code arrives pre-filled; the empty last argument passes no second value with
        // it.
        wallet.handleAppLinkDiscountCode(host.supportFragmentManager, host, "FREE-FOREVER", "")
        waitFor("the code sheet") { host.supportFragmentManager.shown(PromoCodeInputDialog::class.java) != null }
        val sheet = host.supportFragmentManager.shown(PromoCodeInputDialog::class.java)!!
        // Applies the link's own code first; the server rejects it, which sets `errorState` to
        // true.
        sheet.applyCode()
        waitFor("the server's answer") { sheet.errorState.value == true }
        // Replaces the input with a valid code in the same sheet, so the retry goes through the
        // same `applyCode` path.
        sheet.codeInput.value = "WELCOME10"
        sheet.applyCode()
        waitFor("the promoter's bonus") { host.supportFragmentManager.shown(PromoCodeSuccessDialog::class.java) != null }
        val bonus = host.supportFragmentManager.shown(PromoCodeSuccessDialog::class.java)!!.requireArguments()
        // The success dialog's arguments carry the promoter's name and the bonus credit that the
        // server returned for WELCOME10.
        assertEquals("Welcome" to 100L, bonus.getString(PromoCodeSuccessDialog.ARG_PROMOTER_NAME) to bonus.getLong(PromoCodeSuccessDialog.ARG_BONUS_CREDIT))
        // After success the wallet reports the accepted code, not the rejected one from the link.
        assertEquals("WELCOME10", wallet.getPromoCode())
    }

    @Test
    fun theDiscountOfferShowsTheCheapestPlanAndItsClaimChargesIt() {
        val page = opened { ClaymoreServiceLoader.loadFirst(ConfigService::class.java).launchDiscountOfferPage(it, "test") }
        // The launched screen is a DiscountOfferActivity whose fragment holds the view model built
        // from the offer's arguments.
        val offer = (page as DiscountOfferActivity).fragment!!
        // The offer is built around product credits_300.
        assertEquals("credits_300", offer.viewModel.args.product?.bean?.productID)
        // Its price against the plan's original one.
        assertEquals("50% OFF", offer.viewModel.percentText.value.toString())
        // Its background video plays without the player's controls (showControls = false): no time label shows.
        assertEquals(emptyList<CharSequence>(), offer.binding!!.mediaVideoView.allViews.filterIsInstance<TextView>().filter { it.isShown }.map { it.text }.toList())
        // Claiming charges the offer's plan directly; unlike the subscribe page, the test answers
        // no terms or channel dialog here.
        offer.onClaimClick()
        waitFor("the charge", 30_000) { charges().isNotEmpty() && offer.viewModel.state.value is MessageState }
        // It is the same combo, 101, that the subscribe button charged, and it is likewise left
        // unpaid.
        assertEquals(listOf("101" to 0), charges())
        // An unpaid charge leaves the offer page open.
        assertEquals(false, page.isFinishing)
    }

    @Test
    fun aRetentionOfferRecreatedWithoutItsCallbacksClosesInsteadOfShowingDeadButtons() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // The trailing lambda is the caller's `onAction`; it is empty because the test only checks
        // whether the dialog is present.
        ClaymoreServiceLoader.loadFirst(ConfigService::class.java)
            .showRetentionDialog(controller.get(), 50, "Wait!", "", "Monthly", "¥18.0", "/ month", "", "") {}
        shadowOf(Looper.getMainLooper()).idle()
        // Idling first lets the fragment transaction commit, so the dialog can be found by its
        // tag.
        assertNotNull(controller.get().supportFragmentManager.findFragmentByTag(RetentionDialogFragment.TAG))

        // A rotation recreates the offer without its texts, its countdown or the caller's onAction.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // After recreation the fragment manager no longer holds the dialog under its tag.
        assertNull(controller.get().supportFragmentManager.findFragmentByTag(RetentionDialogFragment.TAG))
    }

    @Test
    fun theDiscountOffersWeeklyPriceSpreadsASixMonthPlanOverItsTwentySixWeeks() {
        val wallet = ClaymoreServiceLoader.loadFirst(ConfigService::class.java) as WalletImpl
        // "P6M" is an ISO 8601 duration of six months; only the display price and the period feed
        // the weekly figure the test expects.
        val plan = ProductItem(ProductBean(productID = "half_year"), displayPrice = "¥59.8", payAmount = 59_800_000L, billingPeriod = "P6M")
        // Worked example: 59.8 / 26 = 2.3, shown with two decimals as "¥2.30".
        assertEquals("¥2.30", wallet.formatPrice(plan))
    }

    @Test
    fun theLoadedPromotionsSpecialOfferShowsItsPlansOnceAndItsButtonChargesThePlan() {
        // The call the plans route makes for a free user; the server's promotion offers the monthly plan.
        runBlocking { WalletRepository.loadPromo(false) }
        val wallet = ClaymoreServiceLoader.loadFirst(ConfigService::class.java)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var shown: Boolean? = null
        // `showSpecialOffer` suspends, so it runs in a Main coroutine; `shown` stays null until it
        // answers, which is what the poll below waits for.
        CoroutineScope(Dispatchers.Main).launch { shown = wallet.showSpecialOffer(host, "no_credits") }
        waitFor("the answer") { shown != null }
        assertEquals(true, shown)
        // The offer opens as its own activity, built here from the intent that the host started.
        val page = Robolectric.buildActivity(SpecialOfferActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val offer = page.fragment!!
        // One sub item a plan on offer, with its price, its original price and its period.
        val items = offer.binding!!.subItemContainer.children.map { item -> item.allViews.filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.toList() }.toList()
        assertEquals(listOf(listOf("Monthly membership", "¥98.0", "¥68.0", " / month")), items)
        // Clicking the plan's name starts the charge; no channel dialog is answered in this flow.
        offer.binding!!.subItemName.performClick()
        waitFor("the charge", 30_000) { charges().isNotEmpty() && offer.viewModel.state.value is MessageState }
        // The special offer charges combo 201, the monthly plan, and leaves it unpaid like the
        // other flows.
        assertEquals(listOf("201" to 0), charges())
        assertEquals(false, page.isFinishing)

        // The offer was taken: a second call has none waiting.
        shown = null
        CoroutineScope(Dispatchers.Main).launch { shown = wallet.showSpecialOffer(host, "no_credits") }
        waitFor("the second answer") { shown != null }
        // With the promotion used, the second call answers false and starts no activity.
        assertEquals(false to null, shown to shadowOf(host).nextStartedActivity)
    }

    @Test
    fun anUpgradeShowsThePlanChangeAndAnswersTheUsersChoice() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The expected texts below show refundAmount 1800 as "+18" and realPayAmount 18000 as
        // "180", a hundredth of each field.
        val plan = PackageBean(name = "Yearly", price = 19800, refundAmount = 1800, realPayAmount = 18000, currency = "¥")
        var accepted: Boolean? = null
        // `showSubUpgrade` takes no host; the test looks for its sheet in the host's fragment
        // manager, and `accepted` receives the user's choice.
        CoroutineScope(Dispatchers.Main).launch { accepted = ClaymoreServiceLoader.loadFirst(ConfigService::class.java).showSubUpgrade("Monthly", plan) }
        waitFor("the sheet") { host.supportFragmentManager.shown(SubscribeUpgradeDialog::class.java) != null }
        val sheet = host.supportFragmentManager.shown(SubscribeUpgradeDialog::class.java)!!
        // Only the first two price parts are compared: the currency and the amount.
        assertEquals(listOf("From: Monthly", "To: Yearly", "+18", "¥", "180"), listOf(sheet.fromPlanText, sheet.toPlanText, sheet.creditAmountText) + sheet.priceParts.take(2))
        // Confirming resumes the suspended call with true.
        sheet.confirm()
        waitFor("the answer") { accepted != null }
        assertEquals(true, accepted)
    }

    /** The screen that [open] starts from a plain page. */
    private fun opened(open: (FragmentActivity) -> Unit): FragmentActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        open(host)
        waitFor("the screen") { shadowOf(host).peekNextStartedActivity() != null }
        val intent = shadowOf(host).nextStartedActivity
        // `Class.forName` returns `Class<*>`; the cast assumes the started screen is a
        // FragmentActivity, and the callers rely on that.
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<FragmentActivity>, intent).setup().get()
    }

    /** The signed-in user's charges on the server, as (combo, status). */
    private fun charges() = LocalApiServer.state.snapshot("charges").asJsonObject.entrySet().map { it.value.asJsonObject }
        .filter { it.get("user_id").asString == "u-1003" }.map { it.get("combo_id").asString to it.get("status").asInt }

    /**
     * Reads u-1003's wallet entry from a server snapshot; it gives null when the user has no entry
     * or no such field, and the value is compared as a string.
     */
    private fun credits() = LocalApiServer.state.snapshot("account_wallets").asJsonObject.getAsJsonObject("u-1003")?.get("dCoin")?.asString

    /**
     * A depth-first search that goes through the fragments in order and descends into each child
     * manager; it returns the first fragment of `type`, or null when none is found.
     */
    private fun <T> FragmentManager.shown(type: Class<T>): T? =
        fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else it.childFragmentManager.shown(type) }

    @Test
    fun theRechargeHistoryLinkOpensTheHistory() {
        // The recharge history link is routed to RechargeHistoryActivity; only the target class is
        // checked, and the screen is not built.
        assertEquals(RechargeHistoryActivity::class.java.name, route("hailuovideocn://pay/recharge_history").component?.className)
    }
}
