/*
 * A parcelable record of an uploaded file's id, storage path and optional cover URL.
 */
package com.pelneren.moss.business.creator.api.bean.trim

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UploadedMedia(
    val fileId: String,
    val ossPath: String,
    val coverUrl: String? = null
) : Parcelable
