/*
 * Robolectric tests of BaseComposableFragment. A small subclass renders a Text and counts its
 * compositions through a SideEffect. Each test adds that subclass to a FragmentActivity's content
 * view with commitNow, then drains the main looper so composition runs. The first test checks the
 * container the base class builds and that the binding's root is that container. The second
 * detaches and reattaches the fragment, which rebuilds its view, and checks the new view holds a
 * single child.
 */
package app.paging

import android.os.Looper
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import com.pelneren.moss.common.util.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseComposableFragmentTest {

    class GreetingFragment : BaseComposableFragment() {
        /**
         * Raised by the SideEffect after each composition, so any value above zero shows the
         * content was composed at least once.
         */
        var composed = 0

        @Composable
        override fun renderContent() {
            Text("Hello")
            SideEffect { composed++ }
        }
    }

    @Test
    fun composableScreenHostsItsContentInTheStateContainer() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = GreetingFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Composition is scheduled on the main looper, so the looper is drained before the
        // container and the counter are read.
        shadowOf(Looper.getMainLooper()).idle()

        val container = fragment.getContainer()
        assertEquals(R.id.stateViewContainer, container.id)
        assertTrue(container.getChildAt(0) is ComposeView)
        assertTrue(fragment.composed > 0)
        // The fragment's binding is its container view.
        assertEquals(container, fragment.binding!!.root)
    }

    @Test
    fun aRecreatedViewHostsOneComposeView() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = GreetingFragment()
        val fm = activity.supportFragmentManager
        fm.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Detaching and attaching again destroys the fragment's view and creates it anew.
        fm.beginTransaction().detach(fragment).commitNow()
        fm.beginTransaction().attach(fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one child means the recreated view hosts its content once, not once per view it
        // has had.
        assertEquals(1, fragment.getContainer().childCount)
    }
}
