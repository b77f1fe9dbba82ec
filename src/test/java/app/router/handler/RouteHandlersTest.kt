/*
 * Drives real links through the route activity against a local API server while signed in as one
 * user, and checks which screen each link reaches and with what arguments. route builds the route
 * activity for a link, drains the main looper and returns whatever it started. shownCreation then
 * builds the detail page from that intent and reads which creation its pager shows. The server
 * starts once for the class. Each test signs in through a session opened on that server, and ends
 * with a local logout and a fresh install, so consent, settings and account do not carry over.
 */
package app.router.handler

import android.content.Intent
import android.os.Looper
import annotations.ClaymoreServiceLoader
import app.account.AccountManager
import app.account.event.LogoutSource
import app.dialog2.PrivacyController
import appenv.waitFor
import com.pelneren.moss.app.freshInstall
import com.pelneren.moss.business.detail.impl.R
import com.pelneren.moss.business.detail.impl.ui.detail.VideoDetailActivity
import com.pelneren.moss.business.router.impl.route.RouteActivity
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.common.bean.user.UserBean
import com.pelneren.moss.business.detail.impl.ui.item.DetailItem
import detail.list.VideoListHandler
import localapi.LocalApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import android.net.Uri
import android.view.View
import app.audio.PcmWav
import com.pelneren.moss.business.creator.impl.voice_trim.VoiceTrimActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import kotlin.math.sin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.pelneren.moss.common.ui.viewpager.viewpager2.widget.SafeViewPager2
import com.pelneren.moss.business.feed.api.AssetFeedParams
import com.pelneren.moss.business.home.impl.ui.HomeActivity
import app.campaign.feed.CampaignFeedActions
import wallet.subscription.PromoCodeInputDialog
import com.pelneren.moss.business.feed.impl.asset.AssetContainerActivity
import com.pelneren.moss.business.web.impl.ui.compose.ComposeContainerActivity

/** Links run through RouteActivity's handler chain as the app routes them: detail (job 18), WeChat return (26),
 * trim (22), assets (23), promo code (21). */
