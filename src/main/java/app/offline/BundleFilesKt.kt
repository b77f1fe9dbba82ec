/*
 * Maps a PelreLorInfo to its local files and checks downloaded archives. Extracted bundles live in
 * filesDir/kama/name_version, while archives and patches live in filesDir/kama_cache/zip/name,
 * with the archive named by its expected MD5. verifyDownloadedBundle hashes the whole file in
 * memory and deletes it on a mismatch or an error.
 */
package app.offline

import app.base.getApplication
import app.base.getLogger
import java.io.File
import java.io.FileInputStream
import java.math.BigInteger
import java.security.MessageDigest

const val kamaDirName = "kama"
const val kamaCacheDirName = "kama_cache"
const val zipDirName = "zip"
const val patchFileName = "patch.zip"
const val offlinePackageFileName = "offline_package.json"

/**
 * Unversioned path, read only by moveBundleDir as the directory to rename.
 */
private fun PelreLorInfo.getBundleDir(): File {
    return File(getApplication().filesDir, "$kamaDirName/${bundleName}")
}

fun PelreLorInfo.isBundleDirPresent(): Boolean {
    return getBundleVersionDir().exists()
}

fun PelreLorInfo.getBundleVersionDir(): File {
    // For name home and version 3 this gives kama/home_3, and a null part is written as null.
    return File(getApplication().filesDir, "$kamaDirName/${bundleName}_${bundleVersion}")
}

fun PelreLorInfo.getBundleFile(key: String): File {
    return File(getBundleVersionDir(), key)
}

private fun PelreLorInfo.getBundleZipDir(): File {
    return File(getApplication().filesDir, "$kamaCacheDirName/$zipDirName/${bundleName}")
}

fun PelreLorInfo.getBundleZipFile(): File {
    return File(getBundleZipDir(), "$bundleMd5.zip")
}

fun PelreLorInfo.verifyMd5(zipFile: File): Boolean {
    if (!zipFile.exists()) {
        return false
    }

    val md5 = md5Hex(FileInputStream(zipFile).use { it.readBytes() })

    if (bundleMd5 != md5) {
        getLogger().e("BundleManager", "checkMD5: $bundleMd5 != $md5")
    }

    return bundleMd5 == md5
}

/**
 * Returns true only for an existing archive whose hash matches; a mismatch or exception deletes
 * the file.
 */
fun PelreLorInfo.verifyDownloadedBundle(): Boolean {
    val file = getBundleZipFile()
    if (file.exists()) {
        try {
            if (!verifyMd5(file)) {
                getLogger().e("BundleManager", "downloadKamaFile: md5 check failed. $this")
                file.delete()
            } else {
                return true
            }
        } catch (_e: Exception) {
            try {
                file.delete()
            } catch (_e: Exception) {
            }
        }
    }
    return false
}

/**
 * Returns an empty string when the file is missing or cannot be read.
 */
fun PelreLorInfo.computeFileMd5(zipFile: File): String {
    if (!zipFile.exists()) {
        return ""
    } else {
        return runCatching {
            FileInputStream(zipFile).use { md5Hex(it.readBytes()) }
        }.getOrElse {
            ""
        }
    }
}

private fun md5Hex(bytes: ByteArray): String {
    val md = MessageDigest.getInstance("MD5")
    val digest = md.digest(bytes)
    val bigInt = BigInteger(1, digest)
    // Signum 1 keeps the digest positive, and padding restores the leading zeros that BigInteger
    // drops.
    return bigInt.toString(16).padStart(32, '0')
}

fun PelreLorInfo.isNewerVersion(other: PelreLorInfo?): Boolean {
    if (other == null)
        return true

    val bv1 = bundleVersion ?: 0
    val bv2 = other.bundleVersion ?: 0

    // True only when this version is strictly greater, with null versions counted as 0, so 3
    // against 3 gives false.
    return !(bv1 <= bv2)
}

// Renames the unversioned bundle directory to its versioned name.
fun PelreLorInfo.moveBundleDir() {
    // Rename failures are ignored, so the old directory may remain.
    getBundleDir().takeIf { it.exists() }?.let { old ->
        runCatching {
            old.renameTo(getBundleVersionDir())
        }
    }
}

fun PelreLorInfo.getPatchZipFile(): File {
    return File(getBundleZipDir(), patchFileName)
}
