/*
 * Builds and shows a confirm dialog whose texts, link, image and flags live only in its arguments
 * Bundle, read back by getters that the bound layout uses as its view model. The companion's show
 * builds that Bundle through newInstance and shows the fragment under TAG. Each button click
 * stores an Action in result and then dismisses. onDismiss hands that Action to onResult and then
 * clears it. A dismissal with no button click, such as back or an outside touch while CANCELABLE
 * is true, reports the default CLOSE.
 */
package com.pelneren.moss.common.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import annotations.ClaymoreServiceLoader
import app.databinding.CommonActiveDialogBinding
import com.pelneren.moss.common.uikit.widget.ButtonStyles
import com.pelneren.moss.common.util.R

/**
 * The app's confirm dialog (layout common_active_dialog): a title, subtitle, description and
 * image, the tone-coloured main button ([cancelText], which confirms) and an optional second button
 * ([confirmText], which declines). It reports what closed it as an [Action]; tapping the title or
 * image opens the description link through the registered [Router].
 */
class ConfirmDialog : CommonDialogFragment() {

    enum class Action { CONFIRM, CANCEL, CLOSE }

    /** Opens the links that the dialog's description points at. */
    fun interface Router {
        fun openUrl(context: Context, url: String)
    }

    override val layoutId: Int = R.layout.common_active_dialog

    /**
     * Back presses and outside touches follow the same CANCELABLE flag, which defaults to true
     * when the arguments lack it.
     */
    override val isDismissOnBack: Boolean
        get() = args.getBoolean(CANCELABLE_KEY, true)

    override fun isCancelableOutside(): Boolean = args.getBoolean(CANCELABLE_KEY, true)

    /**
     * Before arguments are set, the empty Bundle makes every getter return its default, for
     * example an empty title and CENTER gravity.
     */
    private val args: Bundle get() = arguments ?: Bundle.EMPTY

    val title: String get() = args.getString(TITLE_KEY).orEmpty()
    val subtitle: String get() = args.getString(SUBTITLE_KEY).orEmpty()
    val descText: CharSequence get() = args.getCharSequence(MESSAGE_KEY) ?: ""
    /**
     * newInstance stores no GRAVITY value, so a dialog built through the factories always centres
     * its description.
     */
    val descGravity: Int get() = args.getInt(GRAVITY_KEY, Gravity.CENTER)
    val confirmText: String get() = args.getString(CONFIRM_KEY).orEmpty()
    val cancelText: String get() = args.getString(CANCEL_KEY).orEmpty()
    val buttonType: ButtonStyles.ButtonTone get() = ButtonStyles.parseType(args.getString(TONE_KEY).orEmpty())
    /**
     * Reads the fragment's resources, so it throws if read while the fragment is not attached to a
     * context.
     */
    val buttonRadius: Float get() = resources.getDimension(R.dimen.common_dialog_button_radius)
    val bottomImageUrl: String get() = args.getString(IMAGE_KEY).orEmpty()
    val isCloseVisible: Boolean get() = args.getBoolean(CLOSE_KEY, false)
    /**
     * The second button shows only when confirmText is non-empty, so newInstance's default ""
     * hides it.
     */
    val isConfirmVisible: Boolean get() = confirmText.isNotEmpty()
    val isSelectableVisible: Boolean get() = false

    /** The state of the dialog's selectable option. */
    val selectedLiveData = MutableLiveData(false)

    /** Told once what closed the dialog. */
    var onResult: ((Action) -> Unit)? = null

    /**
     * Stays CLOSE unless a button click changes it, so any dismissal that no button started
     * reports CLOSE.
     */
    private var result = Action.CLOSE

    override fun bindView(view: View): ViewBinding =
        CommonActiveDialogBinding.bind(view).apply {
            setViewModel(this@ConfirmDialog)
            // With the view lifecycle owner set, the layout observes selectedLiveData and stops
            // observing when the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
        }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // Recreated by the system, the dialog has lost onResult; it closes instead of showing
        // buttons whose choice would reach no one.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    /** The main button confirms ([confirmed] true); the second button declines. */
    fun onConfirmClick(confirmed: Boolean) {
        // Set before dismissing because onDismiss reads result to report it.
        result = if (confirmed) Action.CONFIRM else Action.CANCEL
        dismissAllowingStateLoss()
    }

    fun onCloseClick() {
        result = Action.CLOSE
        dismissAllowingStateLoss()
    }

    fun onDescClick() {
        val url = args.getString(LINK_KEY)
        // A missing or empty link, or no Router found by the loader, makes the tap do nothing.
        if (!url.isNullOrEmpty()) {
            ClaymoreServiceLoader.loadFirstOrNull(Router::class.java)?.openUrl(requireContext(), url)
        }
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        onResult?.invoke(result)
        // Cleared after the call, so a later onDismiss on the same instance reports nothing more.
        onResult = null
    }

    companion object {
        const val TAG = "ConfirmDialog"
        private const val TITLE_KEY = "TITLE"
        private const val SUBTITLE_KEY = "SUBTITLE"
        private const val MESSAGE_KEY = "MESSAGE"
        private const val GRAVITY_KEY = "GRAVITY"
        private const val CONFIRM_KEY = "CONFIRM"
        private const val CANCEL_KEY = "CANCEL"
        private const val TONE_KEY = "TONE"
        private const val IMAGE_KEY = "IMAGE"
        private const val LINK_KEY = "LINK"
        private const val CLOSE_KEY = "CLOSE"
        private const val CANCELABLE_KEY = "CANCELABLE"

        fun newInstance(
            title: String,
            message: CharSequence,
            cancelText: String,
            confirmText: String = "",
            subtitle: String = "",
            buttonTone: String = "",
            picUrl: String = "",
            linkUrl: String = "",
            showClose: Boolean = false,
            cancelable: Boolean = true,
            onResult: ((Action) -> Unit)? = null,
        ): ConfirmDialog = ConfirmDialog().apply {
            // Every value, defaults included, goes into the Bundle, so the getters still read the
            // caller's values after the fragment is recreated.
            arguments = bundleOf(
                TITLE_KEY to title, MESSAGE_KEY to message, CANCEL_KEY to cancelText, CONFIRM_KEY to confirmText,
                SUBTITLE_KEY to subtitle, TONE_KEY to buttonTone, IMAGE_KEY to picUrl, LINK_KEY to linkUrl,
                CLOSE_KEY to showClose, CANCELABLE_KEY to cancelable,
            )
            this.onResult = onResult
        }

        fun show(
            fragmentManager: FragmentManager,
            title: String,
            message: CharSequence,
            cancelText: String,
            confirmText: String = "",
            subtitle: String = "",
            buttonTone: String = "",
            picUrl: String = "",
            linkUrl: String = "",
            showClose: Boolean = false,
            cancelable: Boolean = true,
            onResult: ((Action) -> Unit)? = null,
        ): ConfirmDialog = newInstance(
            title, message, cancelText, confirmText, subtitle, buttonTone, picUrl, linkUrl, showClose, cancelable, onResult,
        ).also { it.show(fragmentManager, TAG) }
    }
}
