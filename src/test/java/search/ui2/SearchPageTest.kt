/*
 * Follows the home search bar into the Compose search page. openFromHome adds HomeFeedFragment to
 * a bare AppCompatActivity, clicks its search layout, runs the started RouteActivity, and reads
 * the openUrl of the ComposeContainerActivity that it starts. The test then hosts App with that
 * URL in its own ComponentActivity, with a private recomposer and frame clock driven by idle, and
 * reads the page through its semantics tree. Every activity it builds is kept in controllers and
 * torn down after the test, followed by freshInstall.
 */
package search.ui2

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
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
import androidx.compose.ui.text.AnnotatedString
import app.account.AccountManager
import app.dialog2.PrivacyController
import app.flags.LinkConfig
import app.flags.OpenUrlData
import app.meta.App
import appenv.installTestAppContext
import com.pelneren.moss.app.freshInstall
import com.pelneren.moss.business.feed.impl.home.HomeFeedFragment
import com.pelneren.moss.business.router.impl.route.RouteActivity
import com.pelneren.moss.business.web.impl.ui.compose.ComposeContainerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import localapi.LocalApiServer
import network.NetworkInitTask
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import search.repo.SearchRepo
import java.time.Duration

/**
 * Job 73: the home top bar's search opens the Compose search (the route `search` on the app's page
 * host, through RouteActivity and the Compose container); typing shows the server's suggestions,
 * searching shows its results.
 */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class SearchPageTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        LocalApiServer.start()
        NetworkInitTask().onPreCreate(app)
        installTestAppContext(app)
        AccountManager.isLoggedIn()
        PrivacyController.onPermissionGranted()
        // Emptying the history means the final check sees only this test's search.
        SearchRepo.history = emptyList()
        // Robolectric starts no manifest provider by itself; on a device this one runs at start.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "com.example.video.resources.AndroidContextProvider")
    }

    // The home and the page are closed after the test, so their observers do not answer the next test's changes.
    private val controllers = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    @After
    fun uninstall() {
        // Each controller goes through pause, stop and destroy, in the order the activities were
        // built.
        controllers.forEach { it.pause().stop().destroy() }
        freshInstall()
    }

    // The page gets its own frame clock: Compose's window clock keeps the first Compose test's.
    private val clock = BroadcastFrameClock()
    private lateinit var page: ComponentActivity

    /**
     * Each 16 ms step publishes snapshot changes, advances the looper, sends a frame stamped in
     * nanoseconds and lays out the page's Compose root; ms/16 truncates, so idle(100) runs 6
     * steps.
     */
    private fun idle(ms: Long) = repeat((ms / 16).toInt()) {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        clock.sendFrame(SystemClock.uptimeMillis() * 1_000_000)
        shadowOf(Looper.getMainLooper()).idle()
        root(page.window.decorView)?.measureAndLayoutForTest()
    }

    /**
     * Searches depth first and returns the first view in the tree that is a Compose root, or null.
     */
    private fun root(view: View): RootForTest? = view as? RootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    /**
     * Lists every semantics node under the page's root in pre-order.
     */
    private fun nodes(): List<SemanticsNode> = mutableListOf<SemanticsNode>().also { all ->
        fun walk(node: SemanticsNode) { all += node; node.children.forEach(::walk) }
        walk(root(page.window.decorView)!!.semanticsOwner.rootSemanticsNode)
    }

    /**
     * Flattens each node's Text list to plain strings, so a node that shows several texts
     * contributes each of them.
     */
    private fun texts() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) }

    /**
     * Each check first runs 100 ms of frames so the page keeps composing while the test waits; the
     * text must match an entry exactly.
     */
    private fun awaitText(text: String) = appenv.waitFor("'$text' on the search page") { idle(100); text in texts() }

    /** The Compose page the home's search bar opens: the route it starts, run as the app runs it. */
    private fun openFromHome(): String {
        // The fragment is committed with commitNow, so its binding already exists when the search
        // layout is clicked.
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { controllers += it }.get()
        val fragment = HomeFeedFragment.create()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.binding!!.searchLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The click must start RouteActivity; that intent is then built into a real route
        // activity, which in turn starts the Compose container.
        val route = shadowOf(app).nextStartedActivity
        assertEquals(RouteActivity::class.java.name, route.component?.className)
        Robolectric.buildActivity(RouteActivity::class.java, route).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val container = shadowOf(app).nextStartedActivity
        assertEquals(ComposeContainerActivity::class.java.name, container.component?.className)
        // The container is only built, never set up, because only the URL in its composeArgs is
        // needed; the page itself is composed separately below.
        return Robolectric.buildActivity(ComposeContainerActivity::class.java, container).get().composeArgs!!.openUrl
    }

    @Test
    fun theHomeSearchBarOpensTheSearchWhereTypingShowsSuggestionsAndResults() {
        val url = openFromHome()
        page = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { controllers += it }.get()
        val recomposer = Recomposer(Dispatchers.Main + clock)
        // The page recomposes only when idle sends a frame on this clock and drains the main
        // looper.
        CoroutineScope(Dispatchers.Main + clock).launch { recomposer.runRecomposeAndApplyChanges() }
        page.setContentView(ComposeView(page).apply {
            setParentCompositionContext(recomposer)
            setContent { App(LinkConfig(OpenUrlData(url)), onDismiss = { page.finish() }) }
        })
        // The search home: the server's hot words.
        awaitText("Sunset")

        // The first node with a SetText action is taken as the search field, and setting "sun" on
        // it stands for typing the word.
        val field = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("sun"))
        awaitText("Sunset over the bay")

        // Invokes the IME action on the first node that offers one, which submits the search.
        nodes().first { it.config.getOrNull(SemanticsActions.OnImeAction) != null }.config[SemanticsActions.OnImeAction].action!!.invoke()
        // The results tab shows the matching creation's card.
        appenv.waitFor("the results") { idle(100); texts().containsAll(listOf("All", "Sunset over the bay", "Try it")) }
        // After the submit, the history holds exactly the one word that was searched.
        assertEquals(listOf("sun"), SearchRepo.history.map { it.word })
    }
}
