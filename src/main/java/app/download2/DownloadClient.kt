package app.download2

import androidx.annotation.WorkerThread
import app.offline.PelreLorInfo
import app.offline.PelreLorMeta
import okhttp3.ResponseBody

/**
 * This is the source of offline bundles. It limits concurrent downloads, names the bundles that
 * must come from the assets, resolves metadata into infos and fetches raw downloads.
 */
interface DownloadClient {
    /**
     * How many bundles may download at once
     */
    val limit: Int

    /**
     * Whether the bundle must be served from the packaged assets
     * @param bundleName The resource name
     */
    fun isForceAssetsBundle(bundleName: String): Boolean

    /**
     * Resolve the offline bundle infos for the given items
     * @param bundles The original items
     */
    suspend fun fetchPelreLor(bundles: List<PelreLorMeta>): List<PelreLorInfo>

    /**
     * This returns the raw OkHttp body for one bundle, and whoever receives it must close it to
     * release the connection.
     */
    @WorkerThread
    fun downloadBundle(downloadUrl: String): ResponseBody?

    /**
     * Retrieve the current items
     */
    fun getOfflineBundles(): List<PelreLorInfo>
}
