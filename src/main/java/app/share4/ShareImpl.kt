/*
 * Implements the share API by passing panel creation, panel display, chat list binding and image
 * saving straight to shared helpers, and builds video and audio share links itself. For links, the
 * entrance scene decides the source. "featured" and "search" scenes build the URL locally from the
 * settings prefix. Every other scene fetches a share ID from the repository on the background
 * dispatcher. Both paths then add the same query parameters. A failed fetch gives an empty result
 * instead of throwing.
 */
package app.share4

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.business.share.api.ImmutableShareEventParamsModel
import com.pelneren.moss.business.share.api.ShareApi
import com.pelneren.moss.business.share.api.ShareContentGenerator
import com.pelneren.moss.business.share.api.SharePanelSetting
import com.pelneren.moss.common.ui.dialog.LoadingDialogView
import annotations.ComponentBinding
import app.network.response.isSuccessWithData
import app.network.response.requireData
import app.paging.BaseFragment
import app.share.ShareItemUtils
import app.share.ShareVideoUtil
import share.action.ShareChatRVBinder
import share.event.ShareUrlResult
import share.repo.ShareRepo
import network.NetworkManager
import kotlinx.coroutines.Deferred
import share.dialog.ShareDialogs
import app.executor.AppDispatchers
import annotations.ClaymoreServiceLoader
import kotlinx.coroutines.withContext

@ComponentBinding(ShareApi::class)
class ShareImpl : ShareApi {

  override fun createSharePanelSetting(
    isToChat: Boolean,
    contentGenerator: ShareContentGenerator,
    eventPramsModel: ImmutableShareEventParamsModel,
    shareContentType: String
  ): SharePanelSetting {
    return ShareItemUtils.createShareSheet(
      isToChat,
      contentGenerator,
      eventPramsModel,
      shareContentType
    )
  }

  override fun showSharePanel(
    sharePanelSetting: SharePanelSetting,
    fragmentManager: FragmentManager,
    eventParamsModel: ImmutableShareEventParamsModel
  ) {
    ShareDialogs.show(sharePanelSetting, fragmentManager, eventParamsModel)
  }

  /**
   * Builds the video link and its ID. For "featured" or "search" the ID is videoId and no request
   * is made. Otherwise a successful ShareRepo.shareVideo response gives baseUrl +
   * "/share/ai-video/" + shareID, and shareID becomes the ID.
   */
  override suspend fun generateShareVideoUrl(
    videoId: String,
    entranceScene: String?,
    sharerName: String?
  ): ShareUrlResult {
    val sharePathPrefix =
      ClaymoreServiceLoader.loadFirst(SettingApi::class.java).getAppSetting().sharePathPrefix
    // Example: videoId "v1" with scene "search" gives baseUrl + sharePathPrefix + "/v1" and ID
    // "v1". A null scene is not in the list, so it takes the request path.
    val (url, idValue) = if (entranceScene in listOf("featured", "search")) {
      NetworkManager.baseUrl + sharePathPrefix + "/$videoId" to videoId
    } else {
      withContext(AppDispatchers.background()) {
        val response = ShareRepo.shareVideo(videoId)
        if (response.isSuccessWithData()) {
          NetworkManager.baseUrl + "/share/ai-video/" + response.requireData().shareID to response.requireData().shareID
        } else {
          "" to ""
        }
      }
    }
    // A failed response leaves both values empty, so the method returns ("", "") before parsing.
    // Callers must treat an empty URL as failure.
    if (url.isEmpty()) {
      return ShareUrlResult("", "")
    }
    // "source-scene=shared" is always added. "userName" is added only for a non-blank sharerName.
    // Uri.Builder encodes both values.
    val uriBuilder = Uri.parse(url).buildUpon()
      .appendQueryParameter("source-scene", "shared")
    if (!sharerName.isNullOrBlank()) {
      uriBuilder.appendQueryParameter("userName", sharerName)
    }
    return ShareUrlResult(uriBuilder.build().toString(), idValue)
  }


  /**
   * Works the same way as generateShareVideoUrl, but the fetched link uses "/share/ai-audio/". It
   * also requests the share ID through ShareRepo.shareVideo with the same videoId.
   */
  override suspend fun generateShareAudioUrl(
    videoId: String,
    entranceScene: String?,
    sharerName: String?
  ): ShareUrlResult {
    val sharePathPrefix =
      ClaymoreServiceLoader.loadFirst(SettingApi::class.java).getAppSetting().sharePathPrefix

    val (url, idValue) = if (entranceScene in listOf("featured", "search")) {
      (NetworkManager.baseUrl + sharePathPrefix + "/$videoId" to videoId)
    } else {
      withContext(AppDispatchers.background()) {
        val response = ShareRepo.shareVideo(videoId)
        if (response.isSuccessWithData()) {
          NetworkManager.baseUrl + "/share/ai-audio/" + response.requireData().shareID to response.requireData().shareID
        } else {
          "" to ""
        }
      }
    }

    if (url.isEmpty()) {
      return ShareUrlResult("", "")
    }

    val uriBuilder = Uri.parse(url).buildUpon()
      .appendQueryParameter("source-scene", "shared")
    if (!sharerName.isNullOrBlank()) {
      uriBuilder.appendQueryParameter("userName", sharerName)
    }
    return ShareUrlResult(uriBuilder.build().toString(), idValue)
  }

  override fun bindShareList(
    activity: FragmentActivity,
    recyclerView: RecyclerView,
    contentGenerator: ShareContentGenerator,
    defaultShareContentType: String,
    immutableShareEventParamsModel: ImmutableShareEventParamsModel,
    itemClickable: () -> Boolean,
    exitFunc: () -> Unit
  ) {
    ShareChatRVBinder().bindShareList(
      activity,
      recyclerView,
      contentGenerator,
      defaultShareContentType,
      immutableShareEventParamsModel,
      itemClickable,
      exitFunc
    )
  }

  override fun saveImagesInDialog(
    fragment: LoadingDialogView,
    urls: List<String>
  ): Deferred<List<Uri>> {
    // Returns the helper's Deferred unchanged. The caller awaits it to get the saved image Uris.
    return ShareVideoUtil.saveImagesInDialog(fragment, urls)
  }

  override fun saveImagesInPage(
    fragment: BaseFragment,
    urls: List<String>
  ): Deferred<List<Uri>> {
    return ShareVideoUtil.saveImagesInPage(fragment, urls)
  }
}
