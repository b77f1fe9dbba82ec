/*
 * A mutable record filled in step by step during one bundle download; fields left unset keep zero,
 * false or null.
 */
package app.offline

/**
 * One bundle download as the kama_download_result event reports it. phase is 1 for a patch
 * download and 2 for a full one.
 */
class DownloadReport(val phase: Int) {
    var usePatch: Boolean = false
    var patchRejectionReason: String? = null
    var downloadUrl: String? = null
    var downloadPendingDuration: Long = 0L
    var errorCode: Int = 0
    var errorMessage: String? = null
    var duration: Long = 0L
    var bundleSize: Long = 0L
}
