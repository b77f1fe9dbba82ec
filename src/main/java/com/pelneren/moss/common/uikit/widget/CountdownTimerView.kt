/*
 * Shows a time as four single-digit cells and a colon in a horizontal LinearLayout inflated from a
 * layout resource. Construction inflates the layout, binds the five child TextViews, lets XML
 * attributes override the default style fields when an AttributeSet is given, and then pushes
 * those fields onto the children through applyStyles. After that, setCountdownSeconds splits a
 * second count into minute and second digits, setPreviewTime fills the cells from an "M:S" string,
 * and setDigitBackground swaps the cell backgrounds. A data binding adapter forwards a
 * countdownSeconds value to setCountdownSeconds.
 */
package com.pelneren.moss.common.uikit.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import app.typography.AppFonts
import app.ui.util.DisplayUtils
import com.pelneren.moss.common.uikit.R

/**
 * A countdown timer display component with 4 digit cells and a colon separator.
 *
 * Displays seconds in "MM:SS" format.
 * Supports customization of digit size, color, background, spacing via XML attributes.
 *
 * Example:
 * ```xml
 * <com.pelneren.moss.common.uikit.widget.CountdownTimerView
 *     android:id="@+id/countdown"
 *     android:layout_width="wrap_content"
 *     android:layout_height="wrap_content"
 *     app:uikit_ctv_digitTextSize="32sp"
 *     app:uikit_ctv_digitTextColor="#F5F6FF" />
 * ```
 */
class CountdownTimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // ---- style fields ----
    private var digitTextSize: Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32f, resources.displayMetrics)
    /**
     * The style fields hold defaults that readStyledAttributes overwrites only for attributes the
     * XML sets; sizes are in pixels, converted from sp or dp here.
     */
    private var digitTextColor: Int = Color.parseColor("#F5F6FF")
    private var colonTextSize: Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30f, resources.displayMetrics)
    private var colonTextColor: Int = Color.parseColor("#F5F6FF")
    private var digitBackground: Drawable? = ContextCompat.getDrawable(context, R.drawable.uikit_countdown_timer_digit_bg)
    private var digitWidth: Int = DisplayUtils.intDpToPx(52)
    private var digitHeight: Int = DisplayUtils.intDpToPx(64)
    private var digitGap: Int = DisplayUtils.intDpToPx(4)
    private var colonWidth: Int = DisplayUtils.intDpToPx(36)
    /**
     * WRAP_CONTENT stays in force unless uikit_ctv_colonHeight is set, because it is passed back
     * as the getDimensionPixelSize default.
     */
    private var colonHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    private var digitLetterSpacing: Float = 0.17f
    private var useMediumFont: Boolean = false

    // ---- child views ----
    private val digit1: TextView
    private val digit2: TextView
    private val digit3: TextView
    private val digit4: TextView
    private val colon: TextView

    /**
     * The order matters: the children must exist before readStyledAttributes, which can write
     * preview text into them, and applyStyles must run last so it sees the final field values.
     */
    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        LayoutInflater.from(context).inflate(R.layout.uikit_countdown_timer, this, true)

        // The non-null assertions throw during construction if the inflated layout lacks any of
        // these ids.
        digit1 = findViewById<TextView>(R.id.uikit_ctv_digit1)!!
        digit2 = findViewById<TextView>(R.id.uikit_ctv_digit2)!!
        digit3 = findViewById<TextView>(R.id.uikit_ctv_digit3)!!
        digit4 = findViewById<TextView>(R.id.uikit_ctv_digit4)!!
        colon = findViewById<TextView>(R.id.uikit_ctv_colon)!!

        // A view built from code passes no AttributeSet, so it keeps the field defaults.
        attrs?.let { readStyledAttributes(it) }

        applyStyles()
    }

    /**
     * Each read uses the current field as its fallback, so an unset attribute leaves the default
     * untouched.
     */
    fun readStyledAttributes(attrs: AttributeSet) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CountdownTimerView)
        try {
            digitTextSize = a.getDimension(R.styleable.CountdownTimerView_uikit_ctv_digitTextSize, digitTextSize)
            digitTextColor = a.getColor(R.styleable.CountdownTimerView_uikit_ctv_digitTextColor, digitTextColor)
            colonTextSize = a.getDimension(R.styleable.CountdownTimerView_uikit_ctv_colonTextSize, colonTextSize)
            colonTextColor = a.getColor(R.styleable.CountdownTimerView_uikit_ctv_colonTextColor, colonTextColor)
            // The background is replaced only when the attribute resolves to a drawable; otherwise
            // the resource loaded at field initialisation stays.
            a.getDrawable(R.styleable.CountdownTimerView_uikit_ctv_digitBackground)?.let { digitBackground = it }
            digitWidth = a.getDimensionPixelSize(R.styleable.CountdownTimerView_uikit_ctv_digitWidth, digitWidth)
            digitHeight = a.getDimensionPixelSize(R.styleable.CountdownTimerView_uikit_ctv_digitHeight, digitHeight)
            digitGap = a.getDimensionPixelSize(R.styleable.CountdownTimerView_uikit_ctv_digitGap, digitGap)
            colonWidth = a.getDimensionPixelSize(R.styleable.CountdownTimerView_uikit_ctv_colonWidth, colonWidth)
            colonHeight = a.getDimensionPixelSize(R.styleable.CountdownTimerView_uikit_ctv_colonHeight, colonHeight)
            digitLetterSpacing = a.getFloat(R.styleable.CountdownTimerView_uikit_ctv_digitLetterSpacing, digitLetterSpacing)
            useMediumFont = a.getBoolean(R.styleable.CountdownTimerView_uikit_ctv_digitUseMedium, useMediumFont)
            
            // Load preview time from XML (for design preview)
            a.getString(R.styleable.CountdownTimerView_uikit_ctv_previewTime)?.let { previewTime ->
                if (isInEditMode) {
                    setPreviewTime(previewTime)
                }
            }
        } finally {
            // The TypedArray is recycled in finally so it is returned even when a read throws.
            a.recycle()
        }
    }

    /**
     * Each half is left-padded to two characters and only its first two are shown: "4:5" becomes
     * 04:05, "123:45" shows 12:45, and input without exactly one colon changes nothing.
     */
    fun setPreviewTime(time: String) {
        val parts = time.split(":")
        if (parts.size == 2) {
            val minutes = parts[0].padStart(2, '0')
            val seconds = parts[1].padStart(2, '0')
            digit1.text = minutes.substring(0, 1)
            digit2.text = minutes.substring(1, 2)
            digit3.text = seconds.substring(0, 1)
            digit4.text = seconds.substring(1, 2)
        }
    }

    /**
     * Every call rebuilds the layout params from the current fields, so it can be called again
     * after the fields change.
     */
    fun applyStyles() {
        // Apply to all digit views
        listOf(digit1, digit2, digit3, digit4).forEach { view ->
            view.layoutParams = LayoutParams(digitWidth, digitHeight)
            // The size is set in raw pixels because digitTextSize was already converted from sp or
            // read as a dimension.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, digitTextSize)
            view.setTextColor(digitTextColor)
            view.letterSpacing = digitLetterSpacing
            // Each cell gets its own mutated copy of the drawable, so state or bounds changes on
            // one cell do not affect the others; a null background or constant state clears it.
            view.background = digitBackground?.constantState?.newDrawable()?.mutate()
            // Custom typefaces are skipped in edit mode, where the layout editor keeps the default
            // typeface.
            if (!isInEditMode) {
                view.typeface = if (useMediumFont) AppFonts.medium else AppFonts.semiBold
            }
        }

        // Gap between cells
        digit2.layoutParams = (digit2.layoutParams as LayoutParams).apply { marginStart = digitGap }
        // The colon gets fresh params instead of editing its existing ones, so any size from the
        // layout resource is replaced; digit2, the colon, digit3 and digit4 each get digitGap as a
        // start margin, and digit1 gets none.
        colon.layoutParams = LayoutParams(colonWidth, colonHeight).apply { marginStart = digitGap }
        colon.setTextSize(TypedValue.COMPLEX_UNIT_PX, colonTextSize)
        colon.setTextColor(colonTextColor)
        if (!isInEditMode) colon.typeface = AppFonts.medium
        digit3.layoutParams = (digit3.layoutParams as LayoutParams).apply { marginStart = digitGap }
        digit4.layoutParams = (digit4.layoutParams as LayoutParams).apply { marginStart = digitGap }
    }

    /**
     * Sets the countdown value directly in seconds.
     * The timer formats the seconds into MM:SS format.
     *
     * @param seconds The total seconds remaining (e.g., 285 for 4:45)
     */
    fun setCountdownSeconds(seconds: Int) {
        // Hours are dropped, so minutes stay in 0..59: 285 gives 4 minutes and 45 seconds, shown 0
        // 4 4 5, and 3725 reduces to 125, shown 0 2 0 5.
        val totalSeconds = seconds % 3600
        val minutes = totalSeconds / 60
        val secs = totalSeconds % 60

        digit1.text = (minutes / 10).toString()
        digit2.text = (minutes % 10).toString()
        digit3.text = (secs / 10).toString()
        digit4.text = (secs % 10).toString()
    }

    /**
     * Updates the digit background drawable.
     */
    fun setDigitBackground(@DrawableRes resId: Int) {
        // The drawable is loaded once and each cell receives its own mutated copy, as in
        // applyStyles; the digitBackground field is left unchanged, so a later applyStyles call
        // restores the old background.
        val drawable = ContextCompat.getDrawable(context, resId)
        listOf(digit1, digit2, digit3, digit4).forEach {
            it.background = drawable?.constantState?.newDrawable()?.mutate()
        }
    }

    // ---- BindingAdapter ----

    companion object {
        /**
         * JvmStatic exposes the adapter as a static method, which data binding needs; a null value
         * leaves the displayed digits as they are.
         */
        @JvmStatic
        @BindingAdapter("countdownSeconds")
        fun bindCountdownSeconds(view: CountdownTimerView, seconds: Int?) {
            seconds?.let { view.setCountdownSeconds(it) }
        }
    }
}
