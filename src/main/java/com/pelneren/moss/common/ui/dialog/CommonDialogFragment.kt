/*
 * Base dialog fragment. It inflates the layout in onCreateView, then binds it and calls initViews
 * in onViewCreated. It applies the back and outside-touch flags on each onStart, runs the dismiss
 * listeners on every dismiss, and drops the binding in onDestroyView.
 */
package com.pelneren.moss.common.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/**
 * Base of the app's dialogs: inflates [layoutId], binds it with [bindView] and hands the view to
 * [initViews]. Back and outside touches close it unless [isDismissOnBack] or
 * [isCancelableOutside] say otherwise.
 */
abstract class CommonDialogFragment : DialogFragment() {

    /** The dialog's layout. */
    protected abstract val layoutId: Int

    /** Whether the back key closes the dialog; false keeps it open until code dismisses it. */
    protected open val isDismissOnBack: Boolean = true

    private var viewBinding: ViewBinding? = null

    /** The binding made by [bindView], between onViewCreated and onDestroyView. */
    open val binding: ViewBinding?
        get() = viewBinding

    /** Whether a touch outside the dialog closes it. */
    open fun isCancelableOutside(): Boolean = true

    /** Binds the inflated layout. */
    protected abstract fun bindView(view: View): ViewBinding

    /** Called once the view is bound. */
    open fun initViews(view: View, savedInstanceState: Bundle?) {}

    /**
     * Listeners are never removed; each one added also runs on every later dismiss.
     */
    private val dismissListeners = mutableListOf<() -> Unit>()

    /** [listener] runs when the dialog is dismissed. */
    fun addOnDismissListener(listener: () -> Unit) {
        dismissListeners.add(listener)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Run after the fragment's own dismiss handling, in the order they were added.
        dismissListeners.forEach { it() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = bindView(view)
        // Binding comes first, so initViews can already read binding.
        initViews(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Applied on each start, once the dialog exists.
        isCancelable = isDismissOnBack
        // Combined with isDismissOnBack because turning on outside-touch cancel also makes a
        // Dialog cancelable, which would undo the back setting. For example, isDismissOnBack false
        // gives false here whatever isCancelableOutside says.
        dialog?.setCanceledOnTouchOutside(isDismissOnBack && isCancelableOutside())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the dialog's views are not held after they are destroyed.
        viewBinding = null
    }
}
