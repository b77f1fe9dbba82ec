/*
 * Shows a full-screen bottom sheet whose text comes from an Args parcelable kept in the fragment
 * arguments. The companion show call stores Args under ARGS_KEY and attaches the callbacks before
 * showing. The dialog then parses args lazily and hands it, with the dialog itself, to the data
 * binding. performAction logs a click event, runs onActionClick and dismisses, while onDestroy
 * runs onDismiss.
 */
package com.pelneren.moss.business.setting.impl.ui.credits

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import analytics.Event
import androidx.fragment.app.FragmentManager
import app.setting.binding.CreditRewordsDialogBinding
import androidx.core.os.bundleOf
import com.pelneren.moss.business.setting.impl.R
import com.pelneren.moss.common.ui.dialog.BaseBottomSheetDialogFragment
import com.pelneren.moss.common.util.ViewUtils
import com.pelneren.moss.common.util.dismissSafely
import androidx.annotation.Keep

class CreditRewordsDialog : BaseBottomSheetDialogFragment() {

    /**
     * dismissible is private and never reassigned here, so the sheet is not draggable.
     */
    override val draggable: Boolean
        get() = dismissible

    override val layoutRes: Int
        get() = R.layout.setting_credit_rewards_dialog

    override val fullScreen: Boolean
        get() = true

    private var dismissible = false

    /**
     * Callbacks live only in fields, not in the arguments bundle, so a recreated instance starts
     * with them null.
     */
    var onActionClick: (() -> Unit)? = null

    var onDismiss: (() -> Unit)? = null

    @Keep
    data class Args(val title: String = "", val content: CharSequence = "", val actionText: String = "") : Parcelable {

        override fun describeContents() = 0

        /**
         * Field order here must match createFromParcel: title, content, actionText; TextUtils
         * writes content so spans of the CharSequence survive.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
            writeString(title)
            TextUtils.writeToParcel(content, dest, flags)
            writeString(actionText)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Args> = ArgsCreator()
        }

        class ArgsCreator : Parcelable.Creator<Args> {
            override fun createFromParcel(source: Parcel) = Args(
                source.readString()!!,
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source),
                source.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<Args>(size)
        }
    }

    /**
     * Parsed once on first access, which must come after arguments are set.
     */
    private val argsLazy = lazy { parseArgs() }
    private val args: Args
        get() = argsLazy.value

    override fun initViews(view: View, bundle: Bundle?) {
        super.initViews(view, bundle)

        binding?.apply {
            // Qualified with the dialog so the dialog's own args is used rather than the binding's
            // args property that apply brings into scope.
            titleText?.run { ViewUtils.bindText(this, this@CreditRewordsDialog.args.content) }
        }
    }

    override fun initBinding(view: View) = CreditRewordsDialogBinding.bindDialog(view).also {
        it.dialog = this
        it.args = args
        it.lifecycleOwner = viewLifecycleOwner
    }

    override val binding get() = super.binding as? CreditRewordsDialogBinding

    fun performAction() {
        Event("membership_update_popup_click").trackFragment(this)
        onActionClick?.invoke()
        dismissSafely()
    }

    override fun onShow() {
        super.onShow()
        Event("membership_update_popup_view").trackFragment(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        onDismiss?.invoke()
    }

    private fun parseArgs(): Args {
        // requireArguments throws when no bundle was set; a missing entry falls back to Args with
        // empty strings.
        return requireArguments().getParcelable(ARGS_KEY) ?: Args()
    }

    companion object {
        const val TAG = "CreditRewordsDialog"
        const val ARGS_KEY = "args_key"
        fun show(fragmentManager: FragmentManager, args: Args, onActionClick: (() -> Unit)? = null, onDismiss: (() -> Unit)? = null) = CreditRewordsDialog().apply {
            arguments = bundleOf(ARGS_KEY to args)
            this.onActionClick = onActionClick
            this.onDismiss = onDismiss
            show(fragmentManager, TAG)
        }
    }
}
