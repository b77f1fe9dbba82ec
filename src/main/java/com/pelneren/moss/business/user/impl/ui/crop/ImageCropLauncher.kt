package com.pelneren.moss.business.user.impl.ui.crop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import com.yalantis.ucrop.UCrop
import kotlinx.parcelize.Parcelize

/** Starts the square crop of a picture (ImageCropActivity) and answers the cropped file, or null. */
class ImageCropLauncher : ActivityResultContract<ImageCropLauncher.CropParams, Uri?>() {

    /** The picture to crop and where the crop is written. */
    @Parcelize
    data class CropParams(val imageUri: Uri, val outputUri: Uri) : Parcelable

    private var output: Uri? = null

    override fun createIntent(context: Context, input: CropParams): Intent {
        output = input.outputUri
        return ImageCropActivity.createIntent(context, input)
    }

    // The crop page's result names the output, which a contract made anew for a recreated caller
    // can't know from createIntent.
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (resultCode == Activity.RESULT_OK) intent?.let { UCrop.getOutput(it) } ?: output else null
}
