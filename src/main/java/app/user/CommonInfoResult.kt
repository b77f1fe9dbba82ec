package app.user

import com.google.gson.annotations.SerializedName

/**
 * 基础信息
 *
 * @param nightMode 是否夜间模式
 * @param bundleName BundleName
 * @param bundleVersion Bundle版本号
 * @param language 当前语言
 *
 */
data class CommonInfoResult(
    @SerializedName("isNightMode") private val nightMode: Boolean,
    @SerializedName("bundleName") private val bundleName: String,
    @SerializedName("bundleVersion") private val bundleVersion: Int,
    @SerializedName("language") private val language: String,
) {
    /**
     * Gson fills the private fields by their serialized names, so these getters are the only read
     * access; isNightMode maps to the JSON key "isNightMode".
     */
    val isNightMode: Boolean get() = nightMode
    val bundleNameText: String get() = bundleName
    val bundleVersionValue: Int get() = bundleVersion
    val languageValue: String get() = language
}
