/*
 * Checks that CreatorPanel.open starts SelectCreateTypeActivity, and that clicking its T2V row
 * starts VideoCreateActivity with that page type while the picker finishes. Robolectric only
 * records started intents, so each screen is built from the intent the previous step started. The
 * server is started once for the class, and freshInstall runs after each test.
 */
package app.creator.select

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import annotations.ClaymoreServiceLoader
import app.status.CreateType
import com.pelneren.moss.app.freshInstall
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.business.creator.impl.create.ui.VideoCreateActivity
import creatorpanel.CreatorPanel
import java.time.Duration
import select.binder.SelectCreateTypeBinder
import localapi.LocalApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The create-type picker (CreatorPanel.open): choosing a type opens the create page with it. */
@RunWith(RobolectricTestRunner::class)
class SelectCreateTypeTest {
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

    @Test
    fun choosingATypeOpensTheCreatePageWithThatTypeAndClosesThePicker() {
        Robolectric.buildActivity(FragmentActivity::class.java).setup()
        ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java).open()
        // The started intent is read from the application shadow, and the picker is built from
        // that same intent so it gets its extras.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(SelectCreateTypeActivity::class.java.name, next.component?.className)
        val pickerController = Robolectric.buildActivity(SelectCreateTypeActivity::class.java, next).setup()
        val picker = pickerController.get()
        // The rows are added one a frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val list = picker.findViewById<RecyclerView>(R.id.entryList)!!
        // A RecyclerView creates row views only after it is measured and laid out. At 1080 by 4000
        // pixels the list is tall enough to lay out the T2V row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // Only CreateTypeViewHolder rows are considered, and first throws if no T2V row was laid
        // out.
        val row = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            .filterIsInstance<SelectCreateTypeBinder.CreateTypeViewHolder>()
            .first { it.binding.viewData?.createType == CreateType.T2V }
        // Applies the row's pending bindings before the click, so its views hold the bound data.
        row.binding.executePendingBindings()
        row.binding.rootLayout.performClick()
        // Runs the work the click posted to the main looper before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle()

        val create = shadowOf(app).nextStartedActivity
        assertEquals(VideoCreateActivity::class.java.name, create.component?.className)
        val pageController = Robolectric.buildActivity(VideoCreateActivity::class.java, create).setup()
        // The page type is read from the create page's fragment's view model.
        assertEquals(CreateType.T2V, pageController.get().fragment!!.viewModel.pageType)
        assertTrue(picker.isFinishing)
        // The create page takes EventBus events while it lives: closed here so later tests' events reach only theirs.
        pageController.pause().stop().destroy()
        pickerController.pause().stop().destroy()
    }
}
