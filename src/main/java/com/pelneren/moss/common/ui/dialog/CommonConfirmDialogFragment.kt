package com.pelneren.moss.common.ui.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.MutableLiveData
import androidx.core.os.bundleOf
import com.pelneren.moss.common.model.action.ActionButtonModel
import com.pelneren.moss.common.util.R
import com.pelneren.moss.common.util.ResourceUtils
import app.databinding.ConfirmDialogBinding
import app.common3.dpToPxRounded
import app.common3.dpToPxRoundedInt
import annotations.ClaymoreServiceLoader
import app.ui.util.applyH5BodyMediumM
import androidx.viewbinding.ViewBinding

/**
 * A dialog fragment for displaying a confirmation dialog with customizable title, description, and action buttons.
 * Supports different button layouts based on the number of actions and action callbacks.
 */
class CommonConfirmDialogFragment : CommonDialogFragment() {

    companion object {
        const val DISMISS_AFTER_CLICK_KEY = "DISMISS_AFTER_CLICK"
        const val CANCELABLE_OUTSIDE_KEY = "CANCELABLE_OUTSIDE"

        const val REQUEST_KEY_ARG = "REQUEST_KEY"

        const val TAG = "CommonConfirmDialogFragment"

        const val TITLE_KEY = "TITLE_KEY"
        const val DESC_KEY = "DESC_KEY"

        const val DESC_ALIGN_KEY = "DESC_ALIGN_KEY"
        const val ACTION_BUTTONS_KEY = "ACTION_BUTTONS"

        /**
         * Creates a list of action buttons with a single confirm button.
         *
         * @param confirmText The text for the confirm button
         * @return A list containing a single confirm button
         */
        fun createConfirmButtons(confirmText: String): List<ActionButtonModel> =
            listOf(
                ActionButtonModel(
                    buttonTextId = confirmText,
                    buttonTextColorId = ResourceUtils.getColor(R.color.brand_01)
                )
            )

        /**
         * Creates a list of action buttons with both cancel and confirm buttons.
         *
         * @param cancelText The text for the cancel button
         * @param confirmText The text for the confirm button
         * @return A list containing both cancel and confirm buttons
         */
        /** [show] with its defaults, under the names the creator's settings tab calls it by. */
        fun showWithDefaults(manager: FragmentManager, dialogTitle: String, dialogNote: CharSequence, dialogButtons: List<ActionButtonModel>, onClick: (String) -> Unit) =
            show(manager, dialogTitle, dialogNote, dialogButtons, onClick = onClick)

        fun createCancelConfirmButtons(cancelText: String, confirmText: String): List<ActionButtonModel> =
            listOf(
                ActionButtonModel(buttonTextId = cancelText),
                ActionButtonModel(
                    buttonTextId = confirmText,
                    buttonTextColorId = ResourceUtils.getColor(R.color.brand_01)
                )
            )

        /**
         * Shows a confirmation dialog with the specified parameters.
         *
         * @param fragmentManager The fragment manager to use for showing the dialog
         * @param title The dialog title
         * @param desc The dialog description text
         * @param actionButtons The list of action buttons to display
         * @param descAlign The alignment for the description text
         * @param dismissAfterClick Whether to dismiss the dialog after a button is clicked
         * @param cancelableOutside Whether the dialog can be canceled by touching outside
         * @param onDismiss Callback to execute when the dialog is dismissed
         * @param requestKey An optional request key for the dialog
         * @param actionStr Optional action string
         * @param actionUrl Optional URL handed to the deep link router when the action is handled
         * @param onClick Callback to execute when a button is clicked with the button text
         */
        fun show(
            fragmentManager: FragmentManager,
            title: String,
            desc: CharSequence,
            actionButtons: List<ActionButtonModel>,
            descAlign: Int = Gravity.CENTER,
            dismissAfterClick: Boolean = true,
            cancelableOutside: Boolean = true,
            onDismiss: () -> Unit = ::noopDismiss,
            requestKey: String = "",
            actionStr: String = "",
            actionUrl: String = "",
            onClick: (String) -> Unit
        ) {
            CommonConfirmDialogFragment().apply {
                arguments = bundleOf(
                    TITLE_KEY to title,
                    DESC_KEY to desc,
                    DESC_ALIGN_KEY to descAlign,
                    ACTION_BUTTONS_KEY to ArrayList(actionButtons),
                    REQUEST_KEY_ARG to requestKey,
                    DISMISS_AFTER_CLICK_KEY to dismissAfterClick,
                    CANCELABLE_OUTSIDE_KEY to cancelableOutside,
                    "ACTION_STR" to actionStr,
                    "ACTION_URL" to actionUrl
                )
                // onClick and onDismiss are plain fields, not arguments, so they are lost if the
                // system recreates the fragment; a recreated dialog without a requestKey closes
                // (see initViews), and one with a requestKey still sends its fragment result.
                this.onClick = onClick
                this.onDismiss = onDismiss
            }.show(fragmentManager, TAG)
        }

        /**
         * Default for show() and for the onDismiss field, so callers that pass no dismiss handler
         * never need a null check.
         */
        private fun noopDismiss() {
            // No operation - placeholder for dismiss callback
        }
    }

