package app.paging

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Base of the app's screens: inflates [layoutId], binds it with [createBinding] and hands the view
 * to [initViews]. Container activities ask it first about the back key ([onBackPressed]).
 */
abstract class BaseDialogFragment : Fragment() {

    /** The screen's layout; 0 makes no view. */
    open val layoutId: Int = 0

    /** The screen's title, for the pages that show or report one. */
    open val title: String = ""

    /** The name the page is reported under. */
    open val pageName: String = ""

    /** Extra properties reported with the page. */
    open val extras: Map<String, Any> = emptyMap()

    private var viewBinding: ViewBinding? = null

    /** The binding made by [createBinding], between onViewCreated and onDestroyView. */
    open val binding: ViewBinding?
        get() = viewBinding

    /** Binds the inflated layout; null leaves the screen without a binding. */
    open fun createBinding(view: View): ViewBinding? = null

    /** Called once the view is bound. */
    open fun initViews(view: View, savedInstanceState: Bundle?) {}

    /** Called on every resume. */
    open fun onFragmentResume() {}

    /** Returns true when the screen consumed the back key. */
    open fun onBackPressed(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        if (layoutId != 0) inflater.inflate(layoutId, container, false) else super.onCreateView(inflater, container, savedInstanceState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = createBinding(view)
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
