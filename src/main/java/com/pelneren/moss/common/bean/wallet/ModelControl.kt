/*
 * Describes one model's generation options: a cost, membership and free-use counts, a trial label,
 * and lists of selectable durations, resolutions, aspect ratios, modes and video costs, all parsed
 * by Gson from the JSON keys in the annotations. The find methods map a chosen string back to the
 * type of the first matching list entry. writeToParcel and CREATOR.createFromParcel share a
 * hand-written layout: the scalar fields first, then each of the five lists as a presence flag, a
 * size and its elements, and finally supportFrame. Both sides must keep exactly this order.
 */
package com.pelneren.moss.common.bean.wallet

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * 模型控制数据类
 */
@Keep
data class ModelControl(
    /**
     * 模型 ID
     */
    @SerializedName("modelId")
    val modelId: String? = null,

    /**
     * 视频消耗积分
     */
    @SerializedName("videoCost")
    val videoCost: Int = 0,

    /**
     * 是否是会员
     */
    @SerializedName("isMember")
    val isMember: Boolean = false,

    /**
     * 免费次数
     */
    @SerializedName("freeCount")
    val freeCount: Int = 0,

    /**
     * 免费试用文案
     */
    @SerializedName("freeTrialLabel")
    val freeTrialLabel: String? = null,

    /**
     * 时长列表
     */
    @SerializedName("durations")
    val durations: List<ModelSetting>? = null,

    /**
     * 分辨率列表
     */
    @SerializedName("resolutions")
    val resolutions: List<ModelSetting>? = null,

    /**
     * 画面比例列表
     */
    @SerializedName("aspectRatios")
    val aspectRatios: List<ModelSetting>? = null,

    /**
     * 模式列表
     */
    @SerializedName("modes")
    val modes: List<ModelSetting>? = null,

    /**
     * 视频消耗列表
     */
    @SerializedName("videoCosts")
    val videoCosts: List<VideoCost>? = null,

    /**
     * 是否支持帧
     */
    @SerializedName("supportFrame")
    val supportFrame: Boolean = false
) : Parcelable {
    // The names the generation-settings tab reads the fields above under.
    val modelIdentifier: String? get() = modelId
    /**
     * These getters have no backing field, so they add nothing to equals, copy or the parcel; only
     * constructor properties take part.
     */
    val durationList: List<ModelSetting>? get() = durations
    val modeList: List<ModelSetting>? get() = modes


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(modelId)
        dest.writeInt(videoCost)
        // Booleans are written as ints, 1 or 0, and the reader treats any non-zero int as true.
        dest.writeInt(if (isMember) 1 else 0)
        dest.writeInt(freeCount)
        dest.writeString(freeTrialLabel)
        
        // 写入列表
        if (durations == null) {
            // Each list writes a flag, 0 for null or 1 for present, and a present list then writes
            // its size and each element. Two durations write 1, 2 and then both entries. An empty
            // list writes 1 then 0, so it reads back as empty rather than null.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(durations.size)
            // Elements are written by ModelSetting's own writeToParcel and read back by
            // ModelSetting.CREATOR, so those two must stay paired.
            durations.forEach { it.writeToParcel(dest, flags) }
        }
        
        if (resolutions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(resolutions.size)
            resolutions.forEach { it.writeToParcel(dest, flags) }
        }
        
        if (aspectRatios == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(aspectRatios.size)
            aspectRatios.forEach { it.writeToParcel(dest, flags) }
        }
        
        if (modes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(modes.size)
            modes.forEach { it.writeToParcel(dest, flags) }
        }
        
        if (videoCosts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(videoCosts.size)
            // This list holds VideoCost elements, read back by VideoCost.CREATOR, unlike the four
            // ModelSetting lists above.
            videoCosts.forEach { it.writeToParcel(dest, flags) }
        }
        
        // supportFrame is written last, after all five lists.
        dest.writeInt(if (supportFrame) 1 else 0)
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    // 查找分辨率对应的值
    fun findResolutionValue(valueStr: String): Long? {
        // Returns null when the list is null, when nothing matches, or when the match has no
        // type; the first match wins if entries are duplicated.
        return resolutions?.find { it.value == valueStr }?.type
    }

    // 查找画面比例对应的值
    fun findAspectRatioValue(valueStr: String): Long? {
        // Matches entries on their valueStr field, whereas the other find methods compare value; a
        // null list, no match or a missing type all give null.
        return aspectRatios?.find { it.valueStr == valueStr }?.type
    }

    // 查找时长对应的值
    fun findDurationValue(valueStr: String): Long? {
        return durations?.find { it.value == valueStr }?.type
    }

    // 查找模式对应的值
    fun findModeValue(valueStr: String): Long? {
        return modes?.find { it.value == valueStr }?.type
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModelControl> = object : Parcelable.Creator<ModelControl> {
            override fun createFromParcel(parcel: Parcel): ModelControl {
                // Reads must follow writeToParcel's order, because each read takes the next value
                // from the parcel; one skipped or reordered read shifts every later field.
                val modelId = parcel.readString()
                val videoCost = parcel.readInt()
                val isMemberStatus = parcel.readInt() != 0
                val freeTotal = parcel.readInt()
                val freeTrialText = parcel.readString()
                
                // 读取列表
                val durationList = if (parcel.readInt() == 0) {
                    null
                } else {
                    // The size presizes the list and sets how many elements are consumed. When the
                    // flag was 0, no size was written, so none is read.
                    val size = parcel.readInt()
                    val list = ArrayList<ModelSetting>(size)
                    repeat(size) {
                        list.add(ModelSetting.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
                
                val resolutionSettings = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<ModelSetting>(size)
                    repeat(size) {
                        list.add(ModelSetting.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
                
                val aspectRatioList = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<ModelSetting>(size)
                    repeat(size) {
                        list.add(ModelSetting.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
                
                val modeList = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<ModelSetting>(size)
                    repeat(size) {
                        list.add(ModelSetting.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
                
                val videoCostList = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<VideoCost>(size)
                    repeat(size) {
                        list.add(VideoCost.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
                
                // This is read only after all five lists have been consumed, matching its place at
                // the end of the written data.
                val isSupported = parcel.readInt() != 0
                
                // Arguments are passed by position, so they must follow the constructor's
                // parameter order.
                return ModelControl(
                    modelId, videoCost, isMemberStatus, freeTotal, freeTrialText,
                    durationList, resolutionSettings, aspectRatioList, modeList, videoCostList, isSupported
                )
            }

            override fun newArray(size: Int): Array<ModelControl?> {
                return arrayOfNulls(size)
            }
        }
    }
}
