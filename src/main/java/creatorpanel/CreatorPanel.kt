package creatorpanel

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.status.CreateScene
import app.status.CreateType
import app.status.PreviewMediaItem
import com.pelneren.moss.business.creator.api.bean.CreateInitParam
import com.pelneren.moss.business.creator.api.bean.NativeMedia
import com.pelneren.moss.business.creator.api.bean.SelectImageParam
import com.pelneren.moss.business.creator.api.bean.trim.MediaTrimParam
import com.pelneren.moss.business.creator.api.bean.trim.MediaTrimResult
import com.pelneren.moss.common.bean.video.Feed
import com.pelneren.moss.common.bean.video.OriginFileBean
import com.pelneren.moss.common.model.event.EventModel
import upload.MediaUploader

/**
 * The creation panel: starts the creator page for a type, an init param or a feed, and the media
 * picking, trimming and preview screens around it. CreatorPanelDefault implements it.
 */
interface CreatorPanel {
    fun startCreate(createType: CreateType, activity: FragmentActivity, eventModel: EventModel? = null, path: String? = null, callback: (() -> Unit)? = null)

    fun startCreateInit(activity: FragmentActivity, createParam: CreateInitParam, eventModel: EventModel? = null, callback: (() -> Unit)? = null)

    fun startCreateFromFeed(activity: FragmentActivity, feed: Feed, createScene: CreateScene, createType: CreateType? = null, path: String? = null, eventModel: EventModel? = null, callback: (() -> Unit)? = null)

    fun dismiss(context: Context, eventModel: EventModel? = null)

    fun release()

    fun trimMedia(activity: FragmentActivity, param: MediaTrimParam, trimDelegate: MediaUploader? = null, onResult: (MediaTrimResult) -> Unit)

    fun openPreview(context: Activity, previewUrl: String? = null, coverUrl: String? = null, previewType: Int, creationTypeId: Int? = null)

    fun openMediaList(context: Activity, list: List<PreviewMediaItem>, startIndex: Int)

    fun uploadFiles(context: Context, type: Int, list: List<OriginFileBean>)

    suspend fun getPendingCount(): Int?

    suspend fun loadAccountInfo(): Pair<String, String?>?

    suspend fun checkEnabled(): Boolean?

    fun selectImages(context: Context, maxCount: Int, nativeMedia: List<NativeMedia>, option: SelectImageParam)
}
