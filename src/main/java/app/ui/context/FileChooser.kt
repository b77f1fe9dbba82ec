/*
 * File-picking contract. registerChooseFileContext is a Fragment extension, so the implementer is
 * handed the fragment to register on.
 */
package app.ui.context

import android.net.Uri
import androidx.fragment.app.Fragment

/**
 * Picks files with the system picker for a fragment: registered once with the MIME types taken,
 * then asked for up to a number of files.
 */
interface FileChooser {
    fun chooseFile(limit: Int = 1, callback: (List<Uri>) -> Unit)

    /**
     * filterTypes may be null, and multiple defaults to true.
     */
    fun Fragment.registerChooseFileContext(filterTypes: List<String>?, multiple: Boolean = true)
}
