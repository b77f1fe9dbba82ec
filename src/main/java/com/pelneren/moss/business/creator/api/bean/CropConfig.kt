/*
 * Holds an optional target size and the crop aspect ratio as two floats. When no ratio is passed,
 * the default arguments derive it from width and height reduced by their greatest common divisor,
 * or use 1:1 if either size is missing. Nullable sizes go into the parcel behind a 0/1 presence
 * int.
 */
package com.pelneren.moss.business.creator.api.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CropConfig(
    val targetWidth: Int? = null,
    val targetHeight: Int? = null,
    val aspectRatioX: Float = calcAspectRatioX(targetWidth, targetHeight),
    val aspectRatioY: Float = calcAspectRatioY(targetWidth, targetHeight),
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (targetWidth == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(targetWidth)
        }
        if (targetHeight == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(targetHeight)
        }
        dest.writeFloat(aspectRatioX)
        dest.writeFloat(aspectRatioY)
    }

    companion object CREATOR : Parcelable.Creator<CropConfig> {
        /**
         * 根据宽高计算裁剪的X轴比例
         */
        private fun calcAspectRatioX(width: Int?, height: Int?): Float {
            if (width == null || height == null) {
                return 1f
            }
            // For 1920 by 1080 the divisor is 120, which gives 16 here and 9 in calcAspectRatioY.
            val gcd = gcd(width, height)
            return (width / gcd).toFloat()
        }

        /**
         * 根据宽高计算裁剪的Y轴比例
         */
        private fun calcAspectRatioY(width: Int?, height: Int?): Float {
            if (width == null || height == null) {
                return 1f
            }
            val gcd = gcd(width, height)
            return (height / gcd).toFloat()
        }

        /**
         * 求最大公约数
         */
        fun gcd(a: Int, b: Int): Int {
            return if (b == 0) {
                a
            } else {
                // Euclid's algorithm: gcd(1920, 1080) steps through (1080, 840), (840, 240) and
                // (240, 120) to (120, 0), then returns 120.
                gcd(b, a % b)
            }
        }

        /**
         * The stored ratios are passed explicitly, so nothing is recalculated on read.
         */
        override fun createFromParcel(parcel: Parcel): CropConfig {
            return CropConfig(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readFloat(),
                parcel.readFloat(),
            )
        }

        override fun newArray(size: Int): Array<CropConfig?> = arrayOfNulls(size)
    }
}
