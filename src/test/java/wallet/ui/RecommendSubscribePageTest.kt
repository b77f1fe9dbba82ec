/*
 * Drives the recommended-subscription page under Robolectric. It follows the route to the
 * container activity and composes it with a recomposer on a frame clock that only idle() advances.
 * It then reads and clicks Compose content through the merged semantics tree and checks the charge
 * the local server recorded. The helpers idle, click and texts all read the activity field, so
 * they work only after the test assigns it.
 */
package wallet.ui

import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.compose.runtime.BroadcastFrameClock
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import annotations.ClaymoreServiceLoader
import app.account.AccountManager
import app.dialog2.PrivacyController
import com.pelneren.moss.app.freshInstall
import com.pelneren.moss.business.setting.api.SettingApi
import app.account.event.LogoutSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import localapi.LocalApiServer
import network.NetworkInitTask
import org.jetbrains.compose.resources.AndroidContextProvider
import com.pelneren.moss.common.bean.user.UserBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import wallet.subscription.PayChannelSelectDialog
import com.pelneren.moss.business.router.impl.route.RouteActivity
import com.pelneren.moss.business.web.impl.ui.compose.ComposeContainerActivity

/**
 * Job 53: the recommended-subscription sheet from its route: the compose link goes through
 * RouteActivity to ComposeContainerActivity, whose page is App's "recommendSubscribe" (GenerationState
 * from the app's Koin modules): the countdown the link gives runs, the packages come from the local
 * server, and the confirm pays for the chosen one through the wallet service
 * (compose.RealWalletService): the pay channel, then a charge, left unpaid.
 */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class RecommendSubscribePageTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            LocalApiServer.start()
        }
    }

    @Before
    fun network() {
        NetworkInitTask().onPreCreate(RuntimeEnvironment.getApplication())
        // An installed app: consent given and the onboarding done, so the route opens its page.
        PrivacyController.onPermissionGranted()
        ClaymoreServiceLoader.loadFirst(SettingApi::class.java).saveOnboardingInterest(1, "7")
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "com.example.video.resources.AndroidContextProvider")
        // The server-issued token logs u-1002 in, and the same id is used later to pick out this
        // user's charges.
        val token = LocalApiServer.state.openSession("u-1002").get("token").asString
        AccountManager.login(UserBean(token = token, userId = "u-1002", realUserId = "u-1002"), null)
    }

    @After
    fun signOut() {
        AccountManager.logoutLocally(LogoutSource.Manual)
        // The main looper is idled after logging out so that work posted by the logout runs before
        // freshInstall().
        shadowOf(Looper.getMainLooper()).idle()
        freshInstall()
    }

    private val clock = BroadcastFrameClock()
    private lateinit var activity: FragmentActivity

    /**
     * Steps in whole 16 ms frames and drops the remainder: idle(100) runs 6 frames, idle(50) runs
     * 3, and anything under 16 runs none. Each step flushes snapshot writes, runs 16 ms of delayed
     * main-thread work, sends a frame stamped in nanoseconds, runs what that frame posted, then
     * lays out the Compose root so the semantics are current.
     */
    private fun idle(ms: Long) = repeat((ms / 16).toInt()) {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        clock.sendFrame(SystemClock.uptimeMillis() * 1_000_000)
        shadowOf(Looper.getMainLooper()).idle()
        root(activity.window.decorView)?.measureAndLayoutForTest()
    }

    /**
     * Searches depth-first, the view before its children, and the first RootForTest found wins. It
     * returns null when there is none, in which case idle skips layout and click and texts throw.
     */
    private fun root(view: View): RootForTest? = view as? RootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    /** Clicks the clickable node that reads [text]. */
    private fun click(text: String) {
        // rootSemanticsNode is the merged tree, so a button's child text sits in the button's own
        // config. A node matches only if it has an OnClick action and a text equal to text;
        // otherwise its children are searched in order.
        fun find(node: SemanticsNode): SemanticsNode? = node.takeIf {
            it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text }
        } ?: node.children.firstNotNullOfOrNull(::find)
        find(root(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode)!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun texts(): List<String> {
        val all = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            all += node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
            node.children.forEach(::walk)
        }
        walk(root(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode)
        return all
    }

    @Test
    fun theSheetShowsTheCountdownAndTheServersPackages() {
        val app = RuntimeEnvironment.getApplication()
        // Encoding keeps the inner link's own query inside openUrl: its & becomes %26, so
        // countdown and credits are not read as parameters of the outer link.
        val sheet = Uri.encode("hailuovideo://recommendSubscribe?countdown=90&entrySource=test&credits=30")
        Robolectric.buildActivity(RouteActivity::class.java, RouteActivity.createIntent(app, "hailuovideocn://compose?openUrl=$sheet")).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric records the started intent but does not launch it, so the container is built
        // by hand from that intent.
        val container = shadowOf(app).nextStartedActivity
        assertEquals(ComposeContainerActivity::class.java.name, container.component?.className)
        // Only created, not started: the parent composition context must be set on the ComposeView
        // before it is attached to the window and composes.
        val controller = Robolectric.buildActivity(ComposeContainerActivity::class.java, container).create()
        // The page gets its own frame clock: Compose's window clock keeps the first Compose test's.
        val recomposer = Recomposer(Dispatchers.Main + clock)
        CoroutineScope(Dispatchers.Main + clock).launch { recomposer.runRecomposeAndApplyChanges() }
        (controller.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).setParentCompositionContext(recomposer)
        activity = controller.start().postCreate(null).resume().visible().get()
        appenv.waitFor("the packages") {
            idle(100)
            texts().contains("Monthly membership")
        }
        val shown = texts()
        // The pattern accepts 01:00 to 01:39. A countdown of 90 read as seconds starts at 01:30
        // and stays inside that range for about 30 s of frames.
        assertTrue(shown.toString(), shown.any { it.matches(Regex("01:[0-3][0-9]")) })
        assertTrue(shown.toString(), shown.contains("30 more credits needed"))
        assertTrue(shown.toString(), shown.contains("300 credits"))

        click("Subscribe")
        appenv.waitFor("the pay channels") { idle(50); activity.supportFragmentManager.fragments.any { it is PayChannelSelectDialog } }
        activity.supportFragmentManager.fragments.filterIsInstance<PayChannelSelectDialog>().single().confirmSelection()
        appenv.waitFor("the payment's answer", 30_000) { idle(100); texts().contains("Payment failed") }
        val charges = LocalApiServer.state.snapshot("charges").asJsonObject.entrySet().map { it.value.asJsonObject }
            .filter { it.get("user_id").asString == "u-1002" }.map { it.get("combo_id").asString to it.get("status").asInt }
        // Exactly one charge, for combo 101 with status 0; a repeated charge or any other status
        // fails.
        assertEquals(listOf("101" to 0), charges)
    }
}
