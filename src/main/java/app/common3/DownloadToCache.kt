package app.common3

import android.content.Context
import android.net.Uri
import app.creator.util.RemoteMediaCache
import kotlinx.coroutines.CoroutineScope

/** Downloads [url] into the app's media cache (one file a URL) and gives the file's Uri; null when the download fails. */
@Suppress("UnusedReceiverParameter")
suspend fun CoroutineScope.downloadToCache(context: Context, url: String): Uri? =
    RemoteMediaCache.download(context, url)?.let { Uri.fromFile(it) }
