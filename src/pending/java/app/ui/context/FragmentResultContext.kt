/*
 * Holds fragment result request specs and, for a given fragment, registers a result listener for
 * each one on the child manager, the parent manager or both, as the spec's flags say.
 */
package app.ui.context

import androidx.fragment.app.Fragment

class FragmentResultContext : BackStackManager {
    
    private val listeners = mutableListOf<FragmentResultRequestSpec>()

    override fun getStack(): List<FragmentResultRequestSpec> {
        return listeners
    }

    override fun Fragment.detachFragment() {
        getStack().forEach {
            if (it.isChildScope()) {
                // The fragment is the lifecycle owner, so each listener is removed when it is
                // destroyed.
                childFragmentManager.setFragmentResultListener(
                    it.getKey(),
                    this
                ) { requestKey, bundle ->
                    if (requestKey == it.getKey()) {
                        it.onResult(bundle)
                    }
                }
            }
            if (it.isParentScope()) {
                parentFragmentManager.setFragmentResultListener(
                    it.getKey(),
                    this
                ) { requestKey, bundle ->
                    if (requestKey == it.getKey()) {
                        it.onResult(bundle)
                    }
                }
            }
        }
    }
}
