/*
 * Holds one purchasable plan as Gson reads it from the JSON keys in the @SerializedName
 * annotations, and carries it between Android components through a hand-written Parcelable.
 * writeToParcel and PrivilegeBeanCreator.createFromParcel must handle the fields in exactly the
 * same order. Each nullable number or nested object is preceded by an int flag, 0 for null and 1
 * for present. Nested lists and objects hand off to their own writeToParcel and CREATOR, so a new
 * field must be added at the same position on both sides.
 */
package com.pelneren.moss.common.bean.wallet

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class PrivilegeBean(
    @SerializedName("comboID") val comboId: Long? = null,
    // 套餐名称
    @SerializedName("name") val title: String? = null,
    // 原价
    @SerializedName("payAmount") val payAmount: Long? = null,
    // 折扣原价
    @SerializedName("rawAmount") val rawAmount: Long? = null,
    // 实付金额
    @SerializedName("realPayAmount") val realPayAmount: Long? = null,
    // 退款额度
    @SerializedName("refundAmount") val refundAmount: Long? = null,
    // 商品ID
    @SerializedName("productID") val productId: String? = null,
    // 币种
    @SerializedName("currency") val currency: String? = null,
    // 优惠券ID
    @SerializedName("discountID") var discountId: String? = null,
    // 限时优惠id
    @SerializedName("countdownOfferID") val countdownOfferId: String? = null,
    // 禁购提示文案
    @SerializedName("forbiddenToast") val forbiddenToast: String? = null,
    // 权益描述列表
    @SerializedName("privilegeDetails") val privilegeDetails: List<PrivilegeDetailBean>? = null,
    // 按钮类型
    @SerializedName("buttonType") var buttonType: Long? = null,
    // 订阅周期
    @SerializedName("durationType") val durationType: Long? = null,
    // 权益类型
    @SerializedName("privilegeType") val privilegeType: Int? = null,
    // 优惠提示文案
    @SerializedName("promotionDesc") val promotionDesc: String? = null,
    // 优惠文案
    @SerializedName("offerDesc") val offerDesc: String? = null,
    // 赠送积分活动
    @SerializedName("bonusCredits") val bonusCredits: BonusCreditsBean? = null,
    // 是否可以订阅
    @SerializedName("canSubscribe") val canSubscribe: Boolean = false,
    // 活动信息
    @SerializedName("activityInfo") val activityInfo: ActivityInfo? = null
) : Parcelable {

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Most labels follow the JSON keys, but discountId is printed as offerID and bonusCredits as
     * bonusCreditsBean, so search logs for those labels.
     */
    override fun toString(): String {
        return "PrivilegeBean(comboID=$comboId, title=$title, payAmount=$payAmount," +
                " rawAmount=$rawAmount, realPayAmount=$realPayAmount, refundAmount=$refundAmount," +
                " productID=$productId, currency=$currency, offerID=$discountId," +
                " countdownOfferID=$countdownOfferId, forbiddenToast=$forbiddenToast," +
                " privilegeDetails=$privilegeDetails, buttonType=$buttonType," +
                " durationType=$durationType" +
                ", privilegeType=$privilegeType, promotionDesc=$promotionDesc," +
                " offerDesc=$offerDesc, bonusCreditsBean=$bonusCredits, canSubscribe=$canSubscribe, activityInfo=$activityInfo)"
    }

    /**
     * Nullable numbers are written as a flag and then the value. For example, comboId = 42 writes
     * int 1 and then long 42, while null writes only int 0. The reader must therefore read the
     * flag before deciding whether a value follows. Strings go straight to writeString, which
     * records null itself.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (comboId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(comboId)
        }
        dest.writeString(title)
        if (payAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(payAmount)
        }
        if (rawAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(rawAmount)
        }
        if (realPayAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(realPayAmount)
        }
        if (refundAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(refundAmount)
        }
        dest.writeString(productId)
        dest.writeString(currency)
        dest.writeString(discountId)
        dest.writeString(countdownOfferId)
        dest.writeString(forbiddenToast)
        // The list is written as a flag, then its size, then each element in order. An empty list
        // writes 1 and 0 and reads back as an empty list, not as null.
        if (privilegeDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(privilegeDetails.size)
            for (ele in privilegeDetails) {
                ele.writeToParcel(dest, flags)
            }
        }
        // buttonType is a var, so the compiler cannot smart-cast it after the null check, which is
        // why the safe call is used here.
        if (buttonType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            buttonType?.let { dest.writeLong(it) }
        }
        if (durationType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            durationType?.let { dest.writeLong(it) }
        }
        if (privilegeType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            privilegeType?.let { dest.writeInt(it) }
        }
        dest.writeString(promotionDesc)
        dest.writeString(offerDesc)
        if (bonusCredits == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            bonusCredits.writeToParcel(dest, flags)
        }
        // The non-null Boolean has no flag: it is written as 1 or 0 and read back as readInt() !=
        // 0.
        dest.writeInt(if (canSubscribe) 1 else 0)
        if (activityInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            activityInfo.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrivilegeBean> = PrivilegeBeanCreator()
    }

    class PrivilegeBeanCreator : Parcelable.Creator<PrivilegeBean> {
        /**
         * Kotlin evaluates named arguments in the order they appear at the call site, so the reads
         * run top to bottom and match the write order. Reordering these arguments would shift
         * every later read.
         */
        override fun createFromParcel(source: Parcel): PrivilegeBean {
            return PrivilegeBean(
                comboId = if (source.readInt() == 0) null else source.readLong(),
                title = source.readString(),
                payAmount = if (source.readInt() == 0) null else source.readLong(),
                rawAmount = if (source.readInt() == 0) null else source.readLong(),
                realPayAmount = if (source.readInt() == 0) null else source.readLong(),
                refundAmount = if (source.readInt() == 0) null else source.readLong(),
                productId = source.readString(),
                currency = source.readString(),
                discountId = source.readString(),
                countdownOfferId = source.readString(),
                forbiddenToast = source.readString(),
                privilegeDetails = if (source.readInt() == 0) null else ArrayList<PrivilegeDetailBean>().apply {
                    // Reads the size written after the flag, then rebuilds that many elements.
                    // Each one consumes three strings through PrivilegeDetailBean.CREATOR.
                    repeat(source.readInt()) {
                        add(PrivilegeDetailBean.CREATOR.createFromParcel(source))
                    }
                },
                buttonType = if (source.readInt() == 0) null else source.readLong(),
                durationType = if (source.readInt() == 0) null else source.readLong(),
                privilegeType = if (source.readInt() == 0) null else source.readInt(),
                promotionDesc = source.readString(),
                offerDesc = source.readString(),
                bonusCredits = if (source.readInt() == 0) null else BonusCreditsBean.CREATOR.createFromParcel(source),
                canSubscribe = source.readInt() != 0,
                activityInfo = if (source.readInt() == 0) null else ActivityInfo.CREATOR.createFromParcel(source)
            )
        }

        /**
         * Gives the platform a correctly typed array of nulls to fill when it unparcels arrays of
         * this type.
         */
        override fun newArray(size: Int): Array<PrivilegeBean?> {
            return arrayOfNulls(size)
        }
    }
}
