package com.pelneren.moss.app

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * The privacy consent dialogs of the splash: FIRST asks for consent; REMIND, shown after FIRST is
 * declined, asks again before the app closes. Neither can be dismissed without a choice.
 */
object PrivacyDialogs {
    enum class Type(val tag: String, val titleRes: Int, val contentRes: Int, val declineRes: Int) {
        FIRST("privacy_first", R.string.privacy_dialog_title, R.string.privacy_dialog_content, R.string.privacy_dialog_disagree),
        REMIND("privacy_remind", R.string.privacy_remind_title, R.string.privacy_remind_content, R.string.privacy_remind_exit),
    }

    private const val ARG_TYPE = "type"

    fun show(
        fm: FragmentManager,
        type: Type,
        onAgree: (DialogFragment) -> Unit,
        onDisagree: (DialogFragment) -> Unit,
    ) {
        val dialog = PrivacyDialogFragment()
        dialog.arguments = Bundle().apply { putString(ARG_TYPE, type.name) }
        dialog.onAgree = onAgree
        dialog.onDisagree = onDisagree
        dialog.show(fm, type.tag)
    }

    class PrivacyDialogFragment : DialogFragment() {
        // The callbacks can't go into the arguments, so a dialog recreated by the system has none;
        // it closes, and the recreated splash shows a fresh one from onResume.
        var onAgree: ((DialogFragment) -> Unit)? = null
        var onDisagree: ((DialogFragment) -> Unit)? = null

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            super.onCreateDialog(savedInstanceState).also { isCancelable = false }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            if (savedInstanceState != null) dismissAllowingStateLoss()
            val type = Type.valueOf(requireArguments().getString(ARG_TYPE) ?: Type.FIRST.name)
            val view = inflater.inflate(R.layout.main_privacy_dialog, container, false)
            view.requireViewById<TextView>(R.id.privacy_dialog_title).setText(type.titleRes)
            view.requireViewById<TextView>(R.id.privacy_dialog_content).setText(type.contentRes)
            view.requireViewById<TextView>(R.id.privacy_dialog_disagree).apply {
                setText(type.declineRes)
                setOnClickListener { onDisagree?.invoke(this@PrivacyDialogFragment) }
            }
            view.requireViewById<TextView>(R.id.privacy_dialog_agree).setOnClickListener {
                onAgree?.invoke(this@PrivacyDialogFragment)
            }
            return view
        }
    }
}
