/*
 * Hosts the crop screen full screen and exposes an ActivityResultContract for launching it. The
 * contract's createIntent stores the UgcCropParam under "_key_crop_param" and copies any event
 * model onto the intent. createContentFragment reads that same key back into the
 * CropperViewModel's arguments. parseResult turns the returned intent into a UgcCropResult.
 */
package com.pelneren.moss.business.creator.impl.image.ui.cropper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import com.pelneren.moss.business.creator.api.bean.NativeMedia
import com.pelneren.moss.business.creator.api.bean.UgcCropParam
import com.pelneren.moss.business.creator.api.bean.UgcCropResult
import com.pelneren.moss.common.ui.activity.ContainerActivity
import image.cropper.CropperViewModel
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.os.bundleOf
import app.ui.context.getEventModel
import app.ui.context.putEventModelToBundle
import app.ui.context.putEventModelToIntent

internal class ImageCropperActivity : ContainerActivity<CropperViewModel>() {

    override val fullScreen: Boolean = true

    /**
     * The key read here must match the one putCropParam writes, or the crop screen gets no
     * parameter. The event model from the launching intent is copied into the same arguments
     * bundle.
     */
    override fun createContentFragment(): CropperViewModel {
        return CropperViewModel().apply {
            arguments = bundleOf(
                "_key_crop_param" to intent.getParcelableExtra<Parcelable>("_key_crop_param")
            ).apply { putEventModelToBundle(intent?.getEventModel()) }
        }
    }

    internal companion object {
        /**
         * 调用裁切
         * @see [UgcCropParam]
         */
        private fun createIntent(context: Context, param: UgcCropParam): Intent {
            return Intent(context, ImageCropperActivity::class.java).also {
                putCropParam(param, it)

                // This is skipped when the param has no event model, so the intent then carries
                // only the crop param.
                param.eventModel?.let { model -> it.putEventModelToIntent(model) }
            }
        }

        /**
         * 裁切过程的结果
         * @see [UgcCropResult]
         */
        fun getContract(): ActivityResultContract<UgcCropParam, UgcCropResult> {
            return ImageCropperContract()
        }

        /**
         * 空结果
         */
        private fun emptyResult(): UgcCropResult {
            // The result is never null, so callers can use the returned value directly. A
            // cancelled or missing crop is shown by Uri.EMPTY and a NativeMedia with empty strings
            // and a null type.
            return UgcCropResult(
                outLocalUri = Uri.EMPTY, ossNativeMedia = NativeMedia("", "", type = null)
            )
        }

        /**
         * 从 Intent 中读取裁切结果
         * @see [UgcCropResult]
         */
        private fun Intent.resultFromIntent(): UgcCropResult {
            // If "_key_remote_image" is absent even though the result was OK, this still gives the
            // empty result rather than null.
            return getParcelableExtra<UgcCropResult>("_key_remote_image") ?: emptyResult()
        }

        /** 处理结果合约。 */
        class ImageCropperContract:
            ActivityResultContract<UgcCropParam, UgcCropResult>() {
            override fun createIntent(context: Context, input: UgcCropParam): Intent {
                return ImageCropperActivity.createIntent(context, input)
            }

            override fun parseResult(resultCode: Int, intent: Intent?): UgcCropResult {
                // Both conditions must hold to read the result. For example, a back press gives
                // RESULT_CANCELED and a null intent, so this returns emptyResult().
                return if (resultCode == Activity.RESULT_OK && null != intent) {
                    intent.resultFromIntent()
                } else {
                    emptyResult()
                }
            }
        }

        private fun putCropParam(param: UgcCropParam, intent: Intent) {
            intent.putExtra("_key_crop_param", param)
        }
    }
}
