/*
 * Holds the content of a bottom info dialog in one of three MimeTypeSpec styles and copies it
 * across a Parcel by hand. The three factory methods fix the style and decide which optional
 * fields can be filled. CREATOR reads the fields in the same order writeToParcel writes them, so
 * the two must always change together. The token getters give fixed dp sizes as pixels and compute
 * them again on every read.
 */
package com.pelneren.moss.common.ui.dialog.info

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep
import app.ui.util.DisplayUtils
import style.MimeTypeSpec

/**
 * 底部信息弹窗数据模型
 *
 * 支持三种样式：
 * 1. 仅文本弹窗 - 标题、正文、链接、[按钮文案]
 * 2. 图片在顶部 - 图片、标题、正文、链接、[按钮文案]
 * 3. 图片在中部 - 图片、正文、链接、[按钮文案]
 */
@Keep
data class BottomInfoDialogData(
    val style: MimeTypeSpec,
    val title: String? = null,
    val content: CharSequence,
    val imageUrl: String? = null,
    val actionText: String? = null,
    val primaryButtonText: String? = null,
    val secondaryButtonText: String? = null
) : Parcelable {

    companion object {
        /**
         * Builds the text-only style, so imageUrl is left at its null default and only the title,
         * text and button fields are set.
         */
        fun createOnlyText(
            title: String,
            content: CharSequence,
            actionText: String? = null,
            primaryButtonText: String? = null,
            secondaryButtonText: String? = null,
        ): BottomInfoDialogData {
            return BottomInfoDialogData(
                style = MimeTypeSpec.ONLY_TEXT,
                title = title,
                content = content,
                actionText = actionText,
                primaryButtonText = primaryButtonText,
                secondaryButtonText = secondaryButtonText
            )
        }

        /**
         * Builds the image-on-top style, which is the only factory that takes both a title and an
         * imageUrl; imageUrl may still be null.
         */
        fun createImageTop(
            title: String,
            content: CharSequence,
            imageUrl: String? = null,
            actionText: String? = null,
            primaryButtonText: String? = null,
            secondaryButtonText: String? = null,
        ): BottomInfoDialogData {
            return BottomInfoDialogData(
                style = MimeTypeSpec.IMG_TOP,
                title = title,
                content = content,
                imageUrl = imageUrl,
                actionText = actionText,
                primaryButtonText = primaryButtonText,
                secondaryButtonText = secondaryButtonText
            )
        }

        /**
         * Builds the image-in-the-middle style, which has no title parameter, so title is always
         * null for this style.
         */
        fun createImageMiddle(
            content: CharSequence,
            imageUrl: String? = null,
            actionText: String? = null,
            primaryButtonText: String? = null,
            secondaryButtonText: String? = null,
        ): BottomInfoDialogData {
            return BottomInfoDialogData(
                style = MimeTypeSpec.IMG_MIDDLE,
                title = null,
                content = content,
                imageUrl = imageUrl,
                actionText = actionText,
                primaryButtonText = primaryButtonText,
                secondaryButtonText = secondaryButtonText
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<BottomInfoDialogData> {
            override fun createFromParcel(parcel: Parcel): BottomInfoDialogData {
                // Reads in exactly the order writeToParcel wrote: style name, title, content,
                // imageUrl, actionText, primary text, secondary text. The style string is forced
                // non-null with !!, so a parcel without it throws instead of returning data.
                return BottomInfoDialogData(
                    style = MimeTypeSpec.valueOf(parcel.readString()!!),
                    title = parcel.readString(),
                    content = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                    imageUrl = parcel.readString(),
                    actionText = parcel.readString(),
                    primaryButtonText = parcel.readString(),
                    secondaryButtonText = parcel.readString()
                )
            }

            // Supplies an empty array when Android unparcels arrays of this type.
            override fun newArray(size: Int): Array<BottomInfoDialogData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0 because the parcel carries only strings and text, with no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * The style is written by its name so valueOf can restore it on the other side. Null optional
     * strings are written as null and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(style.name)
        parcel.writeString(title)
        // The content goes through TextUtils rather than writeString so that a CharSequence is
        // written with its supported spans and not as a plain string.
        TextUtils.writeToParcel(content, parcel, flags)
        parcel.writeString(imageUrl)
        parcel.writeString(actionText)
        parcel.writeString(primaryButtonText)
        parcel.writeString(secondaryButtonText)
    }

    // 布局尺寸，dp 转 px
    val tokenOneNinetySeven: Int
        get() = DisplayUtils.intDpToPx(197)

    /**
     * Like the other token getters, this calls DisplayUtils again on each read instead of caching
     * the result, so it follows the current display density.
     */
    val tokenTwenty: Int
        get() = DisplayUtils.intDpToPx(20)

    val tokenEight: Int
        get() = DisplayUtils.intDpToPx(8)

    val tokenZero: Int
        get() = DisplayUtils.intDpToPx(0)

    val tokenTwoTwenty: Int
        get() = DisplayUtils.intDpToPx(220)

    val tokenSixteen: Int
        get() = DisplayUtils.intDpToPx(16)

}
