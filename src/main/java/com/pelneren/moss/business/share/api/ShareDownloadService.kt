/*
 * Downloads the given video urls on behalf of a fragment and returns a Deferred list of the saved
 * items' Uri.
 */
package com.pelneren.moss.business.share.api

import android.net.Uri
import androidx.fragment.app.Fragment
import kotlinx.coroutines.Deferred

/** Downloads shared videos into the album from a share panel; the result holds the saved items. */
interface ShareDownloadService {
    fun downloadVideos(fragment: Fragment, urls: List<String>): Deferred<List<Uri>>
}
