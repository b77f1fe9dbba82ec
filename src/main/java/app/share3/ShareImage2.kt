/*
 * Gives share channels one contract for getting an image in whatever form their SDK takes, from a
 * file Uri or gallery entry to decoded pixels or raw bytes. Every conversion takes a Context and
 * returns null when it cannot produce that form.
 */
package app.share3

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import java.io.File

/**
 * An image that a share carries: a bitmap or bytes ([BitmapResource]), a local Uri ([UriResource])
 * or a web address ([RemoteImageResource]); each turns itself into what a channel's SDK takes.
 */
interface ShareImage2 {
    val isEmpty: Boolean

    /** A Uri for the image, writing it into [cacheDir] first when it has no file yet. */
    fun resolveUri(context: Context, cacheDir: File): Uri?

    fun toCacheFile(context: Context, cacheDir: File): File?

    /** Saves the image into the public gallery in [format]. */
    fun toCompressedUri(context: Context, format: Bitmap.CompressFormat): Uri?

    fun decodeBitmap(context: Context): Bitmap?

    fun readBytes(context: Context): ByteArray?
}
