/*
 * Bottom sheet asking for a rating, built from the Args held in the arguments under the view
 * model's key. The view model's resultData state feeds both the layout's listener and the
 * description text. This dialog is the layout's intent variable. Each click goes to a lazily made
 * PraiseIntentDialogDelegate, which carries the trigger and node types and a callback that
 * dismisses the sheet.
 */
package com.pelneren.moss.business.setting.impl.ui.praise.intent

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.praise2.PraiseIntentDialogDelegate
import app.setting.binding.PraiseIntentDialogBinding
import com.pelneren.moss.business.setting.impl.R
import com.pelneren.moss.common.ui.dialog.BaseBottomSheetDialogFragment
import com.pelneren.moss.common.util.dismissSafely

/**
 * The rating prompt (layout dialog_praise_intent_bottom) that PraisePrompter shows: the positive
 * answer goes to the store's review, the negative one to feedback, and closing it asks nothing.
 * It is the binding's presenter; [PraiseIntentDialogDelegate] does what each answer does.
 */
class PraiseIntentDialog : BaseBottomSheetDialogFragment() {

    override val layoutRes: Int
        get() = R.layout.dialog_praise_intent_bottom

    /**
     * Without a stored Args the trigger type is "default" and the other fields keep their
     * defaults. requireArguments still throws when no bundle was set at all.
     */
    private val args: PraiseIntentDialogViewModel.Args
        get() = requireArguments().getParcelable(PraiseIntentDialogViewModel.Args.ARGS_KEY)
            ?: PraiseIntentDialogViewModel.Args(triggerType = "default")

    private val viewModel: PraiseIntentDialogViewModel by viewModels { PraiseIntentDialogViewModel.Factory(args) }

    /**
     * Built on first use, which is a click, so requireActivity runs while the fragment is
     * attached.
     */
    private val delegate by lazy {
        PraiseIntentDialogDelegate(requireActivity(), args.triggerType, args.nodeType) { dismissSafely() }
    }

    override fun initBinding(view: View) = PraiseIntentDialogBinding.bind(view).also {
        it.setIntent(this)
        // The state is there before the first bind (it binds a string resource, none without it).
        it.setListener(viewModel.resultData.value)
        it.lifecycleOwner = viewLifecycleOwner
    }

    override val binding get() = super.binding as? PraiseIntentDialogBinding

    override fun initViews(view: View, bundle: Bundle?) {
        super.initViews(view, bundle)
        // Each new state rebinds the listener and sets the description from the state's titleRes,
        // so the text always follows the latest state.
        viewModel.resultData.observe(viewLifecycleOwner) { state ->
            binding?.setListener(state)
            binding?.descriptionView?.setText(state.titleRes)
        }
    }

    /** The close mark. */
    fun onContentClick() = delegate.dismiss()

    fun onPositiveClick() = delegate.openStoreReview()

    fun onNegativeClick() = delegate.openFeedback()

    companion object {
        const val TAG = "PraiseIntentDialog"

        // Stores both types in the arguments before show, and returns the dialog it shows.
        fun show(fragmentManager: FragmentManager, triggerType: String, nodeType: String) = PraiseIntentDialog().apply {
            arguments = bundleOf(PraiseIntentDialogViewModel.Args.ARGS_KEY to PraiseIntentDialogViewModel.Args(triggerType, nodeType))
            show(fragmentManager, TAG)
        }
    }
}
