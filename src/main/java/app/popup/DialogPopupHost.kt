/*
 * Adapts a DialogFragment to PopupHost. showIn shows the dialog with the info id as its tag, and
 * when the fragment's lifecycle reaches onDestroy every result listener is called with the fixed
 * code -9529, whatever the dialog did.
 */
package app.popup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.pelneren.moss.common.popup.PopupInfo

/** Lets PopupManager queue a plain dialog fragment under the given info. */
internal class DialogPopupHost(
    private val fragment: DialogFragment,
    override var info: PopupInfo
) : PopupHost {
    private val listeners = mutableListOf<(Int) -> Unit>()

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                listeners.forEach { it(-9529) }
            }
        })
    }

    override fun addResultListener(listener: (Int) -> Unit) {
        listeners.add(listener)
    }

    override fun showIn(fragmentManager: FragmentManager) {
        fragment.show(fragmentManager, info.id)
    }

    /**
     * False before show has created the dialog and after it is gone, since dialog is null then.
     */
    override fun isShowing(): Boolean = fragment.dialog?.isShowing ?: false

    override fun dismiss() {
        fragment.dismissAllowingStateLoss()
    }
}
