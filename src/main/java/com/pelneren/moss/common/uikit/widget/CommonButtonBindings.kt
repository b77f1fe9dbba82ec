/*
 * Data-binding adapters that copy XML attribute values onto a CommonButton's styling, text,
 * loading and icon properties. Most adapters return early on a null value, so a null binding keeps
 * the button's current setting, while the icon and SVG adapters pass null through.
 */
package com.pelneren.moss.common.uikit.widget

import androidx.databinding.BindingAdapter
import android.graphics.drawable.Drawable

@BindingAdapter("btSize")
fun bindSize(button: CommonButton, size: ButtonStyles.ButtonSize?) {
    // A null size skips the call, so the button keeps whatever size it already had rather than
    // being reset.
    size ?: return
    button.applyButtonSize(size)
}

@BindingAdapter("btType")
fun bindType(button: CommonButton, type: ButtonStyles.ButtonTone?) {
    type ?: return
    button.applyButtonType(type)
}

@BindingAdapter("btRadius")
fun bindRadius(button: CommonButton, radius: Float?) {
    radius?.let { button.radius = it }
}

@BindingAdapter("btSingleLine")
fun bindSingleLine(button: CommonButton, singleLine: Boolean?) {
    singleLine?.let { button.singleLine = it }
}

@BindingAdapter("btAutoSize")
fun bindAutoSize(button: CommonButton, autoSize: Boolean?) {
    autoSize?.let { button.autoSizeText = it }
}

@BindingAdapter("btText")
fun bindText(button: CommonButton, text: String?) {
    text ?: return
    button.buttonTextStr = text
}

@BindingAdapter("showButtonLoading")
fun bindShowLoading(button: CommonButton, showLoading: Boolean?) {
    showLoading?.let { button.showLoading = it }
}

@BindingAdapter("btDisableToast")
fun bindDisableToast(button: CommonButton, toast: String?) {
    toast ?: return
    button.disableToast = toast
}

@BindingAdapter("leadingIc")
fun bindLeadingIcon(button: CommonButton, drawable: Drawable?) {
    // Unlike the adapters above there is no null check, so binding null clears the leading icon.
    button.leadingIcon = drawable
}

@BindingAdapter("leadingSvg")
fun bindLeadingSvg(button: CommonButton, url: String?) {
    button.leadingSvgUrl = url
}

@BindingAdapter("trailingIc")
fun bindTrailingIcon(button: CommonButton, drawable: Drawable?) {
    button.trailingIcon = drawable
}

@BindingAdapter("pressEffect")
fun setPressEffectEnabled(button: CommonButton, enabled: Boolean) {
    // The parameter is a non-null Boolean, so this adapter always forwards an explicit on or off
    // value.
    com.pelneren.moss.common.uikit.applyClickEffect(button, enabled)
}
