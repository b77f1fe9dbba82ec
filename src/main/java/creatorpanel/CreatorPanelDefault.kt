/*
 * CreatorPanelDefault is registered through @ComponentMapping as the CreatorPanel implementation
 * and holds no state, so its methods can be called in any order. Some overrides have empty bodies
 * and do nothing. Others pass their arguments straight to the interface's default methods and
 * return their results unchanged. The two cropper factories return nested croppers that also do
 * nothing.
 */
package creatorpanel

import upload.MediaUploader
import app.panel.PanelState
import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.status.CreateScene
import app.status.CreateType
import app.status.PreviewMediaItem
import app.status.SubjectCropper
import annotations.ComponentMapping
import com.pelneren.moss.business.creator.api.bean.CreateInitParam
import com.pelneren.moss.business.creator.api.bean.NativeMedia
import com.pelneren.moss.business.creator.api.bean.SelectImageParam
import com.pelneren.moss.business.creator.api.bean.SelectMediaPanelParam
import com.pelneren.moss.business.creator.api.bean.SubjectDetectParam
import com.pelneren.moss.business.creator.api.bean.UgcCropParam
import com.pelneren.moss.business.creator.api.bean.UgcCropResult
import com.pelneren.moss.business.creator.api.bean.trim.MediaTrimParam
import com.pelneren.moss.business.creator.api.bean.trim.MediaTrimResult
import com.pelneren.moss.common.bean.ugc.SubjectDetectInfo
import com.pelneren.moss.common.bean.video.Feed
import com.pelneren.moss.common.bean.video.OriginFileBean
import com.pelneren.moss.common.model.event.EventModel

/**
 * No-op default implementation of [CreatorPanel]; everything else falls
 * back to the interface's default methods.
 */
@ComponentMapping(CreatorPanel::class)
class CreatorPanelDefault : CreatorPanel {
    /**
     * The body is empty, so the callback is never invoked; a caller that waits for it to continue
     * a flow will not continue.
     */
    override fun startCreate(createType: CreateType, activity: FragmentActivity, eventModel: EventModel?, path: String?, callback: (() -> Unit)?){
    }

    /**
     * Like startCreate, this ignores its arguments and never invokes the callback.
     */
    override fun startCreateInit(activity: FragmentActivity, createParam: CreateInitParam, eventModel: EventModel?, callback: (() -> Unit)?){
    }

    /**
     * The feed, scene and type are ignored, and the callback is never invoked.
     */
    override fun startCreateFromFeed(activity: FragmentActivity, feed: Feed, createScene: CreateScene, createType: CreateType?, path: String?, eventModel: EventModel?, callback: (() -> Unit)?){
    }

    /**
     * Behavior comes entirely from the interface default, so any change to that default takes
     * effect here.
     */
    override fun dismiss(context: Context, eventModel: EventModel?) {
        super.dismiss(context, eventModel)
    }

    override fun release(){
    }

    /**
     * trimDelegate and onResult are passed on as they are; whether onResult fires depends only on
     * the interface default.
     */
    override fun trimMedia(activity: FragmentActivity, param: MediaTrimParam, trimDelegate: MediaUploader?, onResult: (MediaTrimResult) -> Unit){
        super.trimMedia(activity, param, trimDelegate, onResult)
    }

    override fun openPreview(context: Activity, previewUrl: String?, coverUrl: String?, previewType: Int, creationTypeId: Int?) {
        super.openPreview(context, previewUrl, coverUrl, previewType, creationTypeId)
    }

    override fun openMediaList(context: Activity, list: List<PreviewMediaItem>, startIndex: Int) {
        super.openMediaList(context, list, startIndex)
    }

    override fun uploadFiles(context: Context, type: Int, list: List<OriginFileBean>) {
        super.uploadFiles(context, type, list)
    }

    /**
     * Each call builds a new NoopSubjectCropperA, and the fragment is not used.
     */
    override fun createSubjectCropperFor(fragment: Fragment): SubjectCropper {
        return NoopSubjectCropperA()
    }

    /**
     * Each call builds a new NoopSubjectCropperB, and the activity is not used.
     */
    override fun createSubjectCropper(activity: FragmentActivity): SubjectCropper {
        return NoopSubjectCropperB()
    }

    /**
     * The suspend result, including a possible null, is the interface default's result, unchanged.
     */
    override suspend fun getPendingCount(): Int? {
        return super.getPendingCount()
    }

    override suspend fun loadAccountInfo(): Pair<String, String?>? = super.loadAccountInfo()

    override suspend fun checkEnabled(): Boolean? {
        return super.checkEnabled()
    }

    override fun selectMedia(manager: FragmentManager, param: SelectMediaPanelParam, callback: SelectMediaCallback){
        super.selectMedia(manager, param, callback)
    }

    override fun selectFiles(manager: FragmentManager, param: SelectMediaPanelParam, callback: SelectMediaCallback) {
        super.selectFiles(manager, param, callback)
    }

    /**
     * The body is empty, so maxCount, nativeMedia and option have no effect.
     */
    override fun selectImages(context: Context, maxCount: Int, nativeMedia: List<NativeMedia>, option: SelectImageParam){
    }

    override fun getPanelState(): PanelState {
        return super.getPanelState()
    }

    /**
     * Neither method invokes its callback, so code awaiting a detection or crop result never
     * receives one.
     */
    class NoopSubjectCropperA : SubjectCropper {
        override fun detectSubject(param: SubjectDetectParam, callback: (SubjectDetectInfo) -> Unit) {
        }

        override fun cropImage(param: UgcCropParam, callback: (UgcCropResult) -> Unit) {
        }
    }

    /**
     * This cropper behaves the same as NoopSubjectCropperA; only the factory that returns it
     * differs.
     */
    class NoopSubjectCropperB : SubjectCropper {
        override fun detectSubject(param: SubjectDetectParam, callback: (SubjectDetectInfo) -> Unit) {
        }

        override fun cropImage(param: UgcCropParam, callback: (UgcCropResult) -> Unit) {
        }
    }
}