    override val layoutId = R.layout.common_confirm_dialog

    /** Callback function to handle button clicks **/
    var onClick: (String) -> Unit = ::noopTextClick

    /** Callback function to handle dialog dismissal **/
    var onDismiss: () -> Unit = ::noopDismiss

    /**
     *  Lazily retrieves the action button models from the Fragment's arguments.
     */
    val actionButtons: List<ActionButtonModel> by lazy {
        // A missing list yields an empty one; zero buttons still takes the row layout and adds
        // nothing, leaving the dialog without actions.
        requireArguments().getParcelableArrayList<ActionButtonModel>(ACTION_BUTTONS_KEY) ?: ArrayList()
    }

    /**
     * Lazily retrieves the description text/CharSequence to display in the dialog from Fragment's arguments.
     */
    val desc: CharSequence? by lazy {
        requireArguments().getCharSequence(DESC_KEY)
    }

    /**
     * Lazily retrieves the title text to display in the dialog from the Fragment's arguments.
     */
    val title: String? by lazy { requireArguments().getString(TITLE_KEY) }

    /**
     * Lazily retrieves the alignment setting for the description text.
     */
    val descAlign: Int by lazy {
        requireArguments().getInt(DESC_ALIGN_KEY)
    }

    /**
     * Gets the action string from the Fragment's arguments, "true" if not specified.
     */
    val actionStr: String by lazy {
        // The "true" default applies only when the key is absent. show() always writes actionStr,
        // so a dialog opened through show() with the default "" gets an empty actionStr and is not
        // a simple action.
        requireArguments().getString("ACTION_STR", "true")
    }

    /**
     * Gets the action URL associated with this dialog, if any.
     */
    val actionUrl: String by lazy {
        requireArguments().getString("ACTION_URL", "")
    }

    /**
     * Gets whether this dialog uses a simple action (action string set, no URL to open).
     */
    val isSimpleAction: Boolean by lazy {
        // Example: actionStr "true" with actionUrl "" is simple; any non-empty actionUrl makes it
        // not simple, whatever actionStr holds.
        actionStr.isNotEmpty() && actionUrl.isEmpty()
    }

    /**
     * LiveData to track the enabled state of the action button; starts disabled for a simple action.
     */
    val actionEnabledState: MutableLiveData<Boolean> by lazy {
        // Buttons flagged disable-when-unselected start disabled for a simple action and enabled
        // otherwise; handleAction flips this value.
        MutableLiveData(!isSimpleAction)
    }

    /**
     * Lazily retrieves whether the dialog should be dismissed after a button click from Fragment's arguments.
     */
    private val dismissAfterClick: Boolean by lazy {
        // Defaults to false when the key is absent; show() always writes it, with true as its
        // default.
        requireArguments().getBoolean(DISMISS_AFTER_CLICK_KEY)
    }

