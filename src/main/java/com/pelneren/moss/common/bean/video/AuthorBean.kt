/*
 * Holds three non-null strings, a user ID, a name and an avatar. Gson fills them from JSON through
 * their serialized names, and the class is passed between Android components as a Parcelable.
 * writeToParcel and the creator must keep the same field order.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class AuthorBean(
    @SerializedName("userID")
    val userID: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("avatar")
    val avatar: String = ""
) : Parcelable {

    class AuthorBeanCreator : Parcelable.Creator<AuthorBean> {
        override fun createFromParcel(parcel: Parcel): AuthorBean {
            // Reads the three strings back in the order writeToParcel wrote them; the !! expects
            // each one to be non-null, as the non-null fields give.
            return AuthorBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AuthorBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthorBean> = AuthorBeanCreator()
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(userID)
            writeString(name)
            writeString(avatar)
        }
    }
}
