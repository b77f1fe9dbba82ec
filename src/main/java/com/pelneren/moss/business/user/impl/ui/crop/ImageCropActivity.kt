/*
 * Hosts a uCrop fragment that crops the image named by the intent's crop params to a square with a
 * circular dimmed overlay, then returns the crop result to the caller. onCreate reuses a fragment
 * already held by the fragment manager or builds one through createCropFragment, and finishes at
 * once if neither yields one. The save button asks the fragment to crop and save. The fragment
 * then calls onCropFinish, which passes its result code and data back as the activity result,
 * finishes, and deletes the source image file on the IO dispatcher. Callers build the launching
 * intent with createIntent, which stores the params under EXTRA_ARGS.
 */
package com.pelneren.moss.business.user.impl.ui.crop

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import com.pelneren.moss.business.user.impl.R
import com.pelneren.moss.common.ui.activity.ActivityTransition
import com.pelneren.moss.common.ui.activity.BaseActivity
import com.pelneren.moss.common.util.runSafely
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import com.yalantis.ucrop.UCropFragment
import com.yalantis.ucrop.UCropFragmentCallback
import app.ui.userprofile.ImageCropBinding
import kotlinx.coroutines.Dispatchers.IO as ioDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.core.net.toFile
import app.common3.setStatusBarColor

class ImageCropActivity : BaseActivity(), UCropFragmentCallback {

    val edgeToEdge: Boolean = true

    override val transitionConfig: ActivityTransition = ActivityTransition()

    /**
     * The params are read from the intent once and then cached. A missing extra, or a Parcelable
     * of another type, yields null.
     */
    private val cropParamsLazy = lazy {
        intent.getParcelableExtra<Parcelable>(EXTRA_ARGS) as? ImageCropLauncher.CropParams
    }

    private var cropFragment: UCropFragment? = null

    /**
     * Returns the crop params passed through the intent.
     */
    fun getCropParams(): ImageCropLauncher.CropParams? = cropParamsLazy.value

    // creates the CropFragment with desired options
    fun createCropFragment(): UCropFragment? {
        val localCropParams = getCropParams() ?: return null
        val resultUri = localCropParams.outputUri
        val sourceUrl = localCropParams.imageUri
        var options = UCrop.of(sourceUrl, resultUri)
        val cropOption = UCrop.Options().apply {
            setAllowedGestures(UCropActivity.SCALE, 0, 0)
            setCircleDimmedLayer(true)
            setShowCropGrid(false)
            setHideBottomControls(true)
            setShowCropFrame(false)
            withAspectRatio(1f, 1f)
            setCompressionQuality(100)
        }
        // The output is capped at 1024x1024. With the 1:1 aspect ratio, a 3000px-wide crop is
        // scaled down to 1024x1024, while a smaller crop keeps its size.
        options = options.withOptions(cropOption).withMaxResultSize(1024, 1024)
        return options.fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.setBackgroundColor(Color.BLACK)
        window.navigationBarColor = (Color.BLACK)
        setStatusBarColor(window, false, Color.BLACK)
        val binding = ImageCropBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.cancelView.setOnClickListener {
            finish()
        }
        binding.saveView.setOnClickListener {
            cropFragment?.cropAndSaveImage()
        }
        // After recreation, the fragment manager restores the fragment on its own, so looking it
        // up first avoids adding a second copy.
        var fragment: UCropFragment? = supportFragmentManager.findFragmentById(R.id.cropContainer) as? UCropFragment
        if (fragment == null) {
            fragment = createCropFragment()
            if (fragment != null) {
                supportFragmentManager
                    .beginTransaction()
                    .add(R.id.cropContainer, fragment, "UCropFragment")
                    .commit()
            }
        }
        cropFragment = fragment
        if (cropFragment == null) {
            finish()
        }
    }

    override fun loadingProgress(showLoader: Boolean) {
        // ignore here.
    }

    override fun onCropFinish(result: UCropFragment.UCropResult?) {
        // A null result gives code 0, which matches RESULT_CANCELED, and no data.
        setResult(result?.mResultCode ?: 0, result?.mResultData)
        finish()
        CoroutineScope(ioDispatcher).launch {
            runSafely {
                // toFile accepts only file-scheme URIs, so a content URI throws inside runSafely
                // and no file is deleted.
                getCropParams()?.imageUri?.toFile()?.delete()
            }
        }
    }

    companion object ImageCropIntentFactory {

        const val EXTRA_ARGS = "ARGS"

        fun createIntent(ctx: Context?, cropParams: ImageCropLauncher.CropParams): Intent {
            return Intent(ctx, ImageCropActivity::class.java).apply {
                putExtra(EXTRA_ARGS, cropParams)
            }
        }
    }
}
