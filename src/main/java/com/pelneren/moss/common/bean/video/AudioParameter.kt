/*
 * Bundles audio-related request fields for Gson and for Parcelable transfer. Each nullable Int and
 * the optional File list is written as an int flag, 0 for null and 1 for present, followed by its
 * data. The list also writes its size before its elements. Nullable strings go through writeString
 * directly, without a flag. createFromParcel reads the fields in exactly the order writeToParcel
 * writes them, so any new field has to be added at the same position in both.
 */
package com.pelneren.moss.common.bean.video

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class AudioParameter(
    @SerializedName("modelID")
    val modelID: String = "",
    @SerializedName("desc")
    val desc: String = "",
    @SerializedName("fileList")
    val fileList: List<File>? = emptyList(),
    @SerializedName("duration")
    val duration: Int? = null,
    @SerializedName("useOriginPrompt")
    val useOriginPrompt: Boolean = false,
    @SerializedName("createType")
    val createType: Int? = 0,
    @SerializedName("referenceMode")
    val referenceMode: String? = null,
    @SerializedName("scene")
    val scene: String? = null
) : Parcelable {
  override fun toString(): String {
    return "AudioParameter(modelID=$modelID, desc=$desc, fileList=$fileList, duration=$duration, useOriginPrompt=$useOriginPrompt, createType=$createType, referenceMode=$referenceMode, scene=$scene)"
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(modelID)
    dest.writeString(desc)

    // A two-file list writes 1, 2 and then each File's own data, while an empty list writes 1, 0
    // and reads back as an empty list, not null.
    fileList?.let {
      dest.writeInt(1)
      dest.writeInt(it.size)
      it.forEach { file ->
        file.writeToParcel(dest, flags)
      }
    } ?: dest.writeInt(0)

    duration?.let {
      dest.writeInt(1)
      dest.writeInt(it)
    } ?: dest.writeInt(0)

    // The Boolean is stored as an int, and any non-zero value reads back as true.
    dest.writeInt(if (useOriginPrompt) 1 else 0)

    createType?.let {
      dest.writeInt(1)
      dest.writeInt(it)
    } ?: dest.writeInt(0)

    // writeString accepts null, so these two strings need no flag.
    dest.writeString(referenceMode)
    dest.writeString(scene)
  }

  companion object CREATOR : Parcelable.Creator<AudioParameter> {
    override fun createFromParcel(parcel: Parcel): AudioParameter {
      // The casts to String throw if modelID or desc were written as null.
      return AudioParameter(
          parcel.readString() as String,
          parcel.readString() as String,
          parcel.readInt().let { exists ->
            if (exists == 0) {
              null
            } else {
              // Elements are read one by one with File.CREATOR, consuming exactly size entries so
              // the following fields line up.
              val size = parcel.readInt()
              (0 until size).map { File.CREATOR.createFromParcel(parcel) }
            }
          },
          parcel.readInt().let { exists ->
            if (exists == 0) null else parcel.readInt()
          },
          parcel.readInt() != 0,
          parcel.readInt().let { exists ->
            if (exists == 0) null else parcel.readInt()
          },
          parcel.readString(),
          parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<AudioParameter?> {
      return arrayOfNulls(size)
    }
  }
}