    /**
     * Lazily retrieves the request key for communicating button clicks back to the parent.
     * Returns null if not specified in the Fragment's arguments.
     */
    private val requestKey: String? by lazy {
        // show() always stores a string, so this is "" rather than null for dialogs opened through
        // show(), and a result is still sent under the empty key.
        requireArguments().getString(REQUEST_KEY_ARG)
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // Recreated by the system, the dialog has lost onClick; without a requestKey no tap
        // could reach the caller, so it closes instead of showing buttons that do nothing.
        if (savedInstanceState != null && requestKey.isNullOrEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        // Layout buttons based on the number of actions:
        // - 1-2 buttons: Horizontal layout
        // - 3+ buttons: Vertical layout
        val binding = binding ?: return
        // Two buttons share one row side by side; three or more would be too narrow, so they
        // stack.
        if (actionButtons.size <= 2) {
            layoutButtonsInRow(binding)
        } else {
            layoutButtonsInColumn(binding)
        }
    }

    /**
     * Lays out the action buttons in a horizontal row.
     * Adds dividers between buttons and ensures buttons are evenly spaced.
     *
     */
    fun layoutButtonsInRow(binding: ConfirmDialogBinding) {
        // Only one container is shown; the other stays hidden so buttons never appear twice.
        binding.horizontalContainer.isVisible = true
        binding.verticalContainer.isVisible = false

        actionButtons.forEachIndexed { index, actionButton ->
            binding.horizontalContainer.addView(
                createButtonView(actionButton),
                LinearLayout.LayoutParams(
                    /* width = */ LinearLayout.LayoutParams.MATCH_PARENT,
                    /* height = */ LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // With weight 1 every button takes an equal share of the row width; for two
                    // buttons each gets half minus the divider.
                    weight = 1f
                }
            )

            // A divider goes only between buttons, so n buttons get n - 1 dividers and none at
            // either end.
            if (index < actionButtons.size - 1) {
                binding.horizontalContainer.addView(
                    View(context).apply {
                        setBackgroundColor(ResourceUtils.getFragmentColor(this@CommonConfirmDialogFragment, R.color.line_04))
                    },
                    ViewGroup.LayoutParams(0.5f.dpToPxRounded(), ViewGroup.LayoutParams.MATCH_PARENT)
                )
            }
        }
    }

    /**
     * Lays out the action buttons in a vertical column.
     * Adds dividers between buttons and ensures buttons are full width.
     *
     */
    fun layoutButtonsInColumn(binding: ConfirmDialogBinding) {
        binding.horizontalContainer.isVisible = false
        binding.verticalContainer.isVisible = true

        actionButtons.forEachIndexed { index, actionButton ->
            binding.verticalContainer.addView(
                createButtonView(actionButton),
                LinearLayout.LayoutParams(
                    /* width = */ LinearLayout.LayoutParams.MATCH_PARENT,
                    /* height = */ LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // The vertical container's own height decides whether this weight stretches
                    // the buttons; with a wrap-content height each button keeps its natural
                    // height.
                    weight = 1f
                }
            )

            // Same n - 1 rule as the row: a thin horizontal rule between stacked buttons.
            if (index < actionButtons.size - 1) {
                binding.verticalContainer.addView(
                    View(context).apply {
                        setBackgroundColor(ResourceUtils.getFragmentColor(this@CommonConfirmDialogFragment, R.color.line_04))
                    },
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0.5f.dpToPxRounded())
                )
            }
        }
    }

    /**
     * Handles the dialog's action.
     * Without an action URL, toggles the action enabled state.
     * Otherwise, passes the URL to the registered deep link router, if there is one.
     */
    fun handleAction() {

        if (actionUrl.isEmpty()) {
            // Non-null is safe to assume here because the LiveData is created with an initial
            // value and is only ever set to a Boolean.
            actionEnabledState.value = !actionEnabledState.value!!
        } else {
            // The router is looked up at call time; when no implementation is registered the URL
            // is silently ignored.
            val clientImplementation = ClaymoreServiceLoader.loadFirstOrNull(ConfirmDialog.Router::class.java)

            if (clientImplementation != null) {
                clientImplementation.openUrl(requireContext(), actionUrl)
            }
        }
    }

