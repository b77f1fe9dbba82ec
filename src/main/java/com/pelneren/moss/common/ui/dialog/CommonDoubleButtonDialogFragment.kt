/*
 * Shows a fixed-width two-button dialog whose texts, colors, checkbox state and cancel behaviour
 * all come from an arguments bundle. The companion show builds that bundle, attaches the result
 * listener and shows the fragment. The lazy properties read the bundle back the first time
 * something touches them. The layout is bound with this fragment as its dialog variable, so the
 * layout can reach these properties and methods. A result leaves through two channels at once: the
 * in-memory listener and a fragment result published under the request key.
 */
package com.pelneren.moss.common.ui.dialog

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import app.ui.dialog.DialogResultListener
import com.pelneren.moss.common.util.R
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.StringUtils
import app.common3.dpToPxInt
import app.databinding.DoubleButtonDialogBinding

class CommonDoubleButtonDialogFragment : CommonDialogFragment() {
    override val layoutId = R.layout.common_double_button_dialog

    /**
     * A missing key means touches outside cancel the dialog, which matches the default in show.
     */
    override fun isCancelableOutside(): Boolean = requireArguments().getBoolean(CANCELABLE_OUTSIDE_KEY, true)

    /**
     * Narrows the base binding with a safe cast, so this is null when the base binding is absent
     * or of another type.
     */
    override val binding: DoubleButtonDialogBinding? get() = super.binding as? DoubleButtonDialogBinding

    val leftText by lazy { requireArguments().getString(LEFT_KEY) }

    val rightText by lazy { requireArguments().getString(RIGHT_KEY) }

    val title by lazy { requireArguments().getString(TITLE_KEY) }

    val subTitle by lazy { requireArguments().getString(SUB_TITLE_KEY) }

    val checkedText by lazy { requireArguments().getString(CHECKED_TEXT_KEY) }

    val hasCheckedText by lazy { StringUtils.isNotNullOrEmpty(checkedText) }

    val subTitleGravity by lazy { requireArguments().getInt(SUB_TITLE_GRAVITY_KEY, Gravity.CENTER) }

    /**
     * The fallback is used only when the bundle lacks the key. show always stores a color, and it
     * defaults to the same primary_01 resource.
     */
    val rightColor by lazy {
        requireArguments().getInt(RIGHT_COLOR_KEY, ResourceUtils.getColor(this, R.color.primary_01))
    }
    val isDefaultChecked by lazy { requireArguments().getBoolean(DEFAULT_CHECKED_KEY, false) }

    /**
     * Held only in this instance and never put in the arguments, so a fragment re-created by the
     * system has it null. In that case only the fragment result reaches the caller.
     */
    var listener: DialogResultListener? = null

    /**
     * Seeded from isDefaultChecked and written only by toggleChecked, so its value is never null;
     * that is what lets the !! in toggleChecked hold.
     */
    val checkedState by lazy { MutableLiveData(isDefaultChecked) }

    private val requestKey by lazy { requireArguments().getString(REQUEST_KEY_NAME) }


    override fun bindView(view: View): ViewBinding {
        return DoubleButtonDialogBinding.bind(view).apply {
            this.dialog = this@CommonDoubleButtonDialogFragment
            lifecycleOwner = viewLifecycleOwner
            // A transparent highlight and a link movement method let links inside the left
            // button's text be tapped without a colored flash.
            leftButton.highlightColor = Color.TRANSPARENT
            leftButton.movementMethod = LinkMovementMethod.getInstance()
            // This is the fragment's dialog window, not the binding variable set above. Its decor
            // padding is cleared so the 280dp layout width goes to the content.
            this@CommonDoubleButtonDialogFragment.dialog?.window?.apply {
                decorView.setPadding(0, 0, 0, 0)
                val width = 280f.dpToPxInt()
                setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }


    fun toggleChecked() {
        checkedState.value = !(checkedState.value!!)
    }


    /**
     * The flag reaches the two channels with opposite signs. dismissWithResult(true) calls
     * onResult(this, false, checked) and publishes a bundle mapping requestKey to true. The
     * checkbox state goes only to the listener. dismissAllowingStateLoss lets this run even after
     * the host has saved its state.
     */
    fun dismissWithResult(defaultNegativeValue: Boolean) {
        listener?.onResult(this, !defaultNegativeValue, checkedState.value == true)
        requestKey?.let {
            setFragmentResult(it, bundleOf(it to defaultNegativeValue))
        }
        dismissAllowingStateLoss()
    }

    /**
     * Bundle keys under which show stores its parameters; the lazy properties read them back under
     * the same keys.
     */
    companion object {
        const val LEFT_KEY = "LEFT_KEY"
        const val RIGHT_KEY = "RIGHT_KEY"
        const val RIGHT_COLOR_KEY = "RIGHT_COLOR_KEY"
        const val CHECKED_TEXT_KEY = "CHECKED_TEXT"
        const val DEFAULT_CHECKED_KEY = "DEFAULT_CHECKED"
        const val REQUEST_KEY_NAME = "REQUEST_KEY"
        const val CANCELABLE_OUTSIDE_KEY = "CANCELABLE_OUTSIDE"
        const val TAG = "CommonInfoDoubleButtonDialogFragment"
        const val TITLE_KEY = "TITLE_KEY"
                const val SUB_TITLE_KEY = "SUB_TITLE_KEY"
        const val SUB_TITLE_GRAVITY_KEY = "SUB_TITLE_GRAVITY"

        /**
         * Show a CommonDoubleButtonDialogFragment
         * @param title title text
         * @param subTitle sub title text
         * @param leftBtn left button text
         * @param rightBtn right button text
         * @param checkedText the checkbox text
         * @param requestKey the dialog sends its result to this request key.
         * @param cancelableOutside if the dialog can be canceled by touching outside
         * @param onClick callback [DialogResultListener.onResult]
         */
        fun show(
            fragmentManager: FragmentManager,
            title: String,
            subTitle: String = "",
            leftBtn: String,
            rightBtn: String,
            subTitleGravity: Int = Gravity.CENTER,
            checkedText: String = "",
            defaultChecked: Boolean = false,
            requestKey: String = "",
            cancelableOutside: Boolean = true,
            @ColorInt rightColor: Int = ResourceUtils.getColor(R.color.primary_01),
            onClick: DialogResultListener
        ) = CommonDoubleButtonDialogFragment().also { dialog ->
            dialog.arguments =
                bundleOf(
                    TITLE_KEY to title,
                    SUB_TITLE_KEY to subTitle,
                    LEFT_KEY to leftBtn,
                    RIGHT_KEY to rightBtn,
                    CHECKED_TEXT_KEY to checkedText,
                    DEFAULT_CHECKED_KEY to defaultChecked,
                    SUB_TITLE_GRAVITY_KEY to subTitleGravity,
                    REQUEST_KEY_NAME to requestKey,
                    CANCELABLE_OUTSIDE_KEY to cancelableOutside,
                    RIGHT_COLOR_KEY to rightColor
                )
            dialog.listener = onClick
            // Appending hashCode gives each instance its own tag, so several of these dialogs can
            // be shown at once without sharing a tag.
            dialog.show(fragmentManager, TAG + dialog.hashCode())
        }
    }
}
