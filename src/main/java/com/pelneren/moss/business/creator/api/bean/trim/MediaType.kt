/*
 * A sealed, parcelable choice between video and audio media, each with a cover URL that defaults
 * to empty.
 */
package com.pelneren.moss.business.creator.api.bean.trim

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class MediaType : Parcelable {

    @Parcelize
    data class Video(val coverUrl: String = "") : MediaType()

    @Parcelize
    data class Audio(val coverUrl: String = "") : MediaType()
}