    /**
     * Returns whether the dialog is cancelable by touching outside.
     *
     * @return true if the dialog can be canceled by touching outside, false otherwise
     */
    override fun isCancelableOutside(): Boolean {
        // Defaults to true when the key is absent, matching the default of show().
        return requireArguments().getBoolean(CANCELABLE_OUTSIDE_KEY, true)
    }

    /**
     * Default no-op callback for text button clicks.
     */
    private fun noopTextClick(text: String) {
        // no op
    }

    /**
     * Handles the action when a button is selected by the user.
     * Executes the click callback, passes button text to parent via FragmentResult,
     * and dismisses the dialog if configured to do so.
     *
     * @param text The text of the button that was clicked
     */
    fun onActionSelected(text: String) {
        // The callback runs before the fragment result is set and before dismissal, so it still
        // sees an attached fragment.
        onClick(text)
        requestKey?.let { sendKey ->
            setFragmentResult(sendKey, bundleOf(REQUEST_KEY_ARG to text))
        }
        if (dismissAfterClick) {
            // Allows state loss so a click that arrives after onSaveInstanceState does not throw.
            dismissAllowingStateLoss()
        }
    }

    override fun bindView(view: View): ViewBinding {
        return ConfirmDialogBinding.bind(view).apply {
            // The layout's data binding uses this fragment as its dialog variable, for example to
            // call handleAction or read actionEnabledState.
            dialog = this@CommonConfirmDialogFragment
            // Without a lifecycle owner, LiveData bound in the layout would not update the views.
            lifecycleOwner = viewLifecycleOwner

            // LinkMovementMethod makes spans in the title clickable; the transparent highlight
            // hides the tap flash on a link.
            title.highlightColor = Color.TRANSPARENT
            title.movementMethod = LinkMovementMethod.getInstance()

            this@CommonConfirmDialogFragment.dialog?.window?.let { window ->

                window.decorView.setPadding(40.dpToPxRoundedInt(), 0, 40.dpToPxRoundedInt(), 0)
                // Full width minus the 40dp side padding on the decor view gives each side a 40dp
                // margin; the height fits the content.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    /**
     * Create a button view for the dialog based on the action button model.
     * Configures text appearance, color, padding, and click behavior.
     *
     * @param actionButton The ActionButtonModel to create a view for
     * @return A TextView configured as an action button
     */
    fun createButtonView(actionButton: ActionButtonModel): TextView {
        return TextView(context).apply {
            applyH5BodyMediumM(this, true)
            setPadding(
                16.dpToPxRoundedInt(),
                16.dpToPxRoundedInt(),
                16.dpToPxRoundedInt(),
                16.dpToPxRoundedInt()
            )
            // Centers the label on both axes inside the weighted width.
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            text = actionButton.getButtonTextValue()
            // A button model without a color falls back to text_01, so only buttons given an
            // explicit color, like the confirm button, use brand_01.
            setTextColor(actionButton.getButtonTextColorValue() ?: ResourceUtils.getFragmentColor(this@CommonConfirmDialogFragment, R.color.text_01))
            setOnClickListener {
                // The button text is what reaches onClick and the fragment result, so buttons with
                // identical text cannot be told apart.
                onActionSelected(actionButton.getButtonTextValue())
            }

            if (actionButton.isDisableWhenUnselectedValue()) {
                // The observer is tied to the fragment's lifecycle, not the view's, so it stays
                // active as long as the fragment lives, across view recreations.
                actionEnabledState.observe(this@CommonConfirmDialogFragment) { enabled ->
                    this.isEnabled = enabled
                }
            }
        }
    }

    /**
     * Handles the dialog dismissal event by calling the onDismiss callback.
     * @param dialog The interface for the dialog that is being dismissed
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal path: a button click, an outside touch or back.
        onDismiss.invoke()
    }

    override val binding: ConfirmDialogBinding? get() {
        // Returns null when the base binding is not a ConfirmDialogBinding; initViews
        // then returns early without laying out buttons.
        return super.binding as? ConfirmDialogBinding
    }
}
