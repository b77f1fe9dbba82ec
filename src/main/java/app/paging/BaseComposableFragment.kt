/*
 * Hosts Compose content in a fragment by placing a ComposeView inside one FrameLayout that lives
 * as long as the fragment. onCreateView builds a fresh ComposeView that calls renderContent, swaps
 * it into that container and returns the container as the fragment's view. asBinding wraps any
 * view as a ViewBinding whose root is that view.
 */
package app.paging

import androidx.viewbinding.ViewBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.children
import com.pelneren.moss.common.util.R

abstract class BaseComposableFragment : BaseFragment() {

    override var contentTheme: Int = 0

    /**
     * Created on first use and then reused for every view; requireContext throws if this is first
     * touched before the fragment is attached.
     */
    private val containerLayout by lazy {
        FrameLayout(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            id = R.id.stateViewContainer
        }
    }

    override fun getContainer(): FrameLayout {
        return containerLayout
    }

    /**
     * The container is cached across views, so a recreated view replaces the earlier ComposeView
     * with a new one at the bottom, under any state views.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        ComposeView(requireContext())
            .apply {
                layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // Disposes the composition when the view tree's lifecycle is destroyed, so each
                // recreated view starts its own composition.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent { renderContent() }
            }.also {
                // toList copies the children first, so removing views does not change the sequence
                // being walked.
                getContainer().children.filterIsInstance<ComposeView>().toList().forEach(getContainer()::removeView)
                getContainer().addView(it, 0)
            }
        return getContainer()
    }

    override fun asBinding(binding: View): ViewBinding {
        return ViewBinding { binding }
    }

    @Composable
    abstract fun renderContent()
}
