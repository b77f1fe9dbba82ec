/*
 * Holds one search box text and its template ID, which Gson reads from "word" and "templateID",
 * and parcels both as strings in that order.
 */
package com.pelneren.moss.common.bean.home

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * @Description 首页搜索框的文案
 */
@Keep
data class SearchPlaceholder(
    @SerializedName("word")
    val word: String = "",

    @SerializedName("templateID")
    val templateID: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(word)
        parcel.writeString(templateID)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchPlaceholder> {
        /**
         * Both strings are read back in write order, and the !! relies on the non-null values that
         * these non-null fields wrote.
         */
        override fun createFromParcel(parcel: Parcel) = SearchPlaceholder(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<SearchPlaceholder?> = arrayOfNulls(size)
    }
}
