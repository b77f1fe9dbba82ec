package app.common3

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import app.log2.Logger

object MediaRetrieverExt {
    /** Points [retriever] at [uri]; false when the source cannot be opened. */
    fun setSafeDataSourceUri(retriever: MediaMetadataRetriever, context: Context, uri: Uri): Boolean = try {
        if (uri.scheme == null || uri.scheme == "file") retriever.setDataSource(uri.path) else retriever.setDataSource(context, uri)
        true
    } catch (e: Exception) {
        Logger.logWarn("MediaRetrieverExt") { "setDataSource failed: uri=$uri, ${e.message}" }
        false
    }
}
