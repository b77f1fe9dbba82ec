/*
 * Makes a MediaMetadataRetriever for each call, reads the duration key, and releases the retriever
 * in finally, so it is freed whatever the outcome.
 */
package app.media3

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri

/** Reads an audio file's duration from its metadata. */
object AudioDurationExtractor {

    /** [uri] is a file://, content:// uri or an absolute path; 0 when the duration can't be read. */
    fun getAudioDurationMs(context: Context, uri: String): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            // A leading slash means a file path; anything else is parsed as a Uri and opened
            // through the context.
            if (uri.startsWith("/")) retriever.setDataSource(uri) else retriever.setDataSource(context, Uri.parse(uri))
            // A missing or non-numeric duration becomes 0, the same result as a failed read.
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
            0L
        } finally {
            // release can itself throw, and runCatching keeps that from replacing the value
            // already returned.
            runCatching { retriever.release() }
        }
    }
}