@RunWith(RobolectricTestRunner::class)
class RouteHandlersTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            // Started once before any test, since every test's sign-in needs its API.
            LocalApiServer.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        // Consent and a saved onboarding interest put the install past its first-run steps before
        // the user signs in.
        PrivacyController.onPermissionGranted()
        ClaymoreServiceLoader.loadFirst(SettingApi::class.java).saveOnboardingInterest(1, "7")
        // The token comes from a session the local server opens for u-1001, so the app's requests
        // run as that user.
        val token = LocalApiServer.state.openSession("u-1001").get("token").asString
        // Signing in as u-1001 matters to the push test, whose links name the user they were sent
        // to.
        AccountManager.login(UserBean(token = token, userId = "u-1001", realUserId = "u-1001"), null)
    }

    @After
    fun uninstall() {
        AccountManager.logoutLocally(LogoutSource.Manual)
        // Idling lets the work that logout posted run before freshInstall resets the install.
        shadowOf(Looper.getMainLooper()).idle()
        freshInstall()
    }

    /** Routes [schema] and returns the screen it starts, if any. */
    private fun route(schema: String): Intent? {
        // setup runs the route activity from create through resume, which is where it dispatches
        // the link through its handlers.
        Robolectric.buildActivity(RouteActivity::class.java, RouteActivity.createIntent(app, schema)).setup()
        // Draining the looper lets handlers that post their work start their screen before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // Null when a handler rejected the link and nothing started.
        return shadowOf(app).nextStartedActivity
    }

    /** Opens the detail page [intent] starts and returns the id of the creation it shows. */
    private fun shownCreation(intent: Intent): String {
        assertEquals(VideoDetailActivity::class.java.name, intent.component?.className)
        val detail = Robolectric.buildActivity(VideoDetailActivity::class.java, intent).setup().get()
        // single() asserts that exactly one list handler fragment is attached to the detail page.
        val handler = detail.supportFragmentManager.fragments.filterIsInstance<VideoListHandler>().single()
        // The first-frame signal is raised by hand; the pager is then polled until its adapter
        // holds items.
        handler.onFirstFrameRendered()
        waitFor("the pager", 30_000) { handler.pagerAdapter.itemCount > 0 }
        val pager = handler.requireView().findViewById<SafeViewPager2>(R.id.viewPager)!!
        // Reads the item at the pager's current position rather than the first, so the check
        // follows the item the link selected.
        return (handler.pagerAdapter.dataList[pager.currentItem] as DetailItem).displayItem.feedKey
    }

    @Test
    fun aDetailLinkOpensItsCreationAndAPushLinkOnlyForTheUserItWasSentTo() {
        // A push link sent to another user starts nothing.
        assertNull(route("hailuovideocn://detail?videoId=7002&entry=push&userId=u-2002"))
        // A push link with no videoId also starts nothing, even for the signed-in user.
        assertNull(route("hailuovideocn://detail?entry=push&userId=u-1001"))

        // With both an id and the matching user, the detail page shows creation 7002.
        assertEquals("7002", shownCreation(route("hailuovideocn://detail?videoId=7002&entry=push&userId=u-1001")!!))
    }

    @Test
    fun aWeChatShareReturnOpensTheSharedVideosDetail() {
        // The share link names its video as id; the handler rewrites it into a detail route.
        val next = route("hailuovideocn://open_video?id=7003&type=share&utmMedium=timeline")!!

        // The return link becomes the app's detail route, marked as coming from a WeChat share.
        assertEquals(RouteActivity::class.java.name, next.component?.className)
        assertEquals(
            "hailuovideocn://detail?videoId=7003&fromPage=wx_share_open_video",
            next.getStringExtra(RouteActivity.SCHEMA_EXTRA_KEY),
        )
        // The rewritten route goes through the route activity a second time, which is what reaches
        // the detail page.
        Robolectric.buildActivity(RouteActivity::class.java, next).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(VideoDetailActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun aVoiceTrimLinkOpensTheTrimmerOnItsClipAndClosesWithTheTrimmedClip() {
        // The trim page's player drives frames from its own threads; frames come only when the test asks.
        ShadowChoreographer.setPaused(true)
        // Six seconds of 16-bit mono PCM at 8000 Hz: 48000 samples in 96000 bytes.
        val rate = 8000
        val pcm = ByteBuffer.allocate(rate * 6 * 2).order(ByteOrder.LITTLE_ENDIAN)
        // A 440 Hz sine at amplitude 16000, well inside the 16-bit range of ±32767.
        repeat(rate * 6) { pcm.putShort((sin(2 * Math.PI * 440 * it / rate) * 16000).toInt().toShort()) }
        // A WAV header is written in front of the samples: one channel, the rate, 16 bits per
        // sample, and a data length taken from the buffer's capacity.
        val clip = File(app.cacheDir, "linked.wav").apply { writeBytes(PcmWav.header(1, rate, 16, pcm.capacity().toLong()) + pcm.array()) }
        // The file URI is encoded so that its colon and slashes stay inside one query value. The
        // clip lasts 6000 ms, but the link caps the trim at 4000 ms.
        val link = "hailuovideocn://trim_voice?uri=" + Uri.encode(Uri.fromFile(clip).toString()) + "&duration_ms=6000&max_duration_ms=4000"

        val routePage = Robolectric.buildActivity(RouteActivity::class.java, RouteActivity.createIntent(app, link)).setup().get()
        // The route activity starts the trimmer for a result, so it is read from the route page's
        // shadow, and the route page stays open to wait for it.
        val launched = shadowOf(routePage).nextStartedActivityForResult
        assertEquals(VoiceTrimActivity::class.java.name, launched.intent.component?.className)
        val trim = Robolectric.buildActivity(VoiceTrimActivity::class.java, launched.intent).setup().get()
        val trimmer = trim.fragment!!
        // Waiting for the waveform means the view model has loaded the clip before its range is
        // read.
        waitFor("the waveform", 30_000) { trimmer.viewModel.getWaveform().value?.isNotEmpty() == true }
        // The link's longest trim caps the default range.
        assertEquals(4000L, trimmer.viewModel.endMs.value)
        assertFalse(routePage.isFinishing)

        // Done exports the trimmed clip, and the trim page finishes once the export completes.
        trim.findViewById<View>(R.id.btnDone)!!.performClick()
        waitFor("the export", 30_000) { trim.isFinishing }
        // receiveResult hands the trim page's result code and intent back to the route page, which
        // then finishes.
        shadowOf(routePage).receiveResult(launched.intent, shadowOf(trim).resultCode, shadowOf(trim).resultIntent)
        assertTrue(routePage.isFinishing)
        // The done button closed the app-wide click gate; let its time run out as it would in the app.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun anAssetLinkOpensTheSignedInUsersAssetsPageWithItsFilter() {
        // filterType 2 and toolID t-9 come through as the feed params parcelled into the intent.
        val page = route("hailuovideocn://asset?filterType=2&toolID=t-9")!!
        assertEquals(AssetContainerActivity::class.java.name, page.component?.className)
        val params = page.getParcelableExtra<AssetFeedParams>("asset_feed_params")!!
        // The link carries no feed type, so create_result is the one the handler supplies.
        assertEquals(listOf("create_result", 2, "t-9"), listOf(params.feedType, params.filterType, params.toolId))
    }

    @Test
    fun aComposeLinkWhoseBackFlagIsAWordStillOpensTheContainer() {
        // openUrl is encoded so that its own scheme and slashes stay inside one parameter value.
        val page = route("hailuovideocn://compose?openUrl=" + Uri.encode("hailuovideo://onboarding") + "&enableSystemBack=true")
        // The safe call lets a rejected link fail the assertion with null instead of throwing.
        assertEquals(ComposeContainerActivity::class.java.name, page?.component?.className)
    }

    @Test
    fun aPromoLinkOpensHomeWithItsCodeFilledIntoThePromoSheet() {
        // The campaign queue is process-wide: no home of an earlier test counts as ready.
        ClaymoreServiceLoader.loadFirst(CampaignFeedActions::class.java).pause()
        // The intent the route started is handed straight to a home activity, which must then show
        // the promo sheet.
        val home = Robolectric.buildActivity(HomeActivity::class.java, route("hailuovideocn://promo?promo_code=SPRING&aff_id=a1")).setup()
        // Polls with waitFor's default timeout until the sheet is attached under its tag.
        waitFor("the promo sheet") { home.get().supportFragmentManager.findFragmentByTag(PromoCodeInputDialog.TAG) != null }
        // The sheet's input holds the link's promo_code, SPRING.
        assertEquals("SPRING", (home.get().supportFragmentManager.findFragmentByTag(PromoCodeInputDialog.TAG) as PromoCodeInputDialog).codeInput.value)
        // Home's lifecycle is ended here, before uninstall resets the install.
        home.pause().stop().destroy()
    }
}
