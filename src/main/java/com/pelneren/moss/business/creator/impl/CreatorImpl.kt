package com.pelneren.moss.business.creator.impl

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.status.SubjectCropper
import annotations.ComponentBinding
import app.trim.TrimLauncherFragment
import com.pelneren.moss.business.creator.api.bean.trim.MediaTrimParam
import com.pelneren.moss.business.creator.api.bean.trim.MediaTrimResult
import creatorpanel.CreatorPanel
import creatorpanel.CreatorPanelDefault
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

    override fun trimMedia(activity: FragmentActivity, param: MediaTrimParam, trimDelegate: MediaUploader?, onResult: (MediaTrimResult) -> Unit) {
        TrimLauncherFragment.show(activity.supportFragmentManager, param, trimDelegate, onResult)
    }

    override fun showMediaTrim(activity: FragmentActivity, param: MediaTrimParam, onUploadFile: MediaUploader?, onTrimResult: (MediaTrimResult) -> Unit) =
        trimMedia(activity, param, onUploadFile, onTrimResult)

    override fun createSubjectCropperFor(fragment: Fragment): SubjectCropper = FragmentDetectCropper(fragment)

    override fun createSubjectCropper(activity: FragmentActivity): SubjectCropper = ActivityDetectCropper(activity)
}
