/*
 * Carries a single video id between Android components as a Parcelable; the id is written as one
 * string and read back with !!, so the parcel must hold a non-null string at that position.
 */
package com.pelneren.moss.business.setting.api.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class ReportArgs(val videoId: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(videoId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReportArgs> = object : Parcelable.Creator<ReportArgs> {
            override fun createFromParcel(source: Parcel): ReportArgs = ReportArgs(
                source.readString()!!)
            override fun newArray(size: Int): Array<ReportArgs?> = arrayOfNulls(size)
        }
    }
}
