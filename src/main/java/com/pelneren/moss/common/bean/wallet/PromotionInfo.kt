/*
 * Pairs an optional PackageBean with an optional promotion URL, which Gson reads from
 * "subscription" and "promotionURL". Parceling writes an int flag before the PackageBean so the
 * reader knows whether to call PackageBean.CREATOR, and then writes the URL string, which may be
 * null.
 */
package com.pelneren.moss.common.bean.wallet

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
class PromotionInfo(
    @SerializedName("subscription")
    val subscription: PackageBean? = null,
    @SerializedName("promotionURL")
    val promotionUrl: String? = null
) : Parcelable {

    /**
     * Reads in the same order that writeToParcel writes: the flag, then the optional bean, then
     * the URL.
     */
    constructor(source: Parcel) : this(
        if (source.readInt() == 0) null else PackageBean.CREATOR.createFromParcel(source),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (subscription == null) writeInt(0) else {
            writeInt(1)
            subscription.writeToParcel(this, flags)
        }
        writeString(promotionUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromotionInfo> = object : Parcelable.Creator<PromotionInfo> {
            override fun createFromParcel(source: Parcel): PromotionInfo = PromotionInfo(source)
            override fun newArray(size: Int): Array<PromotionInfo?> = arrayOfNulls(size)
        }
    }
}
