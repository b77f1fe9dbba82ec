/*
 * Follows a creation from its detail item to OwnerDetailActivity and checks the owner page.
 * ownerPageOf taps the item's owner icon and asserts that the recorded intent targets
 * OwnerDetailActivity. It then builds that activity and waits until the page has resumed and its
 * view model marks the item selected. The tests cover a video creation's title and prompt, the
 * tool column and the full tool list, and the more sheet, which disables the page while it is
 * open.
 */
package detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.feed3.toDisplayItemAt
import app.imagedownload.DetailVideoMoreDialog
import com.pelneren.moss.business.detail.impl.ui.owner.OwnerDetailActivity
import com.pelneren.moss.business.detail.impl.ui.owner.OwnerDetailItemFragment
import com.pelneren.moss.business.detail.impl.ui.owner.tools.OwnerToolListActivity
import detail.databinding.VideoDetailItemBinding
import detail.repo.DetailRepo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ownertool.OwnerToolFragment

/** The owner page of a creation (job 77), opened from the detail item's owner icon. */
@RunWith(RobolectricTestRunner::class)
class OwnerPageTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = DetailTestEnv.end()

    @Before
    fun setUp() = DetailTestEnv.start(app)

    /** The owner page the item page's owner icon opens, once it shows the loaded item. */
    private fun ownerPageOf(id: String): OwnerDetailItemFragment {
        // The feed comes straight from DetailRepo; detailPageOf gives back the detail activity's
        // controller and its item page.
        val (controller, page) = detailPageOf(app, DetailRepo.getFeedDetail(id, null)!!.requireData().feed!!.toDisplayItemAt())
        (page.binding as VideoDetailItemBinding).openDetailIcon.performClick()
        // Robolectric records the intent that the icon's click sent from the detail activity;
        // nothing is started by itself.
        val intent = shadowOf(controller.get()).nextStartedActivity
        assertEquals(OwnerDetailActivity::class.java.name, intent.component!!.className)
        val owner = Robolectric.buildActivity(OwnerDetailActivity::class.java, intent).setup().get()
        val ownerPage = owner.supportFragmentManager.fragments.filterIsInstance<OwnerDetailItemFragment>().single()
        // selectedIndexState turning true is taken as the sign that the loaded item is shown;
        // waitUntil stops after 5 s either way.
        DetailTestEnv.waitUntil { ownerPage.isResumed && ownerPage.viewModel.selectedIndexState.value == true }
        return ownerPage
    }

    @Test
    fun theOwnerIconOpensTheOwnerPageWithTheItem() {
        val ownerPage = ownerPageOf("7007")
        val binding = ownerPage.binding!!

        // The creation's title and prompt, and its video in the player.
        assertEquals("7007", ownerPage.viewModel.displayItem().value!!.feedKey)
        assertEquals("Snow field", binding.contentInclude.subtitleView.text.toString())
        assertEquals("Snow drifting over a quiet field at dusk", binding.contentInclude.countView.text.toString())
        assertEquals(View.VISIBLE, binding.contentInclude.countView.visibility)
        // For a video creation the slider is shown and the image pager stays gone.
        assertEquals(View.VISIBLE, binding.slider.visibility)
        assertEquals(View.GONE, binding.pager.visibility)
    }

    @Test
    fun theToolColumnListsTheServersToolsAndOpensTheFullList() {
        val ownerPage = ownerPageOf("7001")
        val tools = ownerPage.binding!!.recyclerView
        // The tool column fills after the page resumes, so the test waits for the adapter to have
        // items before laying the list out.
        DetailTestEnv.waitUntil { (tools.adapter?.itemCount ?: 0) > 0 }
        tools.measure(0, 0)
        tools.layout(0, 0, 400, 1200)
        // Position 0 holds the first tool the server returned.
        val first = tools.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Image to video", first.findViewById<android.widget.TextView>(com.example.video.R.id.actionTitle)!!.text.toString())

        // The full tool list, under its categories.
        OwnerToolListActivity.launch(ownerPage.requireContext(), "7001", 1)
        val intent = shadowOf(ownerPage.requireActivity()).nextStartedActivity
        val list = Robolectric.buildActivity(OwnerToolListActivity::class.java, intent).setup().get()
        val fragment = list.supportFragmentManager.fragments.filterIsInstance<OwnerToolFragment>().single()
        val grid = fragment.requireView().findViewById<RecyclerView>(com.example.video.R.id.recyclerView)!!
        DetailTestEnv.waitUntil { (grid.adapter?.itemCount ?: 0) > 0 }
        assertTrue(grid.adapter!!.itemCount >= 2)
    }

    @Test
    fun theMoreButtonOpensTheFullMoreSheet() {
        val ownerPage = ownerPageOf("7002")
        // Clicking checkboxView shows the more sheet in the owner page's child fragment manager,
        // under the DetailVideoMoreDialog tag.
        ownerPage.binding!!.checkboxView.performClick()
        val sheet = { ownerPage.childFragmentManager.findFragmentByTag("DetailVideoMoreDialog") as DetailVideoMoreDialog? }
        DetailTestEnv.waitUntil { sheet()?.isResumed == true }
        assertTrue(sheet()!!.statefulViewModel.actionItems.isNotEmpty())
    }

    @Test
    fun closingTheMoreSheetLetsTheImagePagesTurnAgain() {
        val ownerPage = ownerPageOf("7002")
        ownerPage.binding!!.checkboxView.performClick()
        val sheet = { ownerPage.childFragmentManager.findFragmentByTag("DetailVideoMoreDialog") as DetailVideoMoreDialog? }
        DetailTestEnv.waitUntil { sheet()?.isResumed == true }
        // isEnabledState reports false while the sheet is shown; dismissing the sheet must bring
        // it back to true.
        assertTrue(!ownerPage.isEnabledState())
        sheet()!!.dismiss()
        // The sheet counts as gone once its tag lookup returns null.
        DetailTestEnv.waitUntil { sheet() == null }
        assertTrue(ownerPage.isEnabledState())
    }
}
