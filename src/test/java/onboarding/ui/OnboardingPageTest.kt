/*
 * Hosts the App composable in a plain ComponentActivity and drives it by hand. open builds a
 * private Recomposer on a BroadcastFrameClock; idle advances the main looper and sends frames in
 * 16 ms steps; tap finds a clickable semantics node by its text and runs its OnClick. Bridge
 * messages from the page pass through a ComposeBridgeManager that holds
 * SelectGenderAndInterestBridge, and the saved choice is read back through SettingApi. Each test
 * resets SettingRepository's gender and interest id first, since those fields outlive a single
 * test.
 */
package onboarding.ui

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.BroadcastFrameClock
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import annotations.ClaymoreServiceLoader
import app.compose.NativeBridge
import app.flags.LinkConfig
import app.flags.OpenUrlData
import app.meta.App
import com.pelneren.moss.business.home.impl.ui.HomeActivity
import com.pelneren.moss.business.setting.api.SettingApi
import compose.ComposeBridgeManager
import localapi.LocalApiServer
import network.NetworkInitTask
import onboarding.bridge.SelectGenderAndInterestBridge
import popup.SettingRepository
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The onboarding page as the Compose host opens it (App's "onboarding" route, the Renderer from
 * Koin): the user's taps reach the native bridge, which saves the choice.
 */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class OnboardingPageTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            LocalApiServer.start()
        }
    }

    @Before
    fun network() {
        // The network is set up before each test so that the interests request the page makes can
        // reach the local server.
        NetworkInitTask().onPreCreate(RuntimeEnvironment.getApplication())
        app.account.AccountManager.isLoggedIn()
        // Robolectric starts no manifest provider by itself; on a device this one runs at start.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "com.example.video.resources.AndroidContextProvider")
    }

    /**
     * Hosts App for [url] with the page's bridge calls dispatched to the native bridges. The page
     * gets its own frame clock, driven by [idle]: Compose's window clock keeps the choreographer of
     * the first test in this JVM that used Compose.
     */
    private fun open(url: String): ComponentActivity {
        // A new bridge manager is built for each page, with the onboarding bridge registered on it
        // before the page composes.
        val manager = ComposeBridgeManager().apply { register(SelectGenderAndInterestBridge()) }
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The Recomposer and its recompose loop both run on the main dispatcher with the private
        // clock, so recomposition only moves forward when idle sends a frame and drains the
        // looper.
        val recomposer = Recomposer(Dispatchers.Main + clock)
        CoroutineScope(Dispatchers.Main + clock).launch { recomposer.runRecomposeAndApplyChanges() }
        activity.setContentView(ComposeView(activity).apply {
            // Parenting the ComposeView to this recomposer keeps it away from the window's default
            // recomposer and that recomposer's clock.
            setParentCompositionContext(recomposer)
            setContent {
                App(
                    LinkConfig(OpenUrlData(url)),
                    onItemClick = { bridge ->
                        bridge.attachBridge(object : NativeBridge {
                            override fun callNative(msg: String) = manager.dispatch(msg)
                        })
                    },
                    onDismiss = { activity.finish() },
                )
            }
        })
        // 500 ms of frames (31 steps of 16 ms) lets the first screen compose and lay out before
        // the test inspects it.
        idle(500)
        return activity
    }

    /**
     * The field sits after open in the file, but it is initialized with the instance, so it exists
     * before any test calls open.
     */
    private val clock = BroadcastFrameClock()

    private lateinit var activity: ComponentActivity

    /**
     * Runs the clock; lays the page out each frame, as a drawn window does (Robolectric draws none).
     * State changes are announced each frame too: Compose's own announcer runs on the dispatcher of
     * the first test that used Compose in this JVM.
     */
    private fun idle(ms: Long) = repeat((ms / 16).toInt()) {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        clock.sendFrame(SystemClock.uptimeMillis() * 1_000_000)
        shadowOf(Looper.getMainLooper()).idle()
        root(activity.window.decorView)?.measureAndLayoutForTest()
    }

    /**
     * Searches the view tree depth first and returns the first view that is a Compose root, or
     * null if there is none.
     */
    private fun root(view: View): RootForTest? = view as? RootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    /**
     * Flattens the semantics tree in pre-order, each parent before its children, so firstOrNull on
     * the result picks the earliest match in that order.
     */
    private fun nodes(activity: ComponentActivity): List<SemanticsNode> {
        val all = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            all += node
            node.children.forEach(::walk)
        }
        walk(root(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode)
        return all
    }

    /** Taps the clickable element that shows [text]. */
    private fun tap(activity: ComponentActivity, text: String) {
        // A match needs an OnClick action and a Text that contains the text as a substring, so
        // "Start" would also match a longer label. When nothing matches, the error lists every
        // node's text to show what the page holds.
        val node = nodes(activity).firstOrNull { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.contains(text) }
        } ?: throw AssertionError("no '$text' on the page: " + nodes(activity).map { it.config.getOrNull(SemanticsProperties.Text) })
        node.config[SemanticsActions.OnClick].action!!.invoke()
        // 400 ms (25 frames) lets the click's navigation and bridge call settle before the next
        // lookup.
        idle(400)
    }

    @Test
    fun theFirstStartsChoiceIsSavedThroughTheBridge() {
        val settings = ClaymoreServiceLoader.loadFirst(SettingApi::class.java)
        // -1 and an empty id clear any choice left behind by earlier tests in this JVM.
        SettingRepository.selectGender = -1
        SettingRepository.selectInterestId = ""
        val activity = open("hailuovideo://onboarding?enableSystemBack=0")
        assertFalse(settings.hasOnboardingInterest())

        // The first screen gets another second of frames before Start is tapped.
        idle(1000)
        tap(activity, "Start")
        tap(activity, "She / Her")
        // The interests come from the local server.
        appenv.waitFor("the interests") {
            idle(100)
            nodes(activity).any { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Viral Dances" } }
        }
        tap(activity, "Viral Dances")

        // The pronoun She / Her is saved as 2 and the Viral Dances interest as its id Dance, and
        // once the last choice is made the page finishes its activity.
        assertEquals(2 to "Dance", settings.getOnboardingInterest())
        assertTrue(settings.hasOnboardingInterest())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun editingFromTheSettingsSavesTheNewPronoun() {
        val settings = ClaymoreServiceLoader.loadFirst(SettingApi::class.java)
        SettingRepository.selectGender = -1
        SettingRepository.selectInterestId = ""
        // The settings entry arrives with gender 1 and interest Gym already chosen, so only the
        // pronoun changes and the saved pair keeps Gym.
        val activity = open("hailuovideo://onboarding?entry=setting&gender=1&interestId=Gym")

        tap(activity, "She / Her")
        tap(activity, "Next")

        assertEquals(2 to "Gym", settings.getOnboardingInterest())
        // The edit goes back to the home.
        assertEquals(HomeActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className)
        assertTrue(activity.isFinishing)
    }
}
