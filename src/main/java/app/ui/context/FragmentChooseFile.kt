/*
 * Runs one system document pick per call. Each call registers a fresh launcher on the hosting
 * activity's result registry and hands back the picked list, trimmed to limit.
 */
package app.ui.context

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/**
 * Opens the system document picker for files of [mimeTypes] and hands at most [limit] of the picked
 * ones to [callback] (an empty list when the user backs out). The launcher is registered with the
 * activity for this one pick, so it may be called at any time while the fragment is attached.
 */
fun Fragment.chooseFile(mimeTypes: List<String> = listOf("image/*"), limit: Int = 1, callback: (List<Uri>) -> Unit) {
    // launcher is declared before the register call so that the result lambda can refer to it and
    // unregister itself.
    var launcher: ActivityResultLauncher<Array<String>>? = null
    // The key combines the fragment's identity hash with the current nanosecond time, so two picks
    // started from the same fragment do not share a key.
    launcher = requireActivity().activityResultRegistry.register(
        "chooseFile:" + System.identityHashCode(this) + ":" + System.nanoTime(),
        ActivityResultContracts.OpenMultipleDocuments(),
    ) { uris ->
        launcher?.unregister()
        // take keeps the first limit entries. With limit 1 and three files picked, only the first
        // reaches callback; a limit of 0 passes an empty list.
        callback(uris.take(limit))
    }
    launcher.launch(mimeTypes.toTypedArray())
}
