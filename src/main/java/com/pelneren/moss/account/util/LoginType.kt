/*
 * A Parcelable enum that travels as its ordinal: writeToParcel writes it and CREATOR reads it back
 * as an index into entries, so both sides need the same entry order, and an unknown index throws.
 */
package com.pelneren.moss.account.util

import android.os.Parcel
import android.os.Parcelable

/** The sign-in a login verification runs: DEFAULT for the app's own login, GOOGLE for Google sign-in. */
enum class LoginType : Parcelable {
    DEFAULT,
    GOOGLE;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(ordinal)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginType> = object : Parcelable.Creator<LoginType> {
            override fun createFromParcel(parcel: Parcel): LoginType = entries[parcel.readInt()]
            override fun newArray(size: Int): Array<LoginType?> = arrayOfNulls(size)
        }
    }
}
