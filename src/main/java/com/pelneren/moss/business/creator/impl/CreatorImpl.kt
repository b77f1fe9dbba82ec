/*
 * Answers the creator panel calls that other modules make: every call starts a page or fragment
 * and returns at once, and the class keeps no state of its own. Many entry points are other names
 * that chain into one implementation, for example openCreate into startCreate into
 * startCreateInit, showMediaTrim into trimMedia and showSelectMediaPanel into selectMedia, so
 * changing the target method changes all its names. Anything not overridden here falls through the
 * delegation to CreatorPanelDefault.
 */
package com.pelneren.moss.business.creator.impl

import com.pelneren.moss.business.creator.api.bean.SelectImageParam
import com.pelneren.moss.business.creator.api.bean.NativeMedia
import com.pelneren.moss.business.creator.impl.preview.ui.CreatorImagePreviewActivity
import android.content.Context
import android.content.Intent
import creator.media.IndexedMedia
import org.greenrobot.eventbus.EventBus
import soldalin.I2vSelectImageFragment
import androidx.fragment.app.Fragment
import app.common3.ActivityTracker
import app.creator.select.SelectCreateTypeActivity
import androidx.fragment.app.FragmentActivity
import app.status.CreateType
import app.status.SubjectCropper
import com.pelneren.moss.business.creator.api.bean.CreateInitParam
import com.pelneren.moss.business.creator.impl.create.ui.VideoCreateActivity
import com.pelneren.moss.common.model.event.EventModel
import annotations.ComponentBinding
import app.trim.TrimLauncherFragment
import com.pelneren.moss.business.creator.api.bean.trim.MediaTrimParam
import com.pelneren.moss.business.creator.api.bean.trim.MediaTrimResult
import creatorpanel.CreatorPanel
import creatorpanel.CreatorPanelDefault
import creatorpanel.SelectMediaCallback
import androidx.fragment.app.FragmentManager
import com.pelneren.moss.business.creator.api.bean.SelectMediaPanelParam
import select_panel.SelectMediaPanelFragment
import soldalin.ActivityDetectCropper
import soldalin.FragmentDetectCropper
import upload.MediaUploader

/**
 * The creator module's [CreatorPanel]: trimming opens the voice or video trim page, the subject
 * croppers open subject detection and the crop page. What this
 * module cannot open yet answers like [CreatorPanelDefault].
 */
@ComponentBinding(CreatorPanel::class)
class CreatorImpl : CreatorPanel by CreatorPanelDefault() {

    /**
     * Only the type and path are filled in; every other CreateInitParam field keeps its default,
     * and a null path leaves h5Page null.
     */
    override fun startCreate(createType: CreateType, activity: FragmentActivity, eventModel: EventModel?, path: String?, callback: (() -> Unit)?) =
        startCreateInit(activity, CreateInitParam(type = createType, h5Page = path), eventModel, callback)

    override fun startCreateInit(activity: FragmentActivity, createParam: CreateInitParam, eventModel: EventModel?, callback: (() -> Unit)?) {
        VideoCreateActivity.start(activity, createParam, eventModel)
        // The callback runs right after the start is requested, not when the creation page closes.
        callback?.invoke()
    }

    // The delegation above would hand these defaults to the no-op fallback; they start the page here.
    override fun openCreate(createType: CreateType, activity: FragmentActivity, eventModel: EventModel?, callback: (() -> Unit)?) =
        startCreate(createType, activity, eventModel, null, callback)

    /**
     * No callback is passed on to startCreateInit.
     */
    override fun openCreate(activity: FragmentActivity, createParam: CreateInitParam, eventModel: EventModel?) =
        startCreateInit(activity, createParam, eventModel)

    override fun open() {
        // Uses whatever activity the tracker reports as current; with none, nothing opens.
        val activity = ActivityTracker.currentActivity() ?: return
        activity.startActivity(Intent(activity, SelectCreateTypeActivity::class.java))
    }

    override fun trimMedia(activity: FragmentActivity, param: MediaTrimParam, trimDelegate: MediaUploader?, onResult: (MediaTrimResult) -> Unit) {
        // The trim page is shown on the activity's own fragment manager, and onResult is passed to
        // it unchanged.
        TrimLauncherFragment.show(activity.supportFragmentManager, param, trimDelegate, onResult)
    }

    /**
     * Another name for trimMedia; the upload delegate is passed through as is.
     */
    override fun showMediaTrim(activity: FragmentActivity, param: MediaTrimParam, onUploadFile: MediaUploader?, onTrimResult: (MediaTrimResult) -> Unit) =
        trimMedia(activity, param, onUploadFile, onTrimResult)

    /**
     * Shows the selection panel with param as given; selectFiles below differs only in
     * preferFiles.
     */
    override fun selectMedia(manager: FragmentManager, param: SelectMediaPanelParam, callback: SelectMediaCallback) =
        SelectMediaPanelFragment.show(manager, param, callback)

    /**
     * Another name for selectMedia.
     */
    override fun showSelectMediaPanel(manager: FragmentManager, param: SelectMediaPanelParam, callback: SelectMediaCallback) =
        selectMedia(manager, param, callback)

    /** The reference images at [index] in the image preview, where one can be replaced. */
    override fun openSelectImage(activity: FragmentActivity, index: Int, imageList: List<NativeMedia>, param: SelectImageParam) =
        CreatorImagePreviewActivity.launchPreview(activity, index, imageList, param)

    /**
     * The image-to-video picker (I2vSelectImageFragment) over the page of [context]: one image, from
     * the user's uploads or creations, the album or the camera, cropped to [option]'s target size when
     * it is larger and uploaded. The page hears of it as a changed reference image (IndexedMedia, after
     * the [nativeMedia] it holds) when [option] asks for that event.
     */
    override fun selectImages(context: Context, maxCount: Int, nativeMedia: List<NativeMedia>, option: SelectImageParam) {
        // Falls back to the tracker's current activity when context is not a FragmentActivity; if
        // neither is one, the call does nothing.
        val activity = context as? FragmentActivity ?: ActivityTracker.currentActivity() as? FragmentActivity ?: return
        // Only a successful result with a picked image goes on; a failure ends here, and the
        // caller hears nothing.
        I2vSelectImageFragment.show(activity.supportFragmentManager, option, null) { result ->
            val picked = result.getOrNull() ?: return@show
            // The index is the current list size, so with two held images the event carries index
            // 2; without postChangeEvent nothing is posted and the pick reaches no one here.
            if (option.postChangeEvent) EventBus.getDefault().post(IndexedMedia(picked, nativeMedia.size))
        }
    }

    /** The same panel in files mode: it opens the system file picker at once. */
    override fun selectFiles(manager: FragmentManager, param: SelectMediaPanelParam, callback: SelectMediaCallback) =
        SelectMediaPanelFragment.show(manager, param.copy(preferFiles = true), callback)

    /**
     * A new cropper is made on each call, bound to the given fragment or activity.
     */
    override fun createSubjectCropperFor(fragment: Fragment): SubjectCropper = FragmentDetectCropper(fragment)

    override fun createSubjectCropper(activity: FragmentActivity): SubjectCropper = ActivityDetectCropper(activity)

    // The same defaults' other names, which the delegation would also hand to the no-op fallback.
    override fun attachToFragment(fragment: Fragment): SubjectCropper = createSubjectCropperFor(fragment)

    /**
     * Same as attachToFragment: both make a FragmentDetectCropper.
     */
    override fun createSubjectCropper(fragment: Fragment): SubjectCropper = createSubjectCropperFor(fragment)
}
