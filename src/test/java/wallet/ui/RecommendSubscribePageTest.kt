package wallet.ui

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.BroadcastFrameClock
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.flags.LinkConfig
import app.flags.OpenUrlData
import app.meta.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import localapi.LocalApiServer
import network.NetworkInitTask
import org.jetbrains.compose.resources.AndroidContextProvider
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

/**
 * Job 53: the recommended-subscription sheet as the Compose host opens it (App's
 * "recommendSubscribe" route, GenerationState from the app's Koin modules): the countdown the link
 * gives runs, and the packages come from the local server.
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
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "com.example.video.resources.AndroidContextProvider")
    }

    private val clock = BroadcastFrameClock()
    private lateinit var activity: ComponentActivity

    private fun idle(ms: Long) = repeat((ms / 16).toInt()) {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        clock.sendFrame(SystemClock.uptimeMillis() * 1_000_000)
        shadowOf(Looper.getMainLooper()).idle()
        root(activity.window.decorView)?.measureAndLayoutForTest()
    }

    private fun root(view: View): RootForTest? = view as? RootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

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
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val recomposer = Recomposer(Dispatchers.Main + clock)
        CoroutineScope(Dispatchers.Main + clock).launch { recomposer.runRecomposeAndApplyChanges() }
        activity.setContentView(ComposeView(activity).apply {
            setParentCompositionContext(recomposer)
            setContent { App(LinkConfig(OpenUrlData("hailuovideo://recommendSubscribe?countdown=90&entrySource=test&credits=30"))) }
        })
        appenv.waitFor("the packages") {
            idle(100)
            texts().contains("member_month")
        }
        val shown = texts()
        assertTrue(shown.toString(), shown.any { it.matches(Regex("01:[0-3][0-9]")) })
        assertTrue(shown.toString(), shown.contains("30 more credits needed"))
        assertTrue(shown.toString(), shown.contains("credits_300"))
    }
}
