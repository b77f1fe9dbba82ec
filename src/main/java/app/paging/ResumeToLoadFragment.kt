/*
 * Defers creating a child fragment, named by class in its arguments, until the first onResume, and
 * keeps one FrameLayout with a stable id to hold it. The id is saved in onSaveInstanceState and
 * reused on recreation, so a child restored by the fragment manager is found by that id instead of
 * building a new one.
 */
package app.paging

import androidx.core.view.ViewCompat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit

class ResumeToLoadFragment : Fragment() {
    private var container: ViewGroup? = null
    private val className: String by lazy { requireArguments().getString(CLZ_PARAM_KEY) ?: "" }

    private var loadedFragment: Fragment? = null

    private fun loadFragment() {
        if (loadedFragment == null) {
            loadedFragment = container?.let { childFragmentManager.findFragmentById(it.id) }
        }
        if (loadedFragment == null) {
            // The class must exist and have a public no-argument constructor, or this throws; a
            // class that is not a Fragment gives null, and nothing is loaded.
            val fragment = Class.forName(className).newInstance() as? Fragment
            if (fragment != null) {
                loadedFragment = fragment
                fragment.arguments = arguments?.getBundle(ARGS_PARAM_KEY)
            }
        }
        // Skips the commit when the child is already added, so later onResume calls do not add it
        // twice.
        if (loadedFragment != null && loadedFragment?.isAdded != true) {
            childFragmentManager.commit {
                container?.let { add(it.id, loadedFragment!!) }
            }
        }
    }

    override fun onCreateView(i: LayoutInflater, cpt: ViewGroup?, saves: Bundle?): View {
        return container ?: FrameLayout(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // getInt returns 0 when the key is missing, so 0 means a new id is generated.
            id = saves?.getInt(CONTAINER_ID_KEY)?.takeIf { it != 0 } ?: ViewCompat.generateViewId()
        }.also { container = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        container?.let { outState.putInt(CONTAINER_ID_KEY, it.id) }
    }

    override fun onResume() {
        super.onResume()
        loadFragment()
    }

    companion object {
        const val CLZ_PARAM_KEY = "LOAD_FRAGMENT_CLZ_PARAM"
        const val ARGS_PARAM_KEY = "LOAD_FRAGMENT_ARGS_PARAM"
        private const val CONTAINER_ID_KEY = "LOAD_FRAGMENT_CONTAINER_ID"
        fun newInstance2(
            fragmentClass: Class<*>,
            bundle: Bundle? = Bundle()
        ): ResumeToLoadFragment {
            return ResumeToLoadFragment().apply {
                val carries = Bundle()
                carries.putString(CLZ_PARAM_KEY, fragmentClass.name)
                carries.putBundle(ARGS_PARAM_KEY, bundle)
                arguments = carries
            }
        }
    }
}
