/*
 * Describes a React Native page to open: bundle and component names, module, optional
 * RouterNavOptions and an arguments Bundle holding typed values plus a JSON string under
 * "bundleParam". Put methods change the instance and return it for chaining; JSON puts edit the
 * lazily parsed jsonParams, then rewrite its full text into arguments. writeToParcel and
 * LaunchOptionCreator must keep the same field order.
 */
package com.pelneren.moss.business.reactnative.core.api

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.common3.toJson
import app.log2.Logger
import org.json.JSONObject
import org.json.JSONTokener

@Keep
data class LaunchOption(
    val bundleName: String,
    val mainComponentName: String,
    val pageType: String? = null,
    val mainModuleName: String = "index",
    val navOptions: RouterNavOptions? = null,
    val arguments: Bundle = Bundle(),
) : Parcelable {

    /**
     * Runs on every construction, unparceling included, so a non-null pageType always overwrites
     * whatever arguments held under "pageType".
     */
    init {
        pageType?.let {
            putArgument(PAGE_TYPE_KEY, it)
        }
    }

    companion object {
        private const val TAG = "LaunchOption"

        const val PAGE_TYPE_KEY = "pageType"

        private const val BUNDLE_PARAM_KEY = "bundleParam"

        private const val DEV_SERVER_PAGE_KEY = "devServerPage"

        @JvmField
        val CREATOR: Parcelable.Creator<LaunchOption> = LaunchOptionCreator()

        private fun parseBundleParams(option: LaunchOption): JSONObject {
            return runCatching {
                // A missing entry parses as "{}", and text that is not a JSON object yields an
                // empty JSONObject instead of throwing.
                JSONObject(option.arguments.getString(BUNDLE_PARAM_KEY) ?: "{}")
            }.getOrDefault(JSONObject())
        }

        private fun formatParseError(key: String, throwable: Throwable): String {
            return "putRawJson parse failed, key=$key, error=${throwable.message}"
        }

        private fun formatUnsupportedType(key: String, value: Any): String {
            return "Unsupported type for argument: $key = $value"
        }

        class LaunchOptionCreator : Parcelable.Creator<LaunchOption> {
            override fun createFromParcel(parcel: Parcel): LaunchOption {
                return LaunchOption(
                    bundleName = parcel.readString()!!,
                    mainComponentName = parcel.readString()!!,
                    pageType = parcel.readString(),
                    mainModuleName = parcel.readString()!!,
                    navOptions = if (parcel.readInt() != 0) {
                        RouterNavOptions.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    },
                    arguments = parcel.readBundle(LaunchOption::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<LaunchOption?> = arrayOfNulls(size)
        }
    }

    /**
     * Parsed once on first access; later direct edits to the "bundleParam" argument are not seen
     * here and are overwritten by the next JSON put.
     */
    val jsonParams: JSONObject by lazy {
        parseBundleParams(this)
    }

    fun putJsonParam(key: String, value: Any?): LaunchOption {
        // org.json removes a key when put with null, so a null value is stored as JSONObject.NULL
        // to keep the key present as JSON null.
        jsonParams.put(key, value ?: JSONObject.NULL)
        arguments.putString(BUNDLE_PARAM_KEY, jsonParams.toString())
        return this
    }

    fun putJsonObject(key: String, value: Any): LaunchOption {
        // The text from toJson must be a JSON object; otherwise the JSONObject constructor throws
        // and nothing is stored.
        jsonParams.put(key, JSONObject(value.toJson()))
        arguments.putString(BUNDLE_PARAM_KEY, jsonParams.toString())
        return this
    }

    /**
     * 通过原始的JSON字符串，添加字段
     * @param key 对应的key
     * @param value 是String字符串，但是结构是JSONObject
     */
    fun putRawJson(key: String, value: String?): LaunchOption {
        if (value.isNullOrBlank()) return this
        runCatching {
            // nextValue accepts any JSON value, so a value like {"a":1} stores a JSONObject and
            // [1,2] a JSONArray under key; on a parse error only a log is written and arguments
            // stay unchanged.
            JSONTokener(value).nextValue()
        }.onFailure {
            Logger.error(TAG) { formatParseError(key, it) }
        }.onSuccess { result ->
            jsonParams.put(key, result)
            arguments.putString(BUNDLE_PARAM_KEY, jsonParams.toString())
        }
        return this
    }

    fun putArgument(key: String, value: Any): LaunchOption {
        when (value) {
            is String -> arguments.putString(key, value)
            is Int -> arguments.putInt(key, value)
            is Long -> arguments.putLong(key, value)
            is Boolean -> arguments.putBoolean(key, value)
            is Float -> arguments.putFloat(key, value)
            is Double -> arguments.putDouble(key, value)
            is Parcelable -> arguments.putParcelable(key, value)
            else -> Logger.error(TAG) { formatUnsupportedType(key, value) }
        }
        return this
    }

    fun isDevServerPage(): Boolean {
        // getInt returns 0 when the key is absent, so a page never marked reads as false.
        return arguments.getInt(DEV_SERVER_PAGE_KEY) == 1
    }

    fun setDevServerPage(value: Boolean) {
        putArgument(DEV_SERVER_PAGE_KEY, if (value) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bundleName)
        dest.writeString(mainComponentName)
        dest.writeString(pageType)
        dest.writeString(mainModuleName)
        if (navOptions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            navOptions.writeToParcel(dest, flags)
        }
        dest.writeBundle(arguments)
    }
}
