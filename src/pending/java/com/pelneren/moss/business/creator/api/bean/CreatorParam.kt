/*
 * Flattens creator launch parameters into a Parcel and rebuilds them, delegating nested Image and
 * Extra values to their own writeToParcel and CREATOR; the writer and the reader must keep the
 * same field order.
 */
package com.pelneren.moss.business.creator.api.bean

import creator.CreatorType
import android.os.Parcel
import android.os.Parcelable

data class CreatorParam(
    val type: CreatorType = CreatorType.I2V,
    val image: Image? = null,
    val agentTemplateID: String? = null,
    val extra: Extra? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The enum is stored by name, so createFromParcel restores it with valueOf; a constant
        // renamed between write and read would throw IllegalArgumentException.
        dest.writeString(type.name)
        if (image == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            image.writeToParcel(dest, flags)
        }
        dest.writeString(agentTemplateID)
        if (extra == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            extra.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CreatorParam> {
        /**
         * A presence flag of 0 yields null and any other value runs the nested reader, mirroring
         * the 0/1 flags written above.
         */
        override fun createFromParcel(parcel: Parcel) =
            CreatorParam(
                type = CreatorType.valueOf(parcel.readString()!!),
                image = if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel),
                agentTemplateID = parcel.readString(),
                extra = if (parcel.readInt() == 0) null else Extra.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int) = arrayOfNulls<CreatorParam>(size)
    }
}
