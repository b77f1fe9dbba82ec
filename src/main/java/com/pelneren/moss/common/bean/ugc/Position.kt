package com.pelneren.moss.common.bean.ugc

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * @param x 左上角的 x 坐标
 * @param y 左上角的 y 坐标
 * @param width 宽度
 * @param height 高度
 */
@Parcelize
data class Position(
    @SerializedName("x") val x: Float = 0f,
    @SerializedName("y") val y: Float = 0f,
    @SerializedName("width") val width: Float = 0f,
    @SerializedName("height") val height: Float = 0f
) : Parcelable
