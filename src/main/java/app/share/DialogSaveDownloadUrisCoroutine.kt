/*
 * Downloads each name in order into the album via ShareVideoUtil, collecting one possibly null URI
 * per attempt.
 */
package app.share

import android.net.Uri
import com.pelneren.moss.common.ui.dialog.LoadingDialogView
import com.pelneren.moss.common.util.isFragmentActive
import com.pelneren.moss.common.util.isValidUrl
import kotlinx.coroutines.CoroutineScope

class DialogSaveDownloadUrisCoroutine(val names: List<String>, val dialog: LoadingDialogView) {

    suspend operator fun invoke(scope: CoroutineScope): List<Uri?> {
        val uris = arrayListOf<Uri?>()

        // The dialog is rechecked for each name, so once it is inactive the rest are skipped;
        // skipped or invalid names add no entry, so the result can be shorter than names.
        names.forEach { name ->
            if (dialog.isFragmentActive() && name.isValidUrl()) {
                val ext = name.substringAfterLast(".")
                uris.add(
                    ShareVideoUtil.downloadToAlbum(
                        dialog.requireContext(),
                        name,
                        "vidsave_${System.currentTimeMillis() / 1000}.${ext}"
                    )
                )
            }
        }

        return uris
    }
}
