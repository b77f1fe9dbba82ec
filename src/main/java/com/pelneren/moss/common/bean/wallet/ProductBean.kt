/*
 * Describes a product offer that Gson parses and that travels through a Parcel, so the Parcel
 * constructor must read fields in exactly the order writeToParcel writes them. The nullable
 * comboID is preceded by an int flag that records whether it is present, while the nullable
 * countdownOfferID relies on the parcelled string itself being null.
 */
package com.pelneren.moss.common.bean.wallet

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ProductBean(
    @SerializedName("productID")
    val productID: String = "",
    @SerializedName("comboID")
    val comboID: Long? = null,
    @SerializedName("offerID")
    val offerID: String = "",
    @SerializedName("countdownOfferID")
    val countdownOfferID: String? = null,
    @SerializedName("priceAmount")
    val priceAmount: Long = 0L,
    @SerializedName("rawPriceAmount")
    val rawPriceAmount: Long = 0L,
    @SerializedName("currency")
    val currency: String = ""
) : Parcelable {

    /**
     * Each read mirrors one write below, and a flag of 0 means comboID was null. Reordering either
     * side would shift every later field.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        if (source.readInt() == 0) null else source.readLong(),
        source.readString()!!,
        source.readString(),
        source.readLong(),
        source.readLong(),
        source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(productID)
        // A present comboID is written as flag 1 followed by the long, so 42 is written as 1 and
        // then 42.
        if (comboID == null) writeInt(0) else {
            writeInt(1)
            writeLong(comboID)
        }
        writeString(offerID)
        writeString(countdownOfferID)
        writeLong(priceAmount)
        writeLong(rawPriceAmount)
        writeString(currency)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductBean> = object : Parcelable.Creator<ProductBean> {
            override fun createFromParcel(source: Parcel): ProductBean = ProductBean(source)
            override fun newArray(size: Int): Array<ProductBean?> = arrayOfNulls(size)
        }
    }
}
