/*
 * Holds the tool list that Gson reads from the "list" key and passes it through a Parcel as an
 * item count followed by each item, which ToolListItem writes itself.
 */
package com.pelneren.moss.common.bean.home

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * 获取工具列表响应
 */
@Keep
data class GetToolListResp(
    @SerializedName("list")
    val tools: List<ToolListItem> = emptyList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(tools.size)
        tools.forEach { tool ->
            tool.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetToolListResp> {
        override fun createFromParcel(parcel: Parcel) = GetToolListResp(
            mutableListOf<ToolListItem>().apply {
                // The count written first sets how many items are read back, so a count of 0 gives
                // an empty list, and the read order must match writeToParcel.
                repeat(parcel.readInt()) {
                    add(ToolListItem.CREATOR.createFromParcel(parcel))
                }
            }
        )

        override fun newArray(size: Int): Array<GetToolListResp?> = arrayOfNulls(size)
    }
}
