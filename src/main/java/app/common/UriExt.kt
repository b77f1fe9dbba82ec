/*
 * A uri with any scheme is judged by that scheme alone; a scheme-less one such as /data/a.jpg
 * counts as local when its path starts with /.
 */
package app.common

import android.content.ContentResolver
import android.net.Uri

/** True for a uri on this device (a file, a content provider's or a resource); null for none. */
fun isLocalUri(uri: Uri?): Boolean? = uri?.scheme?.let {
    it == ContentResolver.SCHEME_FILE || it == ContentResolver.SCHEME_CONTENT || it == ContentResolver.SCHEME_ANDROID_RESOURCE
} ?: uri?.path?.startsWith("/")
