// Stand-in for UMVerify's auth-page look (not served): the builder keeps what the app sets; with no
// carrier network here the page is never drawn. See UMVerifyHelper.
package com.umeng.umverify.view

import android.graphics.drawable.Drawable

class UMAuthUIConfig private constructor(val values: Map<String, Any?>) {
    class Builder {
        private val values = linkedMapOf<String, Any?>()
        private fun put(key: String, value: Any?) = apply { values[key] = value }

        fun setNavHidden(hidden: Boolean) = put("navHidden", hidden)
        fun setSloganHidden(hidden: Boolean) = put("sloganHidden", hidden)
        fun setVendorPrivacyPrefix(prefix: String) = put("vendorPrivacyPrefix", prefix)
        fun setVendorPrivacySuffix(suffix: String) = put("vendorPrivacySuffix", suffix)
        fun setPrivacyTextSizeDp(size: Int) = put("privacyTextSizeDp", size)
        fun setBottomNavColor(color: Int) = put("bottomNavColor", color)
        fun setLightColor(light: Boolean) = put("lightColor", light)
        fun setStatusBarColor(color: Int) = put("statusBarColor", color)
        fun setStatusBarUIFlag(flag: Int) = put("statusBarUIFlag", flag)
        fun setProtocolGravity(gravity: Int) = put("protocolGravity", gravity)
        fun setAppPrivacyColor(baseColor: Int, linkColor: Int) = put("appPrivacyColor", baseColor to linkColor)
        fun setAppPrivacyOne(name: String, url: String?) = put("appPrivacyOne", name to url)
        fun setAppPrivacyTwo(name: String, url: String?) = put("appPrivacyTwo", name to url)
        fun setUncheckedImgDrawable(drawable: Drawable?) = put("uncheckedImg", drawable)
        fun setCheckedImgDrawable(drawable: Drawable?) = put("checkedImg", drawable)
        fun setWebViewStatusBarColor(color: Int) = put("webViewStatusBarColor", color)
        fun setWebNavColor(color: Int) = put("webNavColor", color)
        fun setWebNavTextColor(color: Int) = put("webNavTextColor", color)
        fun setLogBtnToastHidden(hidden: Boolean) = put("logBtnToastHidden", hidden)
        fun setAuthPageActIn(enter: String, exit: String) = put("authPageActIn", enter to exit)
        fun setAuthPageActOut(enter: String, exit: String) = put("authPageActOut", enter to exit)
        fun create() = UMAuthUIConfig(values.toMap())
    }
}
