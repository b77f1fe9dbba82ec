/*
 * Launches an image crop screen and turns its outcome into a UgcCropResult for callers of the
 * Activity Result API. The contract builds the launch intent, which carries the UgcCropParam under
 * "_key_crop_param" and, when present, an event model. When the activity starts,
 * createContentFragment copies both into the ImageCropFragment's arguments. On return, parseResult
 * reads the result parcel from "_key_remote_image" and otherwise falls back to an empty
 * placeholder result.
 */
package com.pelneren.moss.business.creator.impl.image.ui

import event.CropIntentHelper
import image.cropper.CropperViewModel as ImageCropFragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable

import androidx.activity.result.contract.ActivityResultContract
import androidx.core.os.bundleOf

import com.pelneren.moss.business.creator.api.bean.NativeMedia
import com.pelneren.moss.business.creator.api.bean.UgcCropParam
import com.pelneren.moss.business.creator.api.bean.UgcCropResult
import com.pelneren.moss.common.ui.activity.ContainerActivity

class UgcCropImageActivity : ContainerActivity<ImageCropFragment>() {

    val toolbarVisible: Boolean
        get() = true

    companion object {

        fun createContract(): ActivityResultContract<UgcCropParam, UgcCropResult> {
            return UgcCropContract()
        }

        fun putParam(param: UgcCropParam, intent: Intent) {
            intent.putExtra("_key_crop_param", param)
        }

        private fun defaultResult(): UgcCropResult {
            // Placeholder result with Uri.EMPTY and empty media strings, so callers get a non-null
            // UgcCropResult even when there is no real result.
            return UgcCropResult(Uri.EMPTY, NativeMedia("", "", null, null))
        }

        private fun resultFromIntent(intent: Intent): UgcCropResult {
            // A returned intent that lacks the "_key_remote_image" extra also yields the
            // placeholder result.
            return intent.getParcelableExtra<UgcCropResult>("_key_remote_image") ?: defaultResult()
        }

        fun createIntent(context: Context, param: UgcCropParam): Intent {
            return Intent(context, UgcCropImageActivity::class.java).apply {
                putParam(param, this)
                // The event model is written only when the param carries one.
                param.eventModel?.let { CropIntentHelper.writeEventModel(this, it) }
            }
        }

        class UgcCropContract : ActivityResultContract<UgcCropParam, UgcCropResult>() {
            override fun createIntent(context: Context, input: UgcCropParam): Intent {
                return UgcCropImageActivity.createIntent(context, input)
            }

            override fun parseResult(resultCode: Int, intent: Intent?): UgcCropResult {
                // Cancellation, any other non-OK code, or a null intent all map to the placeholder
                // result.
                return if (resultCode == Activity.RESULT_OK && intent != null) {
                    resultFromIntent(intent)
                } else {
                    defaultResult()
                }
            }
        }
    }

    override fun createContentFragment(): ImageCropFragment {
        return ImageCropFragment().apply {
            // Forward the crop parameter and the event model of the launching intent to the fragment
            arguments = bundleOf(
                "_key_crop_param" to intent.getParcelableExtra<Parcelable>(
                    "_key_crop_param"
                )
            ).also {
                // The event model is read from the activity's launch intent, and null is passed to
                // writeEventModel when that intent is null.
                CropIntentHelper.writeEventModel(it, intent?.let { intent ->
                    CropIntentHelper.readEventModel(intent)
                })
            }
        }
    }
}
