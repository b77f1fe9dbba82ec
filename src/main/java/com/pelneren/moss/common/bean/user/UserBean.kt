/*
 * Describes one user account as Gson maps it from JSON and as it is flattened into a Parcel.
 * writeToParcel and CREATOR.createFromParcel must list the fifteen properties in the same order
 * and with matching types, because adding or reordering a field on one side shifts every later
 * read. getDecryptedSign runs the stored sign through Crypto.decrypt, and hasUserId checks for a
 * usable ID.
 */
package com.pelneren.moss.common.bean.user

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.pelneren.moss.common.bean.ImageModel
import kotlinx.parcelize.parcelableCreator

import androidx.annotation.Keep

import model.Crypto

@Keep
data class UserBean(
    @SerializedName("token")
    val token: String?=null,
    @SerializedName(value = "userName", alternate = ["name", "username"])
    val username: String? = null,
    @SerializedName("avatarInfo")
    val avatarInfo: ImageModel? = null,
    @SerializedName("isRegister")
    val isRegistered: Boolean = false,
    @SerializedName("userID")
    val userId: String? = null,
    @SerializedName("userInfoStatus")
    val userInfoStatus: Int = 0,
    @SerializedName("refreshToken")
    val refreshToken: String? = null,
    @SerializedName("sign")
    val sign: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("isAnonymous")
    val isAnonymousAccount: Boolean = false,
    @SerializedName("realUserID")
    val realUserId: String? = null,
    @SerializedName("avatar")
    val avatar: String? = "",
    @SerializedName("registerTime")
    val registerTime: Long = 0,
    @SerializedName("gender")
    val gender: Int = -1,
    @SerializedName("interests")
    val interests: List<String> = ArrayList()
) : Parcelable {

    /**
     * True only when userId is non-null and has at least one non-whitespace character, so "" and "
     * " both count as missing.
     */
    fun hasUserId() = !userId.isNullOrBlank()

    /**
     * Returns "" when sign is null or blank and also when decryption throws, so callers cannot
     * tell a missing sign from a failed decrypt.
     */
    fun getDecryptedSign(): String {
        return try {
            if (sign.isNullOrBlank()) {
                ""
            } else {
                Crypto.decrypt("YOUR_SIGN_KEY", sign)
            }
        } catch (e: Exception) {
            ""
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(username)
        // avatarInfo is nullable, so a 0/1 marker comes before it; createFromParcel reads this
        // marker and only then decodes an ImageModel through parcelableCreator.
        if (avatarInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            avatarInfo.writeToParcel(parcel, flags)
        }
        // Booleans travel as ints, 1 for true and 0 for false, and any nonzero int reads back as
        // true.
        parcel.writeInt(if (isRegistered) 1 else 0)
        parcel.writeString(userId)
        parcel.writeInt(userInfoStatus)
        parcel.writeString(refreshToken)
        parcel.writeString(sign)
        parcel.writeString(email)
        parcel.writeInt(if (isAnonymousAccount) 1 else 0)
        parcel.writeString(realUserId)
        parcel.writeString(avatar)
        parcel.writeLong(registerTime)
        parcel.writeInt(gender)
        // Written last, so createFromParcel reads it with createStringArrayList as its final
        // argument.
        parcel.writeStringList(interests)
    }

    companion object CREATOR : Parcelable.Creator<UserBean> {
        override fun createFromParcel(parcel: Parcel) = UserBean(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcelableCreator<ImageModel>().createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readLong(),
            parcel.readInt(),
            parcel.createStringArrayList()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<UserBean>(size)
    }
}
