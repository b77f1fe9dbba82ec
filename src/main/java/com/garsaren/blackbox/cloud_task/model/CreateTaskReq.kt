/*
 * Describes a task-creation request with Gson field names: task name, a type defaulting to log,
 * device, os, a start and end time, client app id and creator. It can be written to and rebuilt
 * from a Parcel.
 */
package com.garsaren.blackbox.cloud_task.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class CreateTaskReq(
    @SerializedName("task_name")
    val taskName: String = "",            // 不可为null，默认空字符串
    @SerializedName("task_type")
    val taskType: String = "log",   // 默认值
    @SerializedName("device_id")
    val deviceId: String = "",        // 不可为null
    @SerializedName("os")
    val os: String = "",
    @SerializedName("start_time")
    val startTime: Long = 0L,
    @SerializedName("end_time")
    val endTime: Long = 0L,
    @SerializedName("client_app_id")
    val clientAppId: Long = 0L,
    @SerializedName("creator")
    val creator: String = ""              // 不可为null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are written in constructor order, four strings, three longs, then a string;
        // createFromParcel reads them by position, so reordering or adding a field must change
        // both sides.
        parcel.writeString(taskName)
        parcel.writeString(taskType)
        parcel.writeString(deviceId)
        parcel.writeString(os)
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
        parcel.writeLong(clientAppId)
        parcel.writeString(creator)
    }

    class CreateTaskReqCreator : Parcelable.Creator<CreateTaskReq> {
        /**
         * Arguments map by position to taskName, taskType, deviceId, os, startTime, endTime,
         * clientAppId and creator. Each !! throws on a null string, which writeToParcel does not
         * write because every string field is non-null.
         */
        override fun createFromParcel(parcel: Parcel): CreateTaskReq = CreateTaskReq(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString()!!
        )
        override fun newArray(size: Int): Array<CreateTaskReq?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateTaskReq> = CreateTaskReqCreator()
    }

    override fun describeContents() = 0
}
