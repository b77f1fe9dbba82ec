/*
 * Base bottom sheet: the layout is inflated in onCreateView, bound in onViewCreated and released
 * in onDestroyView, and cancelable is applied once in onCreate.
 */
package com.pelneren.moss.common.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.pelneren.moss.common.ui.dialog.LoadingDialogView

/**
 * The app's bottom sheet dialog: inflates [layoutId] into the sheet and binds it with [bindView].
 * [cancelable] decides whether back and outside touches close it.
 */
abstract class BottomSheetDialogFragment : LoadingDialogView() {

    /** Whether back and outside touches close the sheet. */
    open val cancelable: Boolean = true

    /** The sheet's layout. */
    protected abstract val layoutId: Int

    /**
     * Null before onViewCreated and after onDestroyView.
     */
    private var viewBinding: ViewBinding? = null

    /** The binding made by [bindView], between onViewCreated and onDestroyView. */
    open val binding: ViewBinding?
        get() = viewBinding

    /** Binds the inflated layout. */
    protected abstract fun bindView(view: View): ViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read in onCreate, after construction, so a subclass override is already set; changing it
        // later has no effect.
        isCancelable = cancelable
    }

    /**
     * Inflated without attaching; the fragment machinery adds the view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = bindView(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the sheet's views are not held once its view is gone.
        viewBinding = null
    }
}
