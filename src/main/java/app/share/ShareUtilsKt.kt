package app.share

import account.runOrNull
import android.net.Uri
import com.pelneren.moss.business.share.api.ShareType
import com.pelneren.moss.business.share.api.ShareUrl

/**
 * This file contains util functions for share.
 */

/**
 * Get share link with source-media appended, falling back to the plain link.
 *
 * @receiver ShareUrl
 * @param shareType share type
 */
fun ShareUrl.getShareLink(shareType: ShareType): String {
    // Any failure building the tracked link falls back to the untouched content.url.
    return runOrNull {
        buildTrackedUrl(shareType)
    } ?: content.link
}


private fun ShareUrl.buildTrackedUrl(type: ShareType): String {
    val url = Uri.parse(content.link)
    return url.buildUpon()
        .appendQueryParameter(
            "source-media",
            "share_${type.trackName()}"
        ).build().toString()
}


/**
 * Build share text. add mention if need.
 *
 * @receiver ShareUrl
 * @param shareType share type
 */
fun ShareUrl.buildShareText(shareType: ShareType): String {
    val mention = when (shareType) {
        ShareType.TWITTER, ShareType.DISCORD -> "@Example_App"
        ShareType.TIKTOK, ShareType.INS -> "@exampleapp_official"
        else -> null
    }.let {
        // A found mention gets a leading space; otherwise nothing is appended, e.g. "#ExampleApp
        // Title @Example_App" vs "#ExampleApp Title".
        if (it != null) " $it" else ""
    }
    return "#ExampleApp ${content.title}$mention"
}
