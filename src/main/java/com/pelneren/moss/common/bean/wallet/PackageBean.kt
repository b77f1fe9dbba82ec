/*
 * Defines a package offer record that Gson fills from JSON and that Android can pass between
 * components as a Parcelable. writeToParcel flattens every field in declaration order, and the
 * CREATOR companion reads them back in that same order, so the two methods must change together.
 * Each nullable number and the bonus object are written as an int flag followed by the value only
 * when the flag is 1. The labels map is written as a count followed by key/value pairs.
 */
package com.pelneren.moss.common.bean.wallet

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

/**
 * Each SerializedName key matches the JSON field name. Fields missing from the JSON keep the
 * defaults shown here, such as null, false, -1, an empty map or an empty string.
 */
@Keep
data class PackageBean constructor(
    @SerializedName("name") val name: String? = null, //套餐名
    @SerializedName("comboID") val comboID: Long? = null,    // 套餐id
    @SerializedName("productID") val productID: String? = null,    // 商品id
    @SerializedName("privilegeType") val privilegeType: Int? = null,//套餐类型
    @SerializedName("durationType") val durationType: Long? = null, // 套餐时长类型
    @SerializedName("isOneTime") val isOneTime: Boolean = false,
    @SerializedName("buttonType") var buttonType: Long? = null,         // 按钮类型
    @SerializedName("originalPrice") val originalPrice: Long? = null,     // 原价
    @SerializedName("price") val price: Long? = null,               // 售卖价格
    @SerializedName("refundAmount") val refundAmount: Long? = null,       // 退款金额
    @SerializedName("currency") val currency: String? = null,             // 货币标识
    @SerializedName("realPayAmount") val realPayAmount: Long? = null,      // 支付金额
    @SerializedName("bonus") val bonus: BonusBean? = null,                // 套餐奖励信息
    @SerializedName("offerID") var offerID: String? = null,             // 优惠券id
    @SerializedName("countdownOfferID") val countdownOfferID: String? = null, //倒计时优惠券id
    @SerializedName("activityType") val activityType: Int = -1,       //套餐关联活动类型
    @SerializedName("isDefault") val isDefault: Boolean = false,      //默认套餐
    @SerializedName("promoLabels") val promoLabels: Map<String, String> = mapOf(),  //套餐描述的促销标签
    @SerializedName("forbiddenToast") val forbiddenToast: String = "",
) : Parcelable {
    // Returns 0 because none of the written fields carry special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The field order written here is the format itself. Inserting, removing or reordering a write
    // without making the same change in createFromParcel shifts every later read.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
        // A null comboID writes only the flag 0. A value such as 42 writes the flag 1 followed by
        // the long 42.
        if (this.comboID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.comboID)
        }

        dest.writeString(this.productID)
        if (this.privilegeType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.privilegeType)
        }

        if (this.durationType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.durationType)
        }
        // Booleans are stored as ints, 1 for true and 0 for false. The reader treats any nonzero
        // value as true.
        dest.writeInt(if (this.isOneTime) 1 else 0)
        if (this.buttonType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // buttonType is a var, so Kotlin cannot smart-cast it after the null check. That is
            // why the non-null assertion is needed here.
            dest.writeLong(this.buttonType!!)
        }

        if (this.originalPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.originalPrice)
        }

        if (this.price == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.price)
        }

        if (this.refundAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.refundAmount)
        }
        dest.writeString(this.currency)
        if (this.realPayAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.realPayAmount)
        }

        // bonus is written inline through its own writeToParcel, with no class name. The reader
        // must therefore call BonusBean.createFromParcel at exactly this point.
        if (this.bonus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.bonus.writeToParcel(dest, flags)
        }

        // writeString accepts null directly, so string fields need no presence flag.
        dest.writeString(this.offerID)
        dest.writeString(this.countdownOfferID)
        // activityType is non-null, so it is written raw with no flag. Its default is -1.
        dest.writeInt(this.activityType)
        dest.writeInt(if (this.isDefault) 1 else 0)

        // The map is written as its size, then its entries in iteration order. For example,
        // {"a":"x","b":"y"} writes 2, "a", "x", "b", "y".
        dest.writeInt(this.promoLabels.size)
        for (entry in this.promoLabels.entries) {
            dest.writeString(entry.key)
            dest.writeString(entry.value)
        }
        dest.writeString(this.forbiddenToast)
    }

    // Android looks up a static field named CREATOR to rebuild instances. Naming the companion
    // CREATOR provides it.
    companion object CREATOR : Parcelable.Creator<PackageBean> {
        /**
         * Mirrors writeToParcel read for read. A flag of 0 yields null, and any other flag means
         * the value follows.
         */
        override fun createFromParcel(parcel: Parcel): PackageBean {
            val name = parcel.readString()
            var comboId: Long?
            if (parcel.readInt() == 0) {
                comboId = null
            } else {
                comboId = parcel.readLong()
            }
            val productId = parcel.readString()
            val privilegeType: Int?
            if (parcel.readInt() == 0) {
                privilegeType = null
            } else {
                privilegeType = parcel.readInt()
            }

            val durationType: Long?
            if (parcel.readInt() == 0) {
                durationType = null
            } else {
                durationType = parcel.readLong()
            }

            val isOneTime = parcel.readInt() != 0

            val buttonType: Long?
            if (parcel.readInt() == 0) {
                buttonType = null
            } else {
                buttonType = parcel.readLong()
            }

            val originalPrice: Long?
            if (parcel.readInt() == 0) {
                originalPrice = null
            } else {
                originalPrice = parcel.readLong()
            }

            val price : Long?
            if (parcel.readInt() == 0) {
                price = null
            } else {
                price = parcel.readLong()
            }

            val refundAmount: Long?
            if (parcel.readInt() == 0) {
                refundAmount = null
            } else {
                refundAmount = parcel.readLong()
            }

            val currency = parcel.readString()

            val realPayAmount : Long?
            if (parcel.readInt() == 0) {
                realPayAmount = null
            } else {
                realPayAmount = parcel.readLong()
            }

            val bonus : BonusBean?
            if (parcel.readInt() == 0) {
                bonus = null
            } else {
                bonus = BonusBean.createFromParcel(parcel)
            }

            val offerId = parcel.readString()
            val countdownOfferId = parcel.readString()
            val activityType = parcel.readInt()
            val isDefault = parcel.readInt() != 0

            val size = parcel.readInt()
            // The map is presized to the written count. LinkedHashMap keeps the pairs in the order
            // they were written.
            val promoLabels = LinkedHashMap<String, String>(size)
            for (i in 0 until size) {
                // orEmpty turns a null read into "", so the map keeps its non-null String types.
                val key = parcel.readString().orEmpty()
                val value = parcel.readString().orEmpty()
                promoLabels[key] = value
            }
            // forbiddenToast is non-null in the constructor, so a null read becomes "".
            val forbiddenToast = parcel.readString().orEmpty()

            // Arguments are passed by position, so their order must match the constructor
            // declaration.
            return PackageBean(name, comboId, productId, privilegeType, durationType, isOneTime, buttonType, originalPrice, price,
                refundAmount, currency, realPayAmount, bonus, offerId, countdownOfferId, activityType, isDefault, promoLabels, forbiddenToast)
        }

        /**
         * Returns an array of the requested size filled with nulls, for the framework to populate.
         */
        override fun newArray(size: Int): Array<PackageBean?> {
            return arrayOfNulls(size)
        }

    }

}
