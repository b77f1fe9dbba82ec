/*
 * Defines the creation panel contract, with a callback type for media selection and a small state
 * interface. Implementations must supply the creation starts, release, the two cropper factories
 * and selectImages; every other member has a body. The aliases near the end forward to primary
 * members, so overriding a primary member also changes its alias. The defaults return null, do
 * nothing, or hand back IdleCreateState, the shared ProcessingManager, or the first SettingApi the
 * service loader finds.
 */
package creatorpanel

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.media.MediaItem
import app.panel.PanelState
import notification.processing.ProcessingManager
import app.status.CreateScene
import app.status.CreateType
import app.status.PreviewMediaItem
import app.status.SubjectCropper
import app.upload.UploadFileBean
import com.pelneren.moss.business.creator.api.bean.CreateInitParam
import com.pelneren.moss.business.creator.api.bean.NativeMedia
import com.pelneren.moss.business.creator.api.bean.SelectImageParam
import com.pelneren.moss.business.creator.api.bean.SelectMediaPanelParam
import com.pelneren.moss.business.creator.api.bean.trim.MediaTrimParam
import com.pelneren.moss.business.creator.api.bean.trim.MediaTrimResult
import com.pelneren.moss.common.bean.video.Feed
import com.pelneren.moss.common.bean.video.OriginFileBean
import com.pelneren.moss.common.model.event.EventModel
import upload.MediaUploader
import annotations.ClaymoreServiceLoader
import com.pelneren.moss.business.setting.api.SettingApi

/** What the media panel hands back: the picked images, videos and audios, and every uploaded file. */
typealias SelectMediaCallback = (List<MediaItem>, List<MediaItem>, List<MediaItem>, List<UploadFileBean>) -> Unit

/**
 * The creation panel: starts the creator page for a type, an init param or a feed, and the media
 * picking, trimming and preview screens around it. CreatorImpl implements it; CreatorPanelDefault
 * is the no-op fallback, and what it leaves out falls back to the defaults here, which do nothing.
 */
interface CreatorPanel {
    /**
     * openCreate reaches this with path set to null.
     */
    fun startCreate(createType: CreateType, activity: FragmentActivity, eventModel: EventModel? = null, path: String? = null, callback: (() -> Unit)? = null)

    fun startCreateInit(activity: FragmentActivity, createParam: CreateInitParam, eventModel: EventModel? = null, callback: (() -> Unit)? = null)

    fun startCreateFromFeed(activity: FragmentActivity, feed: Feed, createScene: CreateScene, createType: CreateType? = null, path: String? = null, eventModel: EventModel? = null, callback: (() -> Unit)? = null)

    fun dismiss(context: Context, eventModel: EventModel? = null) {}

    /**
     * There is no default, so every implementation must release its own resources.
     */
    fun release()

    /**
     * The default ignores the request, so onResult is never called unless an implementation
     * overrides trimMedia.
     */
    fun trimMedia(activity: FragmentActivity, param: MediaTrimParam, trimDelegate: MediaUploader? = null, onResult: (MediaTrimResult) -> Unit) {}

    /**
     * previewType must always be given, while the URLs and creationTypeId may stay null.
     */
    fun openPreview(context: Activity, previewUrl: String? = null, coverUrl: String? = null, previewType: Int, creationTypeId: Int? = null) {}

    fun openMediaList(context: Activity, list: List<PreviewMediaItem>, startIndex: Int) {}

    fun uploadFiles(context: Context, type: Int, list: List<OriginFileBean>) {}

    /**
     * attachToFragment and createSubjectCropper(fragment) both forward here.
     */
    fun createSubjectCropperFor(fragment: Fragment): SubjectCropper

    fun createSubjectCropper(activity: FragmentActivity): SubjectCropper

    /**
     * These three default to null, so a caller cannot tell an implementation that left them out
     * from one that had no answer.
     */
    suspend fun getPendingCount(): Int? = null

    suspend fun loadAccountInfo(): Pair<String, String?>? = null

    suspend fun checkEnabled(): Boolean? = null

    /**
     * selectMedia and selectFiles default to doing nothing, so their callback never fires.
     */
    fun selectMedia(manager: FragmentManager, param: SelectMediaPanelParam, callback: SelectMediaCallback) {}

    fun selectFiles(manager: FragmentManager, param: SelectMediaPanelParam, callback: SelectMediaCallback) {}

    /**
     * Unlike selectMedia and selectFiles, this one has no default body.
     */
    fun selectImages(context: Context, maxCount: Int, nativeMedia: List<NativeMedia>, option: SelectImageParam)

    /** The app settings the creation pages read (the processing float's tip). */
    fun getSettings(): SettingApi = ClaymoreServiceLoader.loadFirst(SettingApi::class.java)

    /** The processing poll: what is still generating, its count and cover (ProcessingManager). */
    fun getPanelState(): PanelState = ProcessingManager

    // The names the callers reach the members above under.
    fun openCreate(createType: CreateType, activity: FragmentActivity, eventModel: EventModel? = null, callback: (() -> Unit)? = null) =
        startCreate(createType, activity, eventModel, null, callback)

    /**
     * No callback is passed, so startCreateInit gets its default null.
     */
    fun openCreate(activity: FragmentActivity, createParam: CreateInitParam, eventModel: EventModel? = null) =
        startCreateInit(activity, createParam, eventModel)

    fun showSelectMediaPanel(manager: FragmentManager, param: SelectMediaPanelParam, callback: SelectMediaCallback) =
        selectMedia(manager, param, callback)

    /**
     * The parameter names change on the way through: onUploadFile becomes trimDelegate and
     * onTrimResult becomes onResult.
     */
    fun showMediaTrim(activity: FragmentActivity, param: MediaTrimParam, onUploadFile: MediaUploader? = null, onTrimResult: (MediaTrimResult) -> Unit) =
        trimMedia(activity, param, onUploadFile, onTrimResult)

    /**
     * This is not an alias of selectImages: it takes an index instead of a max count, and its
     * default body is empty.
     */
    fun openSelectImage(activity: FragmentActivity, index: Int, imageList: List<NativeMedia>, param: SelectImageParam) {}

    fun attachToFragment(fragment: Fragment): SubjectCropper = createSubjectCropperFor(fragment)

    /**
     * Overloads createSubjectCropper(activity) by parameter type; this fragment version goes to
     * createSubjectCropperFor.
     */
    fun createSubjectCropper(fragment: Fragment): SubjectCropper = createSubjectCropperFor(fragment)

    /** Opens a feed tag's original files (a tag of kind "preview" or "source"). */
    fun openOriginFiles(context: Context, files: List<OriginFileBean>) = uploadFiles(context, 0, files)

    fun processingTracker(): PanelState = getPanelState()

    /** The creation page's pending choices, reset when a creation is submitted. */
    fun getState(): CreateState = IdleCreateState

    /** Opens the create-type picker over the current page. */
    fun open() {}

    /** Opens the templates page after a submission, led by the creation's cover. */
    fun openTemplate(activity: Activity, coverUrl: String?, type: String?, templateType: Int) {}
}

/** The creation page's pending choices: [defaults] is (type, cover) of the current choice. */
interface CreateState {
    fun reset()

    fun defaults(): Pair<String?, String?>
}

/** The state with nothing chosen. */
object IdleCreateState : CreateState {
    /**
     * There is nothing to clear, so reset has no effect.
     */
    override fun reset() {}

    /**
     * Both halves are null: no type and no cover.
     */
    override fun defaults(): Pair<String?, String?> = null to null
}
