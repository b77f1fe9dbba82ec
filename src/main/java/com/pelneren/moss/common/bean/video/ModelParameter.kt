/*
 * Wraps a raw JSON element and exposes typed video, audio, image, template and tool parameters
 * from it, parsing that JSON only on first access and caching the result. Parceling and Gson
 * serialization both work on the raw JSON alone. create builds that JSON from typed parts, so
 * callers can construct an instance without writing JSON themselves.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcelable
import com.google.gson.JsonObject
import com.google.gson.annotations.JsonAdapter
import androidx.annotation.Keep

@JsonAdapter(ModelParameterAdapter::class)
@Keep
data class ModelParameter(
    val raw: ParcelableJsonElement = ParcelableJsonElement(),
) : Parcelable {
    /**
     * Each accessor goes through getContent, so the first one called parses raw and the rest reuse
     * the cached result.
     */
    val videoParameter: VideoParameter? get() = getContent().videoParameter
    val audioParameter: AudioParameter? get() = getContent().audioParameter
    val imageParameter: ImageParameter? get() = getContent().imageParameter
    val templateParameter: TemplateParameter? get() = getContent().templateParameter
    val imageTemplateParameter: ImageTemplateParameter? get() = getContent().imageTemplateParameter
    val toolParam: ToolParam? get() = getContent().toolParam
    val sourceFileId: String get() = getContent().sourceFileID

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: android.os.Parcel,
        flags: Int,
    ) {
        // Only raw is written. The parsed cache is not, so a ModelParameter read back from a
        // parcel parses again on first access.
        dest.writeParcelable(raw, flags)
    }

    /**
     * Declared in the body rather than the constructor, so the cache is left out of the data
     * class's equals, hashCode and copy. A copy starts with no cache.
     */
    private var content: ParsedModelParameter? = null

    // Parsed view of raw, built on first use.
    fun getContent(): ParsedModelParameter {
        if (content == null) {
            content = ParsedModelParameter.parse(raw)
        }
        return content!!
    }

    class ModelParameterCreator : Parcelable.Creator<ModelParameter> {
        override fun createFromParcel(parcel: android.os.Parcel): ModelParameter {
            // Reads back the single parcelable written by writeToParcel. The !! throws if the
            // parcel held null there.
            return ModelParameter(
                parcel.readParcelable(ModelParameter::class.java.classLoader)!!,
            )
        }

        override fun newArray(size: Int): Array<out ModelParameter?> {
            return arrayOfNulls(size)
        }
    }

    companion object ModelParameterFactory {
        @JvmField
        val CREATOR: Parcelable.Creator<ModelParameter> = ModelParameterCreator()

        fun create(
            videoParameter: VideoParameter? = null,
            audioParameter: AudioParameter? = null,
            imageParameter: ImageParameter? = null,
            templateParameter: TemplateParameter? = null,
            imageTemplateParameter: ImageTemplateParameter? = null,
            toolParam: ToolParam? = null,
            sourceFileID: String = "",
        ): ModelParameter {
            val raw = JsonObject()
            raw.putJsonValue("videoParameter", videoParameter)
            raw.putJsonValue("audioParameter", audioParameter)
            raw.putJsonValue("imageParameter", imageParameter)
            raw.putJsonValue("templateParameter", templateParameter)
            raw.putJsonValue("imageTemplateParameter", imageTemplateParameter)
            raw.putJsonValue("toolParam", toolParam)
            // An empty sourceFileID adds no key to the JSON at all.
            if (sourceFileID.isNotEmpty()) {
                raw.addProperty("sourceFileID", sourceFileID)
            }
            return ModelParameter(ParcelableJsonElement(raw))
        }
    }
}
