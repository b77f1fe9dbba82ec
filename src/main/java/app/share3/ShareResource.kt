/*
 * Extension helpers that wrap files, Uris, bitmaps, byte arrays and address strings as image
 * resources, passing the optional ExifInterface through unchanged.
 */
package app.share3

import android.graphics.Bitmap
import android.media.ExifInterface
import android.net.Uri
import app.media2.toUri
import java.io.File

/**
 * 图片资源有两个版本，本地版和网络版
 */
fun File.fromFile(ei: ExifInterface? = null): UriResource {
    // File and Uri both yield UriResource; a file is first converted with toUri.
    return UriResource(this.toUri(), ei)
}

/**
 * Bitmap and byte array both yield BitmapResource, with the unused source left null.
 */
fun Bitmap.fromBitmap(ei: ExifInterface? = null): BitmapResource {
    return BitmapResource(this, null, ei)
}

fun ByteArray.fromBytes(ei: ExifInterface? = null): BitmapResource {
    return BitmapResource(null, this, ei)
}

fun Uri.fromUri(ei: ExifInterface? = null): UriResource {
    return UriResource(this, ei)
}

fun String.fromUrl(ei: ExifInterface? = null): RemoteImageResource {
    return RemoteImageResource(this, ei)
}
