/*
 * Mutable holder for an optional DownloadClient, empty by default.
 */
package app.offline

import app.download2.DownloadClient

class InfoHolder(
        var info: DownloadClient? = null
)
