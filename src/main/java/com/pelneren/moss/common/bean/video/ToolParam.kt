/*
 * Describes one tool call that Gson reads from JSON: a tool ID, an optional list of ToolInput and
 * an optional ParcelableJsonElement. The list is parceled as a presence flag, a count and each
 * ToolInput in turn. vibeToolInputs goes through writeParcelable, which records the class as well,
 * so readParcelable can rebuild it or return null.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@Keep
data class ToolParam(
    @SerializedName("toolID")
    val toolID: String = "",
    @SerializedName("toolInput")
    val toolInput: List<ToolInput>? = emptyList(),
    @SerializedName("vibeToolInputs")
    @JsonAdapter(ParcelableJsonElement.Adapter::class)
    val vibeToolInputs: ParcelableJsonElement? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(toolID)
        // A null list writes only flag 0, while any other list, even an empty one, writes 1 and
        // its size, so null does not turn into emptyList on the way back.
        if (toolInput == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(toolInput.size)
            toolInput.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeParcelable(vibeToolInputs, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ToolParam> {
            // Reads fields in writer order, and readParcelable uses this class's loader to find
            // the ParcelableJsonElement class.
            override fun createFromParcel(parcel: Parcel): ToolParam {
                return ToolParam(
                    toolID = parcel.readString()!!,
                    toolInput = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        ArrayList<ToolInput>(size).apply {
                            repeat(size) {
                                add(ToolInput.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    vibeToolInputs = parcel.readParcelable(ToolParam::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<ToolParam?> {
                return arrayOfNulls(size)
            }
        }
    }
}
