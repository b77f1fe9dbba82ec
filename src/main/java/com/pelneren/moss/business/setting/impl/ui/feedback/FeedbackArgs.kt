/*
 * Packs one integer source into a Parcelable so it can travel inside an Intent; writeToParcel and
 * createFromParcel must handle the same fields in the same order.
 */
package com.pelneren.moss.business.setting.impl.ui.feedback

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlin.jvm.JvmField

@Keep
class FeedbackArgs(
    val source: Int = 0
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(source)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedbackArgs> = object : Parcelable.Creator<FeedbackArgs> {
            // Reads back the single Int that writeToParcel wrote.
            override fun createFromParcel(parcel: Parcel): FeedbackArgs = FeedbackArgs(parcel.readInt())
            override fun newArray(size: Int): Array<FeedbackArgs?> = arrayOfNulls(size)
        }
    }

}
