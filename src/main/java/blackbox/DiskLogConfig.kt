/*
 * Immutable holder of an app version, a cache directory and encryption key and IV strings.
 */
package blackbox

import java.io.File

data class DiskLogConfig(
    val appVersion: String,
    val cacheDir: File,
    val encryptKey16: String,
    val encryptIV16: String,
)
