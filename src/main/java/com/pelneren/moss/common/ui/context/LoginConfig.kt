/*
 * Login page options carried between screens with a hand-written Parcelable.
 */
package com.pelneren.moss.common.ui.context

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * How the login page is opened: what asked for it (loginFrom: "like", "push", "campaign" ...)
 * and, when not empty, the title and subtitle it shows.
 */
@Keep
data class LoginConfig(
    val loginFrom: String = "",
    val title: String = "",
    val subTitle: String = "",
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written in this order; createFromParcel reads them back in the same order, so both must
        // change together.
        dest.writeString(loginFrom)
        dest.writeString(title)
        dest.writeString(subTitle)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable looks
     * up; absent strings read back as empty.
     */
    companion object CREATOR : Parcelable.Creator<LoginConfig> {
        override fun createFromParcel(parcel: Parcel) =
            LoginConfig(parcel.readString().orEmpty(), parcel.readString().orEmpty(), parcel.readString().orEmpty())

        override fun newArray(size: Int): Array<LoginConfig?> = arrayOfNulls(size)
    }
}
