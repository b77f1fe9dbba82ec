/*
 * Handles the storage permission result for a dialog-hosted save: any denial ends it with an empty
 * result, otherwise the download runs. The two dialogs have separate roles: dialog only lends its
 * lifecycle scope, while activeDialog shows the loading and is checked for activity during the
 * download.
 */
package app.share

import android.content.pm.PackageManager
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import app.ui.context.PermissionResultListener
import com.pelneren.moss.common.ui.dialog.LoadingDialogView
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.business.share.impl.R
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

class DialogDownloadPermissionCallback(
    private val dialog: LoadingDialogView,
    private val activeDialog: LoadingDialogView,
    private val deferred: CompletableDeferred<List<Uri>>,
    private val names: List<String>
) : PermissionResultListener {

    override fun onPermissionResult(permissions: Array<out String>, grantResults: IntArray) {
        // An empty grantResults array passes this loop, so the download still starts.
        grantResults.forEach {
            if (it != PackageManager.PERMISSION_GRANTED) {
                ResourceUtils.showToast(R.string.storage_permission_toast)
                // On denial a toast shows and the deferred completes empty: nothing was saved.
                deferred.complete(emptyList())
                return
            }
        }

        dialog.lifecycleScope.launch {
            DialogDownloadAndSaveCoroutine(activeDialog, deferred, names).invoke(this)
        }
    }
}
