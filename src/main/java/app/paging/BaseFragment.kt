/*
 * Drives a screen's view setup in a fixed order: onCreateView inflates the layout, onViewCreated
 * stores the binding from asBinding and then calls initViews, and onDestroyView drops the binding
 * so it does not outlive the view. It also keeps at most one loading dialog, replacing any earlier
 * one, and lazily creates loading, empty and error views from the common layouts for subclasses to
 * place in stateContainer.
 */
package app.paging

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.pelneren.moss.common.util.R
import app.ui.context.LoadingDialogTask

/**
 * Base of the app's screens: inflates [layoutId] (in [contentTheme] when one is set), binds it
 * with [asBinding] (by default [createBinding]) and hands the view to [initViews]. Container
 * activities ask it first about the back key ([onBackPressed]).
 */
abstract class BaseFragment : Fragment() {

    /** The screen's layout; 0 makes no view. */
    open val layoutId: Int = 0

    /** A theme to inflate the screen's views in; 0 keeps the activity's. */
    open var contentTheme: Int = 0

    /** The screen's view model, for the screens that have one. */
    open val viewModel: ViewModel? get() = null

    /** The screen's title, for the pages that show or report one (as a page host: FragmentModel.title). */
    open val title: String get() = ""

    /** The name the page is reported under. */
    open val pageName: String = ""

    /** Extra properties reported with the page (as a page host: FragmentModel.extras). */
    open val extras: Map<String, Any?> get() = emptyMap()

    private var viewBinding: ViewBinding? = null

    /**
     * The one loading dialog task currently up; showLoading replaces it and hideLoading clears it.
     */
    private var loadingTask: LoadingDialogTask? = null

    /** The binding made by [createBinding], between onViewCreated and onDestroyView. */
    open val binding: ViewBinding?
        get() = viewBinding

    /** Binds the inflated layout; null leaves the screen without a binding. */
    open fun createBinding(view: View): ViewBinding? = null

    /** The binding of the screen's view. */
    open fun asBinding(binding: View): ViewBinding? = createBinding(binding)

    /** The layout that state views (loading, empty, error) are shown in. */
    open fun getContainer(): FrameLayout? = view as? FrameLayout

    /** The view model whose ViewState the state views follow, for the pages that bind them. */
    open val statefulViewModel: StatefulViewModel get() = viewModel as StatefulViewModel

    /** Where the state views are added. */
    open val stateContainer: ViewGroup? get() = getContainer()

    /** The state views, made from the common loading, empty and error layouts on first use. */
    val loadingView: View by lazy { layoutInflater.inflate(R.layout.common_loading_view, null, false) }
    /**
     * Like loadingView, each is inflated without a parent on first read and then kept by the lazy
     * delegate for the fragment object's life, so it is reused when the view is recreated.
     */
    val emptyView: View by lazy { layoutInflater.inflate(R.layout.common_empty_view, null, false) }
    val errorView: View by lazy { layoutInflater.inflate(R.layout.common_error_view, null, false) }

    /** Called once the view is bound. */
    open fun initViews(view: View, savedInstanceState: Bundle?) {}

    /** Called on every resume. */
    open fun onFragmentResume() {}

    /** Shows a loading dialog with [state]'s text in [fragment]'s child fragments, replacing the one shown. */
    fun showLoading(fragment: Fragment, state: LoadingState) {
        // Taking down the previous task first keeps two dialogs from stacking when showLoading is
        // called twice.
        hideLoading(fragment)
        loadingTask = LoadingDialogTask(state, fragment).also { it.run() }
    }

    /** Takes down the loading dialog that [showLoading] put up, if any. */
    fun hideLoading(fragment: Fragment) {
        val task = loadingTask ?: return
        // The field is cleared before the task is stopped, so a second hideLoading finds nothing
        // and returns at once.
        loadingTask = null
        task.setPaused(true)
        task.dismissDialog()
    }

    /** Returns true when the screen consumed the back key. */
    open fun onBackPressed(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base Fragment was built without a layout, so with layoutId 0 this returns null and
        // the screen has no view.
        if (layoutId == 0) return super.onCreateView(inflater, container, savedInstanceState)
        // cloneInContext gives an inflater whose context carries contentTheme, so the layout's
        // theme attributes resolve against it without changing the activity's theme.
        val themed = if (contentTheme != 0) inflater.cloneInContext(ContextThemeWrapper(requireContext(), contentTheme)) else inflater
        // attachToRoot is false because the FragmentManager adds the returned view to the
        // container itself.
        return themed.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is stored before initViews runs, so initViews can already read binding.
        viewBinding = asBinding(view)
        initViews(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        onFragmentResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }
}
