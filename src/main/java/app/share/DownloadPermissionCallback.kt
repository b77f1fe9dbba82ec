/*
 * Handles the storage permission result for a fragment-hosted save: any denial ends it with an
 * empty result, otherwise DownloadAndSaveCoroutine runs. fragment only lends its lifecycle scope,
 * so the download is cancelled with that lifecycle, while hostFragment shows the loading and gates
 * each download.
 */
package app.share

import android.content.pm.PackageManager
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import app.paging.BaseFragment
import app.ui.context.PermissionResultListener
import com.pelneren.moss.business.share.impl.R
import com.pelneren.moss.common.util.ResourceUtils
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

class DownloadPermissionCallback(
    private val fragment: BaseFragment,
    private val hostFragment: BaseFragment,
    private val deferred: CompletableDeferred<List<Uri>>,
    private val names: List<String>
) : PermissionResultListener {

    override fun onPermissionResult(permissions: Array<out String>, grantResults: IntArray) {
        // An empty grantResults array passes this loop and the download still starts.
        grantResults.forEach {
            if (it != PackageManager.PERMISSION_GRANTED) {
                ResourceUtils.showToast(R.string.storage_permission_toast)
                // Returns on the first denial with an empty result, so an awaiting caller hears
                // that nothing was saved.
                deferred.complete(emptyList())
                return
            }
        }

        fragment.lifecycleScope.launch {
            DownloadAndSaveCoroutine(hostFragment, deferred, names).invoke(this)
        }
    }
}
