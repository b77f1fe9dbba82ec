/*
 * Builds a pill-style button from an inflated layout holding a leading icon, a text label, a
 * trailing icon and a progress spinner, and keeps all four in step with the button's state. The
 * init block reads the XML attributes and then calls applyButtonSize and applyButtonType, which
 * set padding, text style, icon sizes, the background drawable and one shared content tint. A
 * leading icon can come from an SVG URL loaded through Glide; the leadingSvgApplied flag then
 * keeps the picture untinted. The visibility getters decide what each child shows from the current
 * icon, text and showLoading values.
 */
package com.pelneren.moss.common.uikit.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.PictureDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.uikit.R
import uikit.widget.CommonButtonBackground
import com.caverock.androidsvg.SVG
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.ui.util.ViewStateHelper
import app.common3.dpToPxRoundedInt

open class CommonButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    /**
     * When an SVG has been rendered, the new drawable is only stored; it returns to view once the
     * SVG URL changes.
     */
    var leadingIcon: Drawable? = null
        set(value) {
            field = value
            if (!leadingSvgApplied) {
                leadingIcView.setImageDrawable(value)
            }
            leadingIcView.visibility = leadingIconVisibility
        }

    /**
     * Setting a new URL first puts back the plain leadingIcon with the shared tint, so the button
     * looks right while loading and after a failed load.
     */
    var leadingSvgUrl: String? = null
        set(value) {
            if (field == value) {
                return
            }

            field = value
            leadingSvgApplied = false
            // Undoes the software layer and null tint that loadLeadingSvg applies to a rendered
            // SVG.
            leadingIcView.setLayerType(View.LAYER_TYPE_NONE, null)
            leadingIcView.imageTintList = iconTint
            leadingIcView.setImageDrawable(leadingIcon)
            leadingIcView.visibility = leadingIconVisibility

            if (value.isNullOrEmpty()) {
                return
            }

            loadLeadingSvg(value)
        }

    // True while the leading icon shows a rendered SVG, which must not be tinted.
    private var leadingSvgApplied: Boolean = false

    /**
     * Set by applyButtonType and reused by the leadingSvgUrl setter to restore the tint once an
     * SVG is dropped.
     */
    private var iconTint: ColorStateList? = null

    var trailingIcon: Drawable? = null
        set(value) {
            field = value
            trailingIcView.setImageDrawable(value)
            trailingIcView.visibility = trailingIconVisibility
        }

    var buttonTextStr: String = ""
        set(value) {
            field = value
            buttonTextView.text = value
            buttonTextView.visibility = buttonTextVisibility
        }

    var autoSizeText: Boolean = false
        set(value) {
            field = value
            if (value) {
                applyAutoSizeText()
            }
        }

    var singleLine: Boolean = false
        set(value) {
            field = value
            if (value) {
                buttonTextView.maxLines = 1
                buttonTextView.ellipsize = TextUtils.TruncateAt.END
            } else {
                // Clears both limits so the label can wrap again after single-line mode is turned
                // off.
                buttonTextView.maxLines = Int.MAX_VALUE
                buttonTextView.ellipsize = null
            }
        }

    /**
     * Each child's visibility is recomputed here, because all three visibility getters read
     * showLoading.
     */
    var showLoading: Boolean = false
        set(value) {
            field = value
            buttonLoadingView.visibility = if (value) View.VISIBLE else View.GONE
            leadingIcView.visibility = leadingIconVisibility
            trailingIcView.visibility = trailingIconVisibility
            buttonTextView.visibility = buttonTextVisibility
        }

    /**
     * Any radius set before applyButtonType has run is only stored; applyButtonType then reads it
     * when it builds the drawable.
     */
    var radius: Float = 100.dpToPxRoundedInt().toFloat()
        set(value) {
            if (::commonButtonDrawable.isInitialized) {
                commonButtonDrawable.setCornerRadius(value)
            }
            field = value
        }

    private var buttonSize: ButtonStyles.ButtonSize

    var buttonType: ButtonStyles.ButtonTone

    /**
     * Text shown as a toast when the disabled button is pressed; empty means no toast.
     */
    var disableToast: String = ""

    /**
     * Created fresh on each applyButtonType call, so the isInitialized checks cover calls made
     * before the first one.
     */
    lateinit var commonButtonDrawable: CommonButtonBackground

    init {
        // Inflation must come first, because the property setters below look up child views by id.
        LayoutInflater.from(context).inflate(R.layout.uikit_button_primary, this, true)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonButton)
        leadingIcon = typedArray.getDrawable(R.styleable.CommonButton_leadingIc)
        trailingIcon = typedArray.getDrawable(R.styleable.CommonButton_trailingIc)
        buttonTextStr = typedArray.getString(R.styleable.CommonButton_btText) ?: ""
        buttonSize = ButtonStyles.parseSize(typedArray.getString(R.styleable.CommonButton_btSize) ?: "")
        buttonType = ButtonStyles.parseType(typedArray.getString(R.styleable.CommonButton_btType) ?: "")
        disableToast = typedArray.getString(R.styleable.CommonButton_btDisableToast) ?: ""
        // This XML value, with a 12dp default, replaces the 100dp field default.
        radius = typedArray.getDimension(R.styleable.CommonButton_btRadius, 12.dpToPxRoundedInt().toFloat())
        autoSizeText = typedArray.getBoolean(R.styleable.CommonButton_btAutoSize, false)
        singleLine = typedArray.getBoolean(R.styleable.CommonButton_btSingleLine, false)
        val pendingSvgUrl = typedArray.getString(R.styleable.CommonButton_leadingSvg)
        typedArray.recycle()

        applyButtonSize(buttonSize)
        applyButtonType(buttonType)
        // Applied last so the URL setter can rely on iconTint and a styled leading icon view; a
        // null or empty URL stops before any load.
        leadingSvgUrl = pendingSvgUrl
    }

    /**
     * The disabled spec is listed first because ColorStateList picks the first matching spec; an
     * enabled view fails -state_enabled and falls through to the second color.
     */
    fun createColorStateList(colorId: Int, disabledColorId: Int): ColorStateList {
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_enabled)
        )
        val colors = intArrayOf(
            context.getColor(disabledColorId),
            context.getColor(colorId)
        )
        return ColorStateList(states, colors)
    }

    fun createColorStateList(button: ButtonStyles.ButtonColors): ColorStateList {
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_enabled)
        )
        val colors = intArrayOf(
            context.getColor(button.disabledColor),
            context.getColor(button.enabledColor)
        )
        return ColorStateList(states, colors)
    }

    /**
     * Each child getter calls findViewById on every access and throws if the inflated layout has
     * no view with that id.
     */
    private val buttonLoadingView: ProgressBar get() = findViewById<ProgressBar>(R.id.buttonLoading)!!

    private val leadingIcView: ImageView get() = findViewById<ImageView>(R.id.leadingIc)!!

    private val leadingIconVisibility: Int
        get() = when {
            // GONE drops the icon from layout when there is nothing to show; while loading,
            // INVISIBLE keeps its space so the button keeps its size under the spinner.
            leadingIcon == null && leadingSvgUrl.isNullOrEmpty() -> View.GONE
            showLoading -> View.INVISIBLE
            else -> View.VISIBLE
        }

    private val trailingIcView: ImageView get() = findViewById<ImageView>(R.id.trailingIc)!!

    private val trailingIconVisibility: Int
        get() = when {
            trailingIcon == null -> View.GONE
            showLoading -> View.INVISIBLE
            else -> View.VISIBLE
        }

    private val buttonTextView: TextView get() = findViewById<TextView>(R.id.buttonText)!!

    private val buttonTextVisibility: Int
        get() = when {
            buttonTextStr.isEmpty() -> View.GONE
            showLoading -> View.INVISIBLE
            else -> View.VISIBLE
        }


    /**
     * Treats the current text size as the maximum in sp and shrinks down to 60% of it in 1sp
     * steps, never below 8sp. Example: 48px at scaledDensity 3 gives 16sp max and 9sp min (9.6
     * truncated); a 12sp text gives 7, raised to 8.
     */
    fun applyAutoSizeText() {
        buttonTextView.maxLines = 1
        val maxSizeSp = (buttonTextView.textSize / resources.displayMetrics.scaledDensity).toInt()
        val minSizeSp = (maxSizeSp * 0.6f).toInt().coerceAtLeast(8)
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            buttonTextView,
            minSizeSp,
            maxSizeSp,
            1,
            TypedValue.COMPLEX_UNIT_SP
        )
    }

    /**
     * The callback compares leadingSvgUrl with the URL it was made for, so if URL A is replaced by
     * B before A finishes, A's result is dropped.
     */
    fun loadLeadingSvg(url: String) {
        com.bumptech.glide.Glide.with(this)
            .asFile()
            .load(url)
            .into(object : CustomTarget<java.io.File>() {
                override fun onResourceReady(resource: java.io.File, transition: Transition<in java.io.File>?) {
                    if (leadingSvgUrl != url) {
                        return
                    }

                    // A file that fails to parse or render leaves the plain icon in place, with
                    // the flag cleared.
                    runCatching {
                        val svg = SVG.getFromInputStream(resource.inputStream())
                        val drawable = PictureDrawable(svg.renderToPicture())
                        leadingSvgApplied = true

                        // Tint is removed so the SVG keeps its own colors, and the picture is
                        // drawn on a software layer.
                        leadingIcView.imageTintList = null
                        leadingIcView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                        leadingIcView.setImageDrawable(drawable)
                        leadingIcView.visibility = leadingIconVisibility
                    }.onFailure {
                        leadingSvgApplied = false
                    }
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    if (leadingSvgUrl != url) {
                        return
                    }

                    leadingSvgApplied = false
                }

                override fun onLoadCleared(placeholder: Drawable?) = Unit
            })
    }

    fun applyButtonSize(buttonSize: ButtonStyles.ButtonSize) {
        this.buttonSize = buttonSize
        // The text style is skipped in the layout editor preview; padding and icon sizes still
        // apply there.
        if (!isInEditMode) {
            ButtonStyles.applyTextStyle(buttonTextView, buttonSize)
        }
        applySizeToIcons(buttonSize)
        setPadding(
            buttonSize.horizontalPadding,
            buttonSize.verticalPadding,
            buttonSize.horizontalPadding,
            buttonSize.verticalPadding
        )
        // Run again after the text style, since the maximum auto-size comes from the text size now
        // in effect.
        if (autoSizeText) {
            applyAutoSizeText()
        }
    }

    fun applyButtonType(buttonType: ButtonStyles.ButtonTone) {
        this.buttonType = buttonType
        commonButtonDrawable = CommonButtonBackground()
        commonButtonDrawable.setCornerRadius(radius)

        // A gradient tone gets a left-to-right rectangle gradient; otherwise setColors(null)
        // clears any earlier gradient before the enabled/disabled solid color list is set.
        if (buttonType.backgroundColors.gradientColors != null) {
            commonButtonDrawable.setColors(buttonType.backgroundColors.gradientColors?.map {
                context.getColor(it)
            }?.toIntArray())
            commonButtonDrawable.setShape(GradientDrawable.RECTANGLE)
            commonButtonDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT)
        } else {
            commonButtonDrawable.setColors(null)
            commonButtonDrawable.setColor(createColorStateList(buttonType.backgroundColors))
        }
        if (buttonType.stroke != null) {
            commonButtonDrawable.setStroke(
                buttonType.stroke.width, createColorStateList(
                    buttonType.stroke.color,
                    buttonType.stroke.disabledColor
                )
            )
        } else {
            // A tone without a stroke gets a zero-width transparent one, replacing any stroke from
            // an earlier call.
            commonButtonDrawable.setStroke(0, context.getColor(R.color.transparent))
        }
        // One color list drives text, spinner and both icons, so all content switches together
        // when the enabled state changes.
        val tint = createColorStateList(buttonType.contentColors)
        buttonTextView.setTextColor(tint)
        buttonLoadingView.indeterminateTintList = tint
        iconTint = tint
        leadingIcView.imageTintList = if (leadingSvgApplied) null else tint
        trailingIcView.imageTintList = tint
        background = commonButtonDrawable
        // Resets visibilities, so calling applyButtonType also hides a running spinner.
        showLoading = false
    }

    /**
     * Icons and spinner are square at iconSize, and the label's minimum height matches so the row
     * keeps one height with or without text.
     */
    fun applySizeToIcons(buttonSize: ButtonStyles.ButtonSize) {
        var params = leadingIcView.layoutParams
        params.height = buttonSize.iconSize
        params.width = buttonSize.iconSize
        leadingIcView.layoutParams = params

        params = trailingIcView.layoutParams
        params.height = buttonSize.iconSize
        params.width = buttonSize.iconSize
        trailingIcView.layoutParams = params
        params = buttonLoadingView.layoutParams
        params.height = buttonSize.iconSize
        params.width = buttonSize.iconSize
        buttonLoadingView.layoutParams = params

        buttonTextView.minHeight = buttonSize.iconSize
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A toast is shown only on ACTION_DOWN, so one press gives one toast; the event is still
        // handed to the parent class.
        if (!isEnabled && disableToast.isNotEmpty() && event?.action == MotionEvent.ACTION_DOWN) {
            ResourceUtils.showToast(disableToast)
        }
        return super.onTouchEvent(event)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        ViewStateHelper.applyEnabledState(this, enabled)
        if (enabled) {
            buttonTextView.alpha = 1.0f
            leadingIcView.alpha = 1.0f
            trailingIcView.alpha = 1.0f
            // Solid backgrounds follow the enabled state through their color list, but a gradient
            // has to be swapped by hand.
            if (::commonButtonDrawable.isInitialized && buttonType.backgroundColors.gradientColors != null) {
                commonButtonDrawable.setColors(buttonType.backgroundColors.gradientColors!!.map {
                    context.getColor(it)
                }.toIntArray())
            }
        } else {
            if (::commonButtonDrawable.isInitialized && buttonType.backgroundColors.gradientColors != null) {
                // A tone with gradient colors must also define disabled gradient colors, or the
                // non-null assertion throws here.
                commonButtonDrawable.setColors(buttonType.backgroundColors.disabledGradientColors!!.map {
                    context.getColor(it)
                }.toIntArray())
            }
            // Disabled content is dimmed by the tone's alpha on top of the disabled tint color;
            // the spinner keeps its alpha.
            buttonTextView.alpha = buttonType.disabledAlpha
            leadingIcView.alpha = buttonType.disabledAlpha
            trailingIcView.alpha = buttonType.disabledAlpha
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Selection state is forwarded to the shared helper after the view's own selected flag is
        // set.
        ViewStateHelper.applySelectedState(this, selected)
    }
}
