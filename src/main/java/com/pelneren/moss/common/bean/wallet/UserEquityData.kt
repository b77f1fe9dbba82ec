/*
 * Holds credit, membership, queue and trial values parsed from JSON through the Gson names on each
 * property, and passes them between Android components as a Parcelable. The parcel constructor and
 * writeToParcel work as a pair and must agree field for field. Each value is written and read back
 * in the same order, booleans travel as 1 or 0 ints, and each list travels as a count followed by
 * that many elements. CREATOR hands parcel reading to the secondary constructor.
 */
package com.pelneren.moss.common.bean.wallet

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

import java.text.NumberFormat

@Keep
data class UserEquityData(
    @SerializedName("privilegeType")
    val privilegeType: Int = 0,
    @SerializedName("totalCredits")
    val totalCredits: Int = 0,
    @SerializedName("totalCreditsStr")
    val totalCreditsStr: String? = null,
    @SerializedName("expireText")
    val expireText: String? = null,
    @SerializedName("videoCost")
    val videoCost: Int = 0,
    @SerializedName("queueLength")
    val queueLength: Int = 0,
    @SerializedName("imageQueueLength")
    val imageQueueLength: Int = 0,
    @SerializedName("memberText")
    val memberText: String? = null,
    @SerializedName("memberHoverText")
    val memberHoverText: String? = null,
    @SerializedName("expireTime")
    val expireTime: Long = 0,
    @SerializedName("isNewUser")
    val isNewUser: Boolean = false,
    @SerializedName("questionText")
    val questionText: String? = null,
    @SerializedName("trialExpireTime")
    val trialExpireTime: Long = 0,
    @SerializedName("trialText")
    val trialText: Int = 0,
    @SerializedName("memberName")
    val memberName: String? = null,
    @SerializedName("newUserVersion")
    val newUserVersion: Int = 0,
    @SerializedName("creditExpireText")
    val creditExpireText: List<CreditExpire> = emptyList(),
    @SerializedName("modelControl")
    val modelControl: List<ModelControl> = emptyList(),
    @SerializedName("changeMessage")
    val changeMessage: String? = null,
    @SerializedName("changeTitle")
    val changeTitle: String? = null,
    @SerializedName("_fetchedServer")
    val _fetchedServer: Boolean = true
) : Parcelable {
    // Uses the server-provided text when present, otherwise the locale-formatted credit count.
    fun getTotalCreditsText(): String {
        // A null or empty totalCreditsStr falls through to the count formatted with the default
        // locale, so 12345 shows as "12,345" under an English locale. Any non-empty server string
        // is returned unchanged.
        return totalCreditsStr?.takeIf { it.isNotEmpty() }
            ?: NumberFormat.getNumberInstance().format(totalCredits)
            ?: "0"
    }

    // Reads fields in exactly the order writeToParcel writes them. Reordering, adding or removing
    // a field on only one side shifts every later read onto the wrong bytes.
    constructor(parcel: Parcel) : this(
        privilegeType = parcel.readInt(),
        totalCredits = parcel.readInt(),
        totalCreditsStr = parcel.readString(),
        expireText = parcel.readString(),
        videoCost = parcel.readInt(),
        queueLength = parcel.readInt(),
        imageQueueLength = parcel.readInt(),
        memberText = parcel.readString(),
        memberHoverText = parcel.readString(),
        expireTime = parcel.readLong(),
        isNewUser = parcel.readInt() != 0,
        questionText = parcel.readString(),
        trialExpireTime = parcel.readLong(),
        trialText = parcel.readInt(),
        memberName = parcel.readString(),
        newUserVersion = parcel.readInt(),
        creditExpireText = mutableListOf<CreditExpire>().apply {
            // The count written first decides how many elements follow. An empty list was written
            // as 0, so repeat adds nothing and reading moves straight on to the modelControl
            // count.
            repeat(parcel.readInt()) {
                add(CreditExpire.CREATOR.createFromParcel(parcel))
            }
        },
        modelControl = mutableListOf<ModelControl>().apply {
            // Uses the same count-then-elements layout as the list above, and is read second
            // because the CreditExpire entries were written first.
            repeat(parcel.readInt()) {
                add(ModelControl.CREATOR.createFromParcel(parcel))
            }
        },
        changeMessage = parcel.readString(),
        changeTitle = parcel.readString(),
        _fetchedServer = parcel.readInt() != 0
    )

    // The write order is the contract with the parcel constructor, so change both together.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(privilegeType)
        parcel.writeInt(totalCredits)
        parcel.writeString(totalCreditsStr)
        parcel.writeString(expireText)
        parcel.writeInt(videoCost)
        parcel.writeInt(queueLength)
        parcel.writeInt(imageQueueLength)
        parcel.writeString(memberText)
        parcel.writeString(memberHoverText)
        parcel.writeLong(expireTime)
        // Booleans are stored as 1 or 0, and the reader turns any non-zero int back into true.
        parcel.writeInt(if (isNewUser) 1 else 0)
        parcel.writeString(questionText)
        parcel.writeLong(trialExpireTime)
        parcel.writeInt(trialText)
        parcel.writeString(memberName)
        parcel.writeInt(newUserVersion)
        // The size is written before the elements so the reader knows how many CreditExpire
        // entries to consume before modelControl begins.
        parcel.writeInt(creditExpireText.size)
        creditExpireText.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(modelControl.size)
        modelControl.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(changeMessage)
        parcel.writeString(changeTitle)
        parcel.writeInt(if (_fetchedServer) 1 else 0)
    }

    // Returning 0 declares that the parcel carries no file descriptors.
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserEquityData> {
            override fun createFromParcel(parcel: Parcel): UserEquityData = UserEquityData(parcel)

            // Returns an array sized for typed-array reads, with every slot starting as null.
            override fun newArray(size: Int): Array<UserEquityData?> = arrayOfNulls(size)
        }
    }
}
