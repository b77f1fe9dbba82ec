/*
 * Fills an Intent with text, an image or a video from a ShareContent and launches it through a
 * chooser or a messaging app, returning a ShareResult. shareViaIntent picks a filler by the item's
 * ShareType2. Each filler changes the shared intent and reports whether it could. A false result
 * ends the share with INTENT_SHARE_ERROR before anything is launched. shareWithSms sends text
 * straight away, but first resolves an image or video URI inside withContext(getTracker()).
 */
package app.media2

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import app.config.FileProviderConfig
import app.core.getTracker
import app.share3.ShareContent
import app.share3.ShareItem
import kotlinx.coroutines.withContext
import share.ShareType2
import share2.ShareErrorCode
import share2.ShareResult

fun Activity.putImageExtra(
    intent: Intent,
    fileProviderConfig: FileProviderConfig,
    content: ShareContent
): Boolean {
    // Only the first image is shared. It returns false when there are no images or toUri gives
    // null.
    content.images?.firstOrNull()?.let { image ->
        image.toUri(this)?.let { uri ->
            intent.apply {
                action = Intent.ACTION_SEND
                type = "image/*"
                putExtra(Intent.EXTRA_STREAM, uri)
                // Lets the receiving app read the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            return true
        }
    }
    return false
}

fun putTextExtra(
    intent: Intent,
    content: ShareContent,
): Boolean {
    intent.type = "text/plain"
    // Joins the non-blank title, subtitle and link with single spaces. For example, title "Hi", a
    // blank subtitle and link "u" give "Hi u".
    val text = buildString {
        append(content.title?.takeIf { it.isNotBlank() } ?: "")
        content.subtitle?.takeIf { it.isNotBlank() }?.let {
            // This checks the builder itself, so no space is added before the first part.
            if (isNotEmpty()) {
                append(" ")
            }
            append(it)
        }
        content.link?.takeIf { it.isNotBlank() }?.let {
            if (isNotEmpty()) {
                append(" ")
            }
            append(it)
        }
    }
    intent.putExtra(Intent.EXTRA_TEXT, text)
    // Always succeeds, even when every part is blank and the text is empty.
    return true
}

fun Context.putVideoExtra(
    intent: Intent,
    content: ShareContent,
    fileProviderConfig: FileProviderConfig,
): Boolean {
    // Only the first video is shared. It returns false when there is none, when toFile gives null,
    // or when getUriForFile throws, for example for a file outside the provider's configured
    // paths.
    content.videos?.firstOrNull()?.let { video ->
        video.toFile(this, fileProviderConfig.folder)?.let { file ->
            try {
                val uri = FileProvider.getUriForFile(
                    this,
                    fileProviderConfig.authority,
                    file
                )
                intent.apply {
                    type = "video/*"
                    putExtra(Intent.EXTRA_STREAM, uri)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                return true
            } catch (_: Exception) {
            }
        }
    }
    return false
}

fun shareViaIntent(
    activity: Activity,
    packageName: String?,
    data: ShareItem,
    fileProviderConfig: FileProviderConfig,
    downloadBeforeShare: Boolean = true,
): ShareResult {
    val intent = Intent(Intent.ACTION_SEND)
    val success = when (data.mimeType) {
        ShareType2.Link, ShareType2.TextPlain -> {
            putTextExtra(intent, data.content)
        }

        ShareType2.Image -> {
            activity.putImageExtra(intent, fileProviderConfig, data.content)
        }

        // Videos are shared as a file only when downloadBeforeShare is set, otherwise as text
        ShareType2.Video -> {
            if (downloadBeforeShare) {
                activity.putVideoExtra(intent, data.content, fileProviderConfig)
            } else {
                putTextExtra(intent, data.content)
            }
        }

        // Files are not supported, so this always ends in INTENT_SHARE_ERROR.
        ShareType2.File -> {
            false
        }
    }
    if (!success) {
        return ShareResult.failure(ShareErrorCode.INTENT_SHARE_ERROR, "create intent error")
    }

    return try {
        // A null packageName leaves the intent open to any matching app.
        intent.setPackage(packageName)
        activity.startActivity(Intent.createChooser(intent, "Share via"))
        ShareResult.success()
    } catch (e: Exception) {
        ShareResult.failure(ShareErrorCode.INTENT_SHARE_ERROR, e.message)
    }

}

suspend fun shareWithSms(activity: Activity, data: ShareItem): ShareResult {
    val content = data.content
    val mimeType = data.mimeType
    val uri = when (mimeType) {
        ShareType2.Link, ShareType2.TextPlain -> {
            // The parts are joined with no separator, unlike putTextExtra. For example, title "A"
            // and link "u" give "Au".
            val text = "${content.title ?: ""}" + (content.subtitle ?: "") + (content.link ?: "")
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                // The smsto: scheme with ACTION_SENDTO targets messaging apps, which read the text
                // from the sms_body extra.
                setData("smsto:".toUri())
                putExtra("sms_body", text)
            }
            if (activity.isActivityAlive) {
                activity.takeIf { it.isActivityAlive }?.startActivity(intent)
                return ShareResult.success()
            } else return ShareResult.failure(ShareErrorCode.UNKNOWN)
        }

        ShareType2.Image -> withContext(getTracker()) {
            content.images?.firstOrNull()?.toUri(activity)
        }

        ShareType2.Video -> withContext(getTracker()) {
            content.videos?.firstOrNull()?.toUri(activity)
        }

        else -> {
            return ShareResult.failure(ShareErrorCode.UNKNOWN)
        }
    }
    // Only Image and Video reach this point; every other type has already returned.
    val type = if (mimeType == ShareType2.Image) "image/*" else "video/*"
    uri?.let {
        val intent = Intent(Intent.ACTION_SEND).apply {
            setDataAndType("smsto:".toUri(), type)
            putExtra(Intent.EXTRA_STREAM, uri)
        }
        if (activity.isActivityAlive) {
            activity.takeIf { it.isActivityAlive }?.startActivity(intent)
            return ShareResult.success()
        }
    }

    // Reached when no media URI was found or the activity is no longer alive.
    return ShareResult.failure(ShareErrorCode.UNKNOWN)
}
