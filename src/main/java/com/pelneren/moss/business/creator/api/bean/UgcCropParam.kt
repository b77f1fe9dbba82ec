/*
 * Carries a request to crop a picture: the creation type, source and destination Uris, optional
 * crop settings, a face detection flag and an optional event model. The Parcel layout is the enum
 * name as a string, then both Uris, then a presence int followed by CropConfig's own fields, then
 * faceDetect as an int, then the EventModel. UgcCropParamCreator must read them in exactly that
 * order.
 */
package com.pelneren.moss.business.creator.api.bean

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.common3.getCacheSubDir
import app.status.CreateType
import com.pelneren.moss.common.model.event.EventModel
import androidx.annotation.Keep
import java.io.File

/**
 * When destUri is omitted, the default is built at construction time: a file named with the
 * current milliseconds under the ugcPicture cache subdirectory.
 */
@Keep
data class UgcCropParam(
    val type: CreateType,
    val srcUri: Uri,
    val destUri: Uri = Uri.fromFile(File(getCacheSubDir("ugcPicture"), "crop_${System.currentTimeMillis()}")),
    val cropConfig: CropConfig? = null,
    val faceDetect: Boolean = false,
    val eventModel: EventModel? = null,
) : Parcelable {
    class UgcCropParamCreator : Parcelable.Creator<UgcCropParam> {
        override fun createFromParcel(parcel: Parcel): UgcCropParam {
            // Reading throws if the type name is null or is not a CreateType constant, or if
            // either Uri is null.
            return UgcCropParam(
                CreateType.valueOf(parcel.readString()!!), // 使用 type 属性
                parcel.readParcelable(UgcCropParam::class.java.classLoader)!!,
                parcel.readParcelable(UgcCropParam::class.java.classLoader)!!,
                if (parcel.readInt() == 0) null else CropConfig.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readParcelable(UgcCropParam::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<UgcCropParam?> {
            return arrayOfNulls(size)

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name) // 使用 type 属性
        dest.writeParcelable(srcUri, flags)
        dest.writeParcelable(destUri, flags)
        // CropConfig is written inline rather than through writeParcelable, so this 0/1 marker
        // tells the reader whether its fields follow.
        if (cropConfig == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cropConfig.writeToParcel(dest, flags)
        }
        dest.writeInt(if (faceDetect) 1 else 0)
        dest.writeParcelable(eventModel, flags)
    }

    companion object CREATOR : Parcelable.Creator<UgcCropParam> {
        override fun createFromParcel(parcel: Parcel): UgcCropParam {
            return UgcCropParamCreator().createFromParcel(parcel)
        }

        override fun newArray(size: Int): Array<UgcCropParam?> {
            return UgcCropParamCreator().newArray(size)
        }
    }
}
