/*
 * Opens the Compose container activity on a page and finds, by inspecting its recorded
 * composition, the XBridgeImpl that the page host handed to the page. It then sends that bridge
 * calls as JSON and checks which activity each call starts. openRecreatePage with a server-known
 * id opens the creator in the same-style scene with the server's title; with an unknown id it uses
 * the title given in the call. launchDetail opens the detail page with the call's feed key and
 * entrance scene. The page composes under a recomposer driven by the test's own clock, so the page
 * only advances when frame is called. freshInstall resets the app's state after each test.
 */
package app.recreate

import android.content.Intent
import android.os.SystemClock
import android.view.ViewGroup
import androidx.compose.runtime.BroadcastFrameClock
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.tooling.CompositionData
import androidx.compose.runtime.tooling.CompositionGroup
import androidx.compose.ui.platform.ComposeView
import app.compose.XBridgeImpl
import app.dialog2.PrivacyController
import appenv.waitFor
import com.pelneren.moss.app.freshInstall
import com.pelneren.moss.business.creator.api.bean.CreateInitParam
import com.pelneren.moss.business.creator.impl.create.ui.VideoCreateActivity
import com.pelneren.moss.business.detail.api.DetailArgs
import com.pelneren.moss.business.detail.impl.ui.detail.VideoDetailActivity
import com.pelneren.moss.business.web.api.model.ComposeArgs
import com.pelneren.moss.business.web.api.model.ComposeEventModel
import com.pelneren.moss.business.web.impl.ui.compose.ComposeContainerActivity
import app.status.CreateScene
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import localapi.LocalApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.params.getParcelableExtra
import app.params.putContainerData

/**
 * A Compose page's bridge calls as the Compose container registers them: "openRecreatePage" opens
 * the creator on the work (its detail from the server, or the page's asset when the server has
 * none), "launchDetail" opens the detail page on the page's feed.
 */
@RunWith(RobolectricTestRunner::class)
class ComposeRecreateBridgeTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            LocalApiServer.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun uninstall() = freshInstall()

    // The page gets its own frame clock: Compose's window clock keeps the first Compose test's.
    private val clock = BroadcastFrameClock()

    /** Sends the page a frame; state changes are announced each frame too. */
    private fun frame() {
        // sendApplyNotifications announces pending snapshot state writes to the recomposer.
        // sendFrame takes nanoseconds: uptime milliseconds times 1,000,000, so 1,500 ms becomes
        // 1,500,000,000 ns.
        Snapshot.sendApplyNotifications()
        clock.sendFrame(SystemClock.uptimeMillis() * 1_000_000)
    }

    /** Opens the container and returns the bridge its page host hands the page. */
    private fun openPageBridge(): XBridgeImpl {
        PrivacyController.onPermissionGranted()
        val intent = Intent(app, ComposeContainerActivity::class.java)
            .putContainerData(ComposeArgs(openUrl = "sampleapp://page", composeEventModel = ComposeEventModel("test")))
        // Only create runs at first, so the inspection tag and the parent composition context are
        // set on the ComposeView before start, resume and visible let it compose.
        val controller = Robolectric.buildActivity(ComposeContainerActivity::class.java, intent).create()
        // The page's composition is recorded for inspection, to find the bridge it was handed.
        val tables = mutableSetOf<CompositionData>()
        val view = controller.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        // With this tag set, Compose adds each composition's CompositionData to the set, which
        // find later walks.
        view.setTag(androidx.compose.ui.R.id.inspection_slot_table_set, tables)
        val recomposer = Recomposer(Dispatchers.Main + clock)
        // The recomposer's loop runs on the main dispatcher combined with the test clock, so its
        // frames come only from clock.sendFrame.
        CoroutineScope(Dispatchers.Main + clock).launch { recomposer.runRecomposeAndApplyChanges() }
        view.setParentCompositionContext(recomposer)
        controller.start().postCreate(null).resume().visible()
        var bridge: XBridgeImpl? = null
        // Each pass sends a frame and searches again. It is done only when the bridge found holds
        // the container's BridgeHandler, that is, once the host has attached its handler.
        waitFor("the page's bridge") {
            frame()
            bridge = tables.firstNotNullOfOrNull { find(it.compositionGroups) }
            bridge?.bridge is ComposeContainerActivity.Companion.BridgeHandler
        }
        return bridge!!
    }

    /**
     * Depth-first search: a group's own data is checked first, then its child groups, and the
     * first XBridgeImpl found is returned.
     */
    private fun find(groups: Iterable<CompositionGroup>): XBridgeImpl? = groups.firstNotNullOfOrNull { group ->
        group.data.filterIsInstance<XBridgeImpl>().firstOrNull() ?: find(group.compositionGroups)
    }

    private fun nextStarted() = run {
        var next: Intent? = null
        // Each poll sends a frame so the page keeps advancing while the test waits.
        // nextStartedActivity hands each intent out once, so the first one seen is kept through
        // also.
        waitFor("the next page") { frame(); shadowOf(app).nextStartedActivity?.also { next = it } != null }
        next!!
    }

    @Test
    fun openRecreatePageOpensTheCreatorOnTheWorksDetail() {
        val bridge = openPageBridge()
        bridge.bridge.callNative("""{"methodName":"openRecreatePage","params":{"data":{"id":"7001","title":"from the page"},"eventParams":{"fromPage":"assets"}}}""")
        val create = nextStarted()
        assertEquals(VideoCreateActivity::class.java.name, create.component?.className)
        val param = create.getParcelableExtra<CreateInitParam>(VideoCreateActivity.KEY_CREATE_PARAM)!!
        // A server-known id makes the creator open in the same-style scene.
        assertEquals(CreateScene.SAME_STYLE, param.createScene)
        // The title comes from the server's detail for id 7001, not from the "from the page" title
        // sent in the call.
        assertEquals("Harbour at dawn", param.feedAsset?.contentInfo?.title)
    }

    @Test
    fun openRecreatePageFallsBackToThePagesAssetWhenTheServerHasNoDetail() {
        val bridge = openPageBridge()
        bridge.bridge.callNative("""{"methodName":"openRecreatePage","params":{"data":{"id":"no-such","title":"from the page"}}}""")
        val param = nextStarted().getParcelableExtra<CreateInitParam>(VideoCreateActivity.KEY_CREATE_PARAM)!!
        assertEquals("from the page", param.feedAsset?.contentInfo?.title)
    }

    @Test
    fun launchDetailOpensTheDetailPageOnThePagesFeed() {
        val bridge = openPageBridge()
        bridge.bridge.callNative("""{"methodName":"launchDetail","params":{"videoId":"7002","data":{"feedType":1,"commonInfo":{"id":"7002"}},"eventParams":{"fromPage":"assets"}}}""")
        val detail = nextStarted()
        assertEquals(VideoDetailActivity::class.java.name, detail.component?.className)
        val args = detail.getParcelableExtra<DetailArgs>()!!
        assertEquals("7002", args.feedDisplayItem.feedKey)
        // The entrance scene is the fromPage value of the call's eventParams.
        assertEquals("assets", args.entranceScene)
    }
}
