package com.pelneren.moss.common.uikit.widget

import S2.d_2
import android.graphics.drawable.Drawable

@d_2("btSize")
fun bindSize(button: CommonButton, size: ButtonStyles.ButtonSize?) {
    // A null value from the binding leaves the current size unchanged instead of resetting it.
    size ?: return
    button.applySize(size)
}

@d_2("btType")
fun bindType(button: CommonButton, type: ButtonStyles.ButtonTone?) {
    type ?: return
    button.applyType(type)
}

@d_2("btRadius")
fun bindRadius(button: CommonButton, radius: Float?) {
    radius?.let(button::setRadius)
}

@d_2("btSingleLine")
fun bindSingleLine(button: CommonButton, singleLine: Boolean?) {
    singleLine?.let(button::setSingleLine)
}

@d_2("btAutoSize")
fun bindAutoSize(button: CommonButton, autoSize: Boolean?) {
    autoSize?.let(button::setAutoSizeText)
}

@d_2("btText")
fun bindText(button: CommonButton, text: String?) {
    text ?: return
    button.setButtonTextStr(text)
}

@d_2("showButtonLoading")
fun bindShowLoading(button: CommonButton, showLoading: Boolean?) {
    showLoading?.let(button::setShowLoading)
}

@d_2("btDisableToast")
fun bindDisableToast(button: CommonButton, toast: String?) {
    toast ?: return
    button.setDisableToast(toast)
}

@d_2("leadingIc")
fun bindLeadingIcon(button: CommonButton, drawable: Drawable?) {
    // Null is passed through here, unlike the text and style bindings that skip null, so binding
    // null can clear the icon.
    button.setLeadingIcon(drawable)
}

@d_2("leadingSvg")
fun bindLeadingSvg(button: CommonButton, url: String?) {
    // A null url is forwarded as is, letting the button drop a previously set leading svg.
    button.setLeadingSvgUrl(url)
}

@d_2("trailingIc")
fun bindTrailingIcon(button: CommonButton, drawable: Drawable?) {
    button.setTrailingIcon(drawable)
}
