/*
 * Downloads each valid URL name in order into the album while the fragment stays active,
 * collecting one possibly null URI per attempt.
 */
package app.share

import android.net.Uri
import app.paging.BaseFragment
import com.pelneren.moss.common.util.isFragmentActive
import com.pelneren.moss.common.util.isValidUrl
import kotlinx.coroutines.CoroutineScope

class SaveDownloadUrisCoroutine(val names: List<String>, val fragment: BaseFragment) {

    suspend operator fun invoke(scope: CoroutineScope): List<Uri?> {
        val uris = arrayListOf<Uri?>()

        names.forEach { name ->
            if (fragment.isFragmentActive() && name.isValidUrl()) {
                // The extension is the text after the last dot, so a name ending in clip.mp4 gives
                // mp4; at 1234567 ms the saved file is named vidsave_1234.mp4.
                val ext = name.substringAfterLast(".")
                uris.add(
                    ShareVideoUtil.downloadToAlbum(
                        fragment.requireContext(),
                        name,
                        "vidsave_${System.currentTimeMillis() / 1000}.${ext}"
                    )
                )
            }
        }

        return uris
    }
}
