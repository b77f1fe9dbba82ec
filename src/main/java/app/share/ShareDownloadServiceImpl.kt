/*
 * Chooses how to save shared videos by the runtime type of the fragment it is given. A
 * LoadingDialogView goes through the dialog path of ShareVideoUtil and a BaseFragment through the
 * page path. Any other fragment gets an already completed empty list, so a caller awaiting the
 * Deferred is not left waiting.
 */
package app.share

import android.net.Uri
import androidx.fragment.app.Fragment
import annotations.ComponentBinding
import app.paging.BaseFragment
import com.pelneren.moss.business.share.api.ShareDownloadService
import com.pelneren.moss.common.ui.dialog.LoadingDialogView
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/** Saves the videos into the album from the page or dialog that the share panel belongs to. */
@ComponentBinding(ShareDownloadService::class)
class ShareDownloadServiceImpl : ShareDownloadService {
    /**
     * The LoadingDialogView branch is tested first, so a fragment matching both types would take
     * the dialog path.
     */
    override fun downloadVideos(fragment: Fragment, urls: List<String>): Deferred<List<Uri>> = when (fragment) {
        is LoadingDialogView -> ShareVideoUtil.saveImagesInDialog(fragment, urls)
        is BaseFragment -> ShareVideoUtil.saveImagesInPage(fragment, urls)
        else -> CompletableDeferred(emptyList())
    }
}
