package app.popup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.pelneren.moss.common.popup.PopupInfo

/**
 * A popup that PopupManager queues and shows: it carries its [info] (id, priority, timeouts) and
 * tells its listeners the result code when it closes.
 */
interface PopupHost {
    var info: PopupInfo

    fun getPopupInfo(): PopupInfo = info

    fun addResultListener(listener: (Int) -> Unit)

    /** Closes the popup; the listeners hear the code when it is gone. */
    fun notifyResult(resultCode: Int) {
        dismiss()
    }

    fun setDismissCallback(callback: (Int) -> Unit) = addResultListener(callback)

    fun showIn(fragmentManager: FragmentManager)

    fun show(fragmentManager: FragmentManager) = showIn(fragmentManager)

    fun isShowing(): Boolean

    fun dismiss()
}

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

    override fun isShowing(): Boolean = fragment.dialog?.isShowing ?: false

    override fun dismiss() {
        fragment.dismissAllowingStateLoss()
    }
}
