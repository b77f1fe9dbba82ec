/*
 * Opens PresetTabFragment in a Robolectric FragmentActivity against the local API server and works
 * it through its Compose semantics tree. It covers the tags, a public preset's detail page and
 * Apply, the user's own preset, and that preset's pin, edit and delete menu items. The composition
 * runs on a Recomposer driven by a private BroadcastFrameClock, so nothing recomposes until
 * awaitFrames sends a frame; awaitFrames also drains the main looper and lays the view out.
 * Screens are read and tapped through merged semantics nodes. Server state is checked by asking
 * the activity's PresetViewModel for the user's list directly.
 */
package app.creator.preset

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.BroadcastFrameClock
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.account.AccountManager
import app.media.model.PresetInfo
import appenv.installTestAppContext
import creator.repo.UgcRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import network.NetworkInitTask
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PresetTabTest {
    private val app = RuntimeEnvironment.getApplication()

    private var root: ViewRootForTest? = null

    /**
     * Searches the view tree depth first and returns the first ViewRootForTest it finds, or null
     * when there is none.
     */
    private fun composeRoot(view: View): ViewRootForTest? =
        view as? ViewRootForTest ?: (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) }
        }

    /**
     * Merged nodes carry their children's texts, so a card's title sits on the node that holds its
     * click action. This fails if openTab has not set root yet.
     */
    private fun texts(): List<SemanticsNode> = root!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

    /**
     * Joins all Text entries with ", ", and a node without text gives an empty string.
     */
    private fun SemanticsNode.text(): String =
        config.getOrElse(SemanticsProperties.Text) { emptyList() }.joinToString { it.text }

    // The tab gets its own frame clock: Compose's window clock keeps the first Compose test's.
    private val clock = BroadcastFrameClock()

    /**
     * Runs the main looper with its clock moving and sends the tab's frames (state changes are
     * announced each frame too), and lays the page out as its drawing would, until [done] holds.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun awaitFrames(what: String, done: () -> Boolean) {
        // The limit is twenty seconds of wall time; on timeout the message lists the texts then on
        // screen.
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; shown: " + root?.let { texts().map { it.text() } } }
            // Pushes state writes made outside a frame to the recomposer, so the next frame acts
            // on them.
            Snapshot.sendApplyNotifications()
            // Moves the looper's clock on by one 16 ms frame and runs the delayed tasks that fall
            // due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            // Frame times are in nanoseconds, so the uptime in milliseconds is multiplied by one
            // million.
            clock.sendFrame(SystemClock.uptimeMillis() * 1_000_000)
            shadowOf(Looper.getMainLooper()).idle()
            root?.measureAndLayoutForTest()
            // A real sleep gives work on other threads, such as network calls, time to finish
            // before the next check.
            Thread.sleep(10)
        }
    }

    /**
     * Reads page 1 of the "self" tab straight from the view model, bypassing the screen. Every
     * item is cast to PresetInfo, so any other item type would throw.
     */
    private fun PresetViewModel.mine(): List<PresetInfo> =
        runBlocking { fetchPresetList("self", 1) }.items.map { it as PresetInfo }

    @Before
    fun startApi() {
        LocalApiServer.start()
        NetworkInitTask().onPreCreate(app)
        installTestAppContext(app)
        // The session is read on the main thread first, as the app's start does.
        AccountManager.isLoggedIn()
    }

    /** Shows the preset tab; returns the panel's view model. */
    private fun openTab(): PresetViewModel {
        // The activity is only created at this point: the fragment is added and the Recomposer
        // attached before the activity resumes and shows its window.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
        val activity = controller.get()
        val fragment = PresetTabFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The tab's view exists once started; it composes when the window shows it.
        controller.start()
        // The Recomposer and the coroutine running it both use the test clock, so frames come only
        // from awaitFrames.
        val recomposer = Recomposer(Dispatchers.Main + clock)
        CoroutineScope(Dispatchers.Main + clock).launch { recomposer.runRecomposeAndApplyChanges() }
        (fragment.requireView() as ComposeView).setParentCompositionContext(recomposer)
        // visible() attaches the window, which is when the ComposeView first composes under the
        // parent context set above.
        controller.postCreate(null).resume().visible()
        root = composeRoot(fragment.requireView())
        // Returns the activity-scoped instance, through which the test both drives the tab and
        // reads its state.
        return ViewModelProvider(activity)[PresetViewModel::class.java]
    }

    /**
     * Invokes the click action of the first merged node that is clickable and whose text contains
     * the given text, instead of sending a touch. It throws if no such node exists.
     */
    private fun tap(text: String) = texts().first { it.text().contains(text) && it.config.contains(SemanticsActions.OnClick) }
        .config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun theTabListsPresetsByTagAndHandsAPickedOneOnAndItsMenuShowsDetailPinsAndDeletes() {
        // The server keeps presets that other tests saved: the user starts with none.
        LocalApiServer.state.obj("creator_presets").entrySet().removeIf { it.value.asJsonObject.get("isPublicPreset")?.asBoolean != true }
        // Leaves the user with one preset, "Harbour dawn", which the self tab and mine() find
        // later.
        runBlocking { UgcRepo.fetchTaskStatus("Harbour dawn", "boats leaving the harbour at dawn") }
        val viewModel = openTab()

        // The panel's tab bar asks for the tags as it is first shown.
        awaitFrames("the tags") { !viewModel.tabs.value.isNullOrEmpty() }
        // Index 2 is the user's own tab, which switchTabByIndex(2) opens further down.
        assertEquals(listOf("recommend", "cinematic", "self"), viewModel.tabs.value!!.map { it.typeValue })
        awaitFrames("the first tab's presets") { texts().any { it.text().contains("Paper boat") } }
        // A public preset's menu opens its detail page, whose Apply hands it on and returns to the list.
        val public = runBlocking { viewModel.fetchPresetList("recommend", 1) }.items.map { it as PresetInfo }.first { it.title == "Paper boat" }
        val publicMenu = viewModel.buildPresetMenuItems(public)
        assertEquals(listOf("Add to my presets", "View details"), publicMenu.map { it.text })
        // Index 1 is "View details".
        publicMenu[1].onClick()
        awaitFrames("the detail page") { texts().any { it.text() == "Apply" } }
        tap("Apply")
        // Apply hands the preset on through presetEditData, whose prompt is checked here.
        assertEquals("a paper boat drifting down a stream, close-up", viewModel.presetEditData.value!!.prompt)
        awaitFrames("the list again") { texts().any { it.text().contains("Golden hour walk") } }
        // The user's tab lists their preset; tapping its card hands it on for insertion.
        viewModel.switchTabByIndex(2)
        awaitFrames("the user's preset") { texts().any { it.text().contains("Harbour dawn") } }
        tap("Harbour dawn")
        assertEquals("boats leaving the harbour at dawn", viewModel.presetEditData.value!!.prompt)

        // single() also asserts that the user has exactly one preset.
        val preset = viewModel.mine().single()
        val menu = viewModel.buildPresetMenuItems(preset)
        assertEquals(listOf("Pin to top", "Edit", "Delete"), menu.map { it.text })
        // Pinning marks it on the server and picks it out in the user's tab.
        menu[0].onClick()
        // The pin counts as done once the view model's toast equals the preset's id.
        awaitFrames("the pin") { viewModel.toast.value == preset.id }
        assertEquals(listOf(true), viewModel.mine().map { it.isTop })
        // Edit opens the preset in the edit page; Save updates it on the server.
        menu[1].onClick()
        awaitFrames("the edit page") { texts().any { it.text() == "Save" } }
        // The prompt field is found by its editable text, and its text is replaced through SetText
        // as typing would.
        texts().first { it.config.getOrElse(SemanticsProperties.EditableText) { AnnotatedString("") }.text == "boats leaving the harbour at dawn" }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("boats leaving at sunrise"))
        tap("Save")
        awaitFrames("the update") { viewModel.mine().single().prompt == "boats leaving at sunrise" }
        // Delete goes through the panel, which removes it on the server.
        menu[2].onClick()
        // The delete is confirmed by the server's list for the user becoming empty.
        awaitFrames("the delete") { viewModel.mine().isEmpty() }
    }
}
