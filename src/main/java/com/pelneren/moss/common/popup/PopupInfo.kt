/*
 * Holds a popup's id, priority, timing values and optional keys as an immutable value, made
 * Parcelable by hand so it can travel in Bundles. writeToParcel and CREATOR must handle the same
 * six fields in the same order, or reads shift onto the wrong fields. The two factories build
 * identical objects and differ only in parameter order, with createReversed requiring
 * showDelayTime.
 */
package com.pelneren.moss.common.popup

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.popup.PopupPriority

/**
 * 弹窗信息
 * 
 * @property id 弹窗的唯一标识 ID
 * @property priority 弹窗优先级
 * @property autoDestroyTime 自动销毁时间
 * @property uniqueKey 唯一键
 * @property showDelayTime 显示延迟时间
 * @property tag 可选的标签
 */
@Keep
data class PopupInfo(
    val id: String,
    val priority: PopupPriority,
    val autoDestroyTime: Long = 0L,
    val uniqueKey: String? = null,
    val showDelayTime: Long = 0L,
    val tag: String? = null
) : Parcelable {
    
    /**
     * Zero because only strings and longs are written, with no file descriptors.
     */
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // Priority is stored by enum name, and the read side's valueOf throws if the name no
        // longer matches a PopupPriority constant.
        dest.writeString(priority.name)
        dest.writeLong(autoDestroyTime)
        // writeString accepts null, so the optional uniqueKey and tag round-trip as null.
        dest.writeString(uniqueKey)
        dest.writeLong(showDelayTime)
        dest.writeString(tag)
    }
    
    companion object {
        /**
         * 创建 PopupInfo
         */
        fun create(
            id: String,
            priority: PopupPriority = PopupPriority.NORMAL,
            uniqueKey: String? = null,
            tag: String? = null,
            autoDestroyTime: Long = 0L,
            showDelayTime: Long = 0L
        ): PopupInfo {
            // Arguments are passed by name, so the different parameter orders here and in the
            // constructor cannot swap autoDestroyTime and showDelayTime.
            return PopupInfo(
                id = id,
                priority = priority,
                autoDestroyTime = autoDestroyTime,
                uniqueKey = uniqueKey,
                showDelayTime = showDelayTime,
                tag = tag
            )
        }
        
        /**
         * 创建 PopupInfo
         */
        fun createReversed(
            id: String,
            priority: PopupPriority = PopupPriority.NORMAL,
            showDelayTime: Long,
            uniqueKey: String? = null,
            tag: String? = null,
            autoDestroyTime: Long = 0L
        ): PopupInfo {
            // Unlike create, showDelayTime has no default here, so every caller must supply it.
            return PopupInfo(
                id = id,
                priority = priority,
                autoDestroyTime = autoDestroyTime,
                uniqueKey = uniqueKey,
                showDelayTime = showDelayTime,
                tag = tag
            )
        }
        
        /**
         * 生成唯一键
         */
        fun generateKey(): String = "popup_${System.currentTimeMillis()}_${(0..999).random()}"
        
        @JvmField
        val CREATOR: Parcelable.Creator<PopupInfo> = object : Parcelable.Creator<PopupInfo> {
            override fun createFromParcel(source: Parcel): PopupInfo {
                // Reads follow the exact write order; the !! on id and priority throws a
                // NullPointerException if those strings come back null.
                return PopupInfo(
                    id = source.readString()!!,
                    priority = PopupPriority.valueOf(source.readString()!!),
                    autoDestroyTime = source.readLong(),
                    uniqueKey = source.readString(),
                    showDelayTime = source.readLong(),
                    tag = source.readString()
                )
            }
            
            // Returns an array of nulls of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<PopupInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
