/*
 * Wraps a ProductBean with display and payment fields that can change after creation. Parceling
 * nests the bean's own write and read ahead of these fields. An originalPayAmount of -1 marks that
 * no original price is recorded, and both commitOriginalPrice and getDiscountRatio test that
 * marker.
 */
package com.pelneren.moss.common.bean.wallet

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 一个产品项目
 */
@Keep
data class ProductItem(
    val bean: ProductBean,
    var displayPrice: String = "",
    var originalDisplayPrice: String = "",
    var payAmount: Long = 0L,
    var billingPeriod: String = "",
    var originalPayAmount: Long = -1L,
    var currencyCode: String = "",
    var packageBean: PackageBean? = null // 附带的PackageBean数据
) : Parcelable {

    /**
     * The bean is read first because writeToParcel writes it first, and the final int flag tells
     * whether a PackageBean follows.
     */
    constructor(source: Parcel) : this(
        ProductBean.CREATOR.createFromParcel(source),
        source.readString()!!,
        source.readString()!!,
        source.readLong(),
        source.readString()!!,
        source.readLong(),
        source.readString()!!,
        if (source.readInt() == 0) null else PackageBean.CREATOR.createFromParcel(source)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        bean.writeToParcel(this, flags)
        writeString(displayPrice)
        writeString(originalDisplayPrice)
        writeLong(payAmount)
        writeString(billingPeriod)
        writeLong(originalPayAmount)
        writeString(currencyCode)
        // Copies the mutable property into a local so that the null check smart-casts it.
        val packageBean = packageBean
        if (packageBean == null) writeInt(0) else {
            writeInt(1)
            packageBean.writeToParcel(this, flags)
        }
    }

    // 恢复为原价，并清空原价信息
    fun commitOriginalPrice() {
        // Acts only when an original price is recorded, and because it resets the marker to -1, a
        // second call does nothing.
        val originalAmount = originalPayAmount
        if (originalAmount != -1L) {
            payAmount = originalAmount
            displayPrice = originalDisplayPrice
            originalPayAmount = -1L
            originalDisplayPrice = ""
        }
    }

    // 计算折扣比
    fun getDiscountRatio(): Float {
        return if (originalPayAmount == -1L) {
            0f
        } else {
            // For example, payAmount 800 and originalPayAmount 1000 give 1 - 0.8 = 0.2, which is a
            // 20% reduction.
            1 - payAmount * 1f / originalPayAmount
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductItem> = object : Parcelable.Creator<ProductItem> {
            override fun createFromParcel(source: Parcel): ProductItem = ProductItem(source)
            override fun newArray(size: Int): Array<ProductItem?> = arrayOfNulls(size)
        }
    }
}
