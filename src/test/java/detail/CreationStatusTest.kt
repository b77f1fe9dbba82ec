/*
 * Opens creations through VideoDetailActivity and finds the DetailCreateStatusFragment nested
 * inside the detail item page to check what it shows. A creation still generating shows a progress
 * bar and percentage instead of the player. A failed one shows an error card whose appeal button
 * opens GenerateResultAppealDialog, and the submit is checked by reading the appeal that
 * LocalApiServer recorded. The server's config is edited and reloaded before the activity opens,
 * so the dialog has an option to show.
 */
package detail

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.feed3.toDisplayItemAt
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.pelneren.moss.business.detail.api.DetailArgs
import com.pelneren.moss.business.detail.impl.ui.detail.VideoDetailActivity
import com.pelneren.moss.business.detail.impl.ui.item.status.DetailCreateStatusFragment
import com.pelneren.moss.business.detail.impl.ui.report.GenerateResultAppealDialog
import com.pelneren.moss.common.model.event.detail.DetailEventModel
import detail.databinding.GenerateFailedReportDialogBinding
import detail.repo.DetailRepo
import localapi.LocalApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ultron.Ultron
import video.detail.VideoDetailItemFragment

@RunWith(RobolectricTestRunner::class)
class CreationStatusTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = DetailTestEnv.start(app)

    @After
    fun tearDown() = DetailTestEnv.end()

    /**
     * Reads the creation from DetailRepo, launches the detail activity from a host, and builds it
     * from the intent the host started.
     */
    private fun open(id: String): FragmentActivity {
        val feed = DetailRepo.getFeedDetail(id, null)!!.requireData().feed!!
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        VideoDetailActivity.launch(host, DetailArgs(DetailEventModel("assets"), feed.toDisplayItemAt(), entranceScene = "assets"))
        val intent: Intent = shadowOf(host).nextStartedActivity
        return Robolectric.buildActivity(VideoDetailActivity::class.java, intent).setup().get()
    }

    /**
     * Walks the activity's fragments, then their children, then the VideoDetailItemFragment among
     * those and its children. It returns null while the status page is not yet attached.
     */
    private fun statusPage(activity: FragmentActivity): DetailCreateStatusFragment? =
        activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<VideoDetailItemFragment>()
            .flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<DetailCreateStatusFragment>().firstOrNull()

    @Test
    fun aCreationStillGeneratingShowsItsProgressInsteadOfThePlayer() {
        val activity = open("7005")
        // The binding exists only once the status fragment's view is created, so the test waits
        // for it.
        DetailTestEnv.waitUntil { statusPage(activity)?.binding != null }
        val binding = statusPage(activity)!!.binding!!
        // Applies pending data binding now instead of on the next frame, so the views hold the
        // bound values before the assertions.
        binding.executePendingBindings()

        assertEquals(View.VISIBLE, binding.statusText.root.visibility)
        assertEquals(View.GONE, binding.statusIcon.root.visibility)
        // Creation 7005 is 40% done, shown both as the bar's progress and as the text 40%.
        assertEquals(40, binding.statusText.progressBar.progress)
        assertEquals("40%", binding.statusText.percentText.text.toString())
    }

    @Test
    fun aFailedCreationShowsItsMessageAndItsAppealReachesTheServer() {
        // Adds one appeal option, with id 1, to the server's app common config.
        LocalApiServer.state.edit {
            obj("app_common_config").add("appealOptions", JsonArray().apply {
                add(JsonObject().apply { addProperty("id", 1); addProperty("text", "The content is harmless") })
            })
        }
        // Forces a reload of the common config so the client has the new option before the page
        // opens.
        Ultron.getSetting("common_config")!!.loadSettings(true)
        val activity = open("7010")
        DetailTestEnv.waitUntil { statusPage(activity)?.binding != null }
        val page = statusPage(activity)!!
        page.binding!!.executePendingBindings()
        val errorCard = page.binding!!.statusIcon
        assertEquals(View.VISIBLE, errorCard.root.visibility)
        assertEquals("The result was held back by the content check", errorCard.titleView.text.toString())
        assertEquals("Appeal", errorCard.primaryButton.text.toString())

        errorCard.primaryButton.performClick()
        // The dialog's view is created asynchronously after the tap, so the test waits for it
        // before reading its binding.
        DetailTestEnv.waitUntil { page.childFragmentManager.findFragmentByTag("ContentAppealDialog")?.view != null }
        val dialog = page.childFragmentManager.findFragmentByTag("ContentAppealDialog") as GenerateResultAppealDialog
        val sheet = dialog.binding as GenerateFailedReportDialogBinding
        sheet.executePendingBindings()
        assertEquals("The content is harmless", sheet.titleText.text.toString())
        // Taps the bottom row and rebinds so the sheet reflects that tap before submit is pressed.
        sheet.bottomLayout.performClick()
        sheet.executePendingBindings()
        sheet.submitButton.performClick()

        // The submit reaches the server asynchronously. The appeal is recorded under
        // detail.appeals, keyed by the creation id, with the option's text as its reason.
        DetailTestEnv.waitUntil { LocalApiServer.state.obj("detail").getAsJsonObject("appeals")?.has("7010") == true }
        val appeal = LocalApiServer.state.obj("detail").getAsJsonObject("appeals").getAsJsonObject("7010")
        assertEquals("The content is harmless", appeal.get("reason").asString)
    }
}
