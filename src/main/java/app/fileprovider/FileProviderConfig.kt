/*
 * Pairs a FileProvider authority with a root directory, and turns a file into a content Uri for
 * that authority.
 */
package app.fileprovider

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * The FileProvider through which shared files are handed to other apps: its [authority] and the
 * directory ([root]) that share files are written to.
 */
data class FileProviderConfig(
    val authority: String,
    val root: File,
) {
    /**
     * This is another name for root and always returns the same directory.
     */
    val cacheDir: File get() = root

    /** A content Uri for [file], or null when the provider does not cover the file. */
    fun toUri(context: Context, file: File): Uri? {
        // getUriForFile throws IllegalArgumentException for a file outside the provider's
        // configured paths; that case becomes null here.
        return try {
            FileProvider.getUriForFile(context, authority, file)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
