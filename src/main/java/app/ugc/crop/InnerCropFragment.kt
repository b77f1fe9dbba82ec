/*
 * Hosts a uCrop gesture crop view inside a custom layout and configures it from the fragment's
 * argument Bundle: crop, compression, overlay and gesture settings. onAttach resolves the callback
 * first. onCreateView then runs setupViews, setImageData, setInitialState and addBlockingView in
 * that order, so the view fields are bound before any options are applied to them. The image
 * view's transform listener shows the crop view, reports angle and scale, and forwards load
 * failures. A full-size clickable view swallows touches while loading or cropping.
 * cropAndSaveImage reports the saved result or the error back through the same callback.
 */
package app.ugc.crop

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import com.pelneren.moss.business.creator.impl.R
import com.yalantis.ucrop.UCropFragment
import com.yalantis.ucrop.UCropFragmentCallback
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.view.GestureCropImageView
import com.yalantis.ucrop.view.OverlayView
import com.yalantis.ucrop.view.TransformImageView
import com.yalantis.ucrop.view.UCropView
import java.util.Locale

/**
 *Crop 剪辑fragment.
 */
class InnerCropFragment : UCropFragment() {

    companion object {

        /**
         * Runs once, when the companion object is first initialized; the AppCompat flag it sets
         * applies to the whole process, not to this fragment alone.
         */
        init {
            // 允许从资源加载矢量图
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

        /**
         * Equals 3; setAllowedGestures compares entries against it by value rather than testing
         * bits.
         */
        const val ALL_GESTURES = 0b11

        /**
         * The bundle becomes the fragment arguments, which onCreateView reads; without the
         * InputUri and OutputUri keys, setImageData reports an error instead of loading.
         */
        fun newInstance(cropOption: Bundle) = InnerCropFragment().apply {
            arguments = cropOption
        }
    }

    /**
     * These three are bound in initiateRootViews, so rotateByAngle, resetRotation and
     * setAllowedGestures must only be called after onCreateView has run with non-null arguments.
     */
    private lateinit var mUCropView: UCropView
    private lateinit var mGestureCropImageView: GestureCropImageView
    private lateinit var mOverlayView: OverlayView
    private var angleText: TextView? = null
    private var scaleText: TextView? = null
    /**
     * While clickable it consumes every touch on the crop area; it is set clickable during load
     * and crop, and cleared on each completion path.
     */
    private var blockingView: View? = null

    private var compressFormat = DEFAULT_COMPRESS_FORMAT
    /**
     * Same default as the one processOptions uses when the bundle has no quality key.
     */
    private var compressionQuality = 90
    // 1: 缩放, 2: 旋转, 3: 全部
    private var allowedGestures = intArrayOf(1, 2, ALL_GESTURES)

    private var callback: UCropFragmentCallback? = null

    /**
     * Filled in by setupViews just before initiateRootViews paints the frame background with it.
     */
    @ColorInt
    private var rootBackgroundColor: Int = 0

    private val transformListener = object : TransformImageView.TransformImageListener {
        override fun onLoadComplete() {
            // Animates the crop view's alpha to 1 over 300 ms once the image is ready.
            mUCropView.animate()
                .alpha(1f)
                .setDuration(300)
                .setInterpolator(AccelerateInterpolator())
            blockingView?.isClickable = false
            callback?.loadingProgress(false)
        }

        override fun onLoadFailure(e: Exception) {
            blockingView?.isClickable = false
            // Load failures are delivered through onCropFinish, so the host handles load errors
            // and crop errors the same way.
            callback?.onCropFinish(getError(e))
            callback?.loadingProgress(false)
        }

        override fun onRotate(currentAngle: Float) {
            setAngleText(currentAngle)
        }

        override fun onScale(currentScale: Float) {
            setScaleText(currentScale)
        }
    }

    private var widgetActiveColor = 0
    private var logoColor = 0
    private var showBottomControls = false

    //添加一个拦截点击事件的遮挡View
    private fun addBlockingView(rootView: View) {
        // Creates and adds the view only once per fragment instance.
        if (blockingView == null) {
            blockingView = View(context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // It is added as the container's last child, so it draws above the earlier
                // children and receives touches first.
                isClickable = true
            }
            (rootView.findViewById<ViewGroup>(R.id.customerCropContainer)!!.addView(blockingView))
        }
    }

    private fun initiateRootViews(rootView: View) {
        mUCropView = rootView.findViewById(R.id.ucrop)!!
        mGestureCropImageView = mUCropView.cropImageView
        mOverlayView = mUCropView.overlayView
        // The listener must be in place before setImageData calls setImageUri, otherwise the load
        // callbacks would not reach this fragment.
        mGestureCropImageView.setTransformImageListener(transformListener)
        rootView.findViewById<View>(R.id.ucrop_frame)!!.setBackgroundColor(rootBackgroundColor)
        // The overlay stays hidden; the visible frame comes from the mask drawable that setupViews
        // installs.
        mOverlayView.visibility = View.GONE
    }

    @Suppress("UnnecessaryParentheses")
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A parent fragment that implements the callback wins over the host context; if neither
        // implements it, attaching fails, so callback is non-null after a successful attach.
        callback = ((parentFragment as? UCropFragmentCallback) ?: when (context) {
            is UCropFragmentCallback -> context
            else -> throw IllegalArgumentException("$context must implement UCropFragmentCallback")
        }
                )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.creator_inner_customer_crop_fragment, container, false)
        // Without arguments none of the setup runs, and the lateinit view fields stay unbound.
        arguments?.let {
            setupViews(view, it)
            setImageData(it)
            setInitialState()
            addBlockingView(view)
        }
        return view
    }

    private fun processOptions(bundle: Bundle) {
        // Bitmap compression options
        val compressionFormatName = bundle.getString("com.yalantis.ucrop.CompressionFormatName")
        val compressFormat = if (compressionFormatName != null) {
            // valueOf throws IllegalArgumentException for a name that is not an enum constant, for
            // example "JPG" instead of "JPEG".
            Bitmap.CompressFormat.valueOf(compressionFormatName)
        } else {
            null
        }
        this.compressFormat = compressFormat ?: DEFAULT_COMPRESS_FORMAT
        compressionQuality = bundle.getInt("com.yalantis.ucrop.CompressionQuality", 90)

        // Gestures options
        val allowedGestures = bundle.getIntArray("com.yalantis.ucrop.AllowedGestures")
        // Only an array with exactly three entries is accepted, one per tab index 0 to 2; any
        // other size keeps the default.
        if (allowedGestures?.size == 3) {
            this.allowedGestures = allowedGestures
        }

        // Crop image view options
        with(mGestureCropImageView) {
            maxBitmapSize = bundle.getInt(
                "com.yalantis.ucrop.MaxBitmapSize",
                0
            )
            setMaxScaleMultiplier(bundle.getFloat("com.yalantis.ucrop.MaxScaleMultiplier", 10.0f))
            setImageToWrapCropBoundsAnimDuration(
                bundle.getInt(
                    "com.yalantis.ucrop.ImageToCropBoundsAnimDuration",
                    500
                ).toLong()
            )
        }

        // Overlay view options
        with(mOverlayView) {
            // These settings are applied to the overlay even though initiateRootViews has hidden
            // it.
            setFreestyleCropEnabled(bundle.getBoolean("com.yalantis.ucrop.FreeStyleCrop", false))
            setDimmedColor(
                bundle.getInt(
                    "com.yalantis.ucrop.DimmedLayerColor",
                    resources.getColor(R.color.ucrop_color_default_dimmed)
                )
            )
            setCircleDimmedLayer(bundle.getBoolean("com.yalantis.ucrop.CircleDimmedLayer", false))
            setShowCropFrame(bundle.getBoolean("com.yalantis.ucrop.ShowCropFrame", true))
            setCropFrameColor(
                bundle.getInt(
                    "com.yalantis.ucrop.CropFrameColor",
                    resources.getColor(R.color.ucrop_color_default_crop_frame)
                )
            )
            setCropFrameStrokeWidth(
                bundle.getInt(
                    "com.yalantis.ucrop.CropFrameStrokeWidth",
                    resources.getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width)
                )
            )
            setShowCropGrid(bundle.getBoolean("com.yalantis.ucrop.ShowCropGrid", true))
            setCropGridRowCount(bundle.getInt("com.yalantis.ucrop.CropGridRowCount", 2))
            setCropGridColumnCount(bundle.getInt("com.yalantis.ucrop.CropGridColumnCount", 2))
            setCropGridColor(
                bundle.getInt(
                    "com.yalantis.ucrop.CropGridColor",
                    resources.getColor(R.color.ucrop_color_default_crop_grid)
                )
            )
            setCropGridStrokeWidth(
                bundle.getInt(
                    "com.yalantis.ucrop.CropGridStrokeWidth",
                    resources.getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width)
                )
            )
        }

        // Aspect ratio options
        val aspectRatioX = bundle.getFloat("com.yalantis.ucrop.AspectRatioX", 0f)
        val aspectRatioY = bundle.getFloat("com.yalantis.ucrop.AspectRatioY", 0f)

        // Both sides must be positive; for example 16 and 9 give 1.777…, while a missing or
        // non-positive side stores 0f.
        if (aspectRatioX > 0f && aspectRatioY > 0f) {
            mGestureCropImageView.targetAspectRatio = aspectRatioX / aspectRatioY
        } else {
            mGestureCropImageView.targetAspectRatio = 0f
        }

        // Result bitmap max size options
        val maxSizeX = bundle.getInt("com.yalantis.ucrop.MaxSizeX", 0)
        val maxSizeY = bundle.getInt("com.yalantis.ucrop.MaxSizeY", 0)

        // Both limits must be positive; a single limit on its own is ignored.
        if (maxSizeX > 0 && maxSizeY > 0) {
            mGestureCropImageView.setMaxResultImageSizeX(maxSizeX)
            mGestureCropImageView.setMaxResultImageSizeY(maxSizeY)
        }
    }

    override fun cropAndSaveImage() {
        // Touches are blocked and progress shown before the asynchronous crop starts.
        blockingView?.isClickable = true
        callback?.loadingProgress(true)

        mGestureCropImageView.cropAndSaveImage(
            compressFormat, compressionQuality,
            object : BitmapCropCallback {
                override fun onBitmapCropped(
                    resultUri: Uri,
                    offsetX: Int,
                    offsetY: Int,
                    imageWidth: Int,
                    imageHeight: Int
                ) {
                    blockingView?.isClickable = false
                    // The aspect ratio is read when the result arrives, so it reflects the view's
                    // value at that moment.
                    callback?.onCropFinish(
                        getResult(
                            resultUri,
                            mGestureCropImageView.targetAspectRatio,
                            offsetX,
                            offsetY,
                            imageWidth,
                            imageHeight
                        )
                    )
                    callback?.loadingProgress(false)
                }

                // The failure path does not call loadingProgress(false). Only the success path and
                // the image load's callbacks clear the progress state.
                override fun onCropFailure(t: Throwable) {
                    blockingView?.isClickable = false
                    callback?.onCropFinish(getError(t))
                }
            })
    }

    fun resetRotation() {
        // Rotating by the negative of the current angle brings it back to zero, for example 37.5
        // becomes postRotate(-37.5); the image is then refitted so it covers the crop rectangle
        // again.
        mGestureCropImageView.postRotate(-mGestureCropImageView.currentAngle)
        mGestureCropImageView.setImageToWrapCropBounds()
    }

    fun rotateByAngle(angle: Int) {
        // The angle is in whole degrees and is added to the current rotation, for example 90 for a
        // quarter turn.
        mGestureCropImageView.postRotate(angle.toFloat())
        mGestureCropImageView.setImageToWrapCropBounds()
    }

    fun setAllowedGestures(tabIndex: Int) {
        // tabIndex picks an entry from allowedGestures, and an index outside 0 to 2 throws. An
        // entry of 1 enables only scale, 2 only rotate, 3 both, and any other value disables both.
        mGestureCropImageView.isScaleEnabled = allowedGestures[tabIndex] == ALL_GESTURES || allowedGestures[tabIndex] == 1
        mGestureCropImageView.isRotateEnabled = allowedGestures[tabIndex] == ALL_GESTURES || allowedGestures[tabIndex] == 2
    }

    private fun setAngleText(angleText: Float) {
        // Uses one decimal in the default locale, for example 12.345 becomes "12.3°", and some
        // locales use a comma separator.
        this.angleText?.text = String.format(Locale.getDefault(), "%.1f°", angleText)
    }

    fun setAngleTextColor(textColor: Int) {
        this.angleText?.setTextColor(textColor)
    }

    fun setImageData(bundle: Bundle) {
        val inputUri: Uri? = bundle.getParcelable("com.yalantis.ucrop.InputUri")
        val outputUri: Uri? = bundle.getParcelable("com.yalantis.ucrop.OutputUri")

        // Options are applied before the image URI is set, so the load already uses them.
        processOptions(bundle)
        if (inputUri != null && outputUri != null) {
            try {
                mGestureCropImageView.setImageUri(inputUri, outputUri)
            } catch (e: Exception) {
                // Exceptions from starting the load are reported through the callback instead of
                // propagating out of onCreateView.
                callback?.onCropFinish(getError(e))
            }
        } else {
            callback?.onCropFinish(getError(NullPointerException(getString(R.string.ucrop_error_input_data_is_absent))))
        }
    }

    fun setInitialState() {
        // Starts with the gesture set configured for the first tab.
        setAllowedGestures(0)
    }

    private fun setScaleText(scaleText: Float) {
        // The scale factor is shown as a whole percentage, truncated toward zero; for example
        // 1.255 becomes "125%".
        this.scaleText?.text = String.format(Locale.getDefault(), "%d%%", (scaleText * 100).toInt())
    }

    fun setScaleTextColor(textColor: Int) {
        this.scaleText?.setTextColor(textColor)
    }

    override fun setupViews(view: View, args: Bundle?) {
        // A null bundle throws here; onCreateView only calls this method with non-null arguments.
        args ?: throw IllegalArgumentException("Bundle cannot be null")
        with(requireContext()) {
            widgetActiveColor = args.getInt(
                "com.yalantis.ucrop.UcropColorControlsWidgetActive",
                ContextCompat.getColor(this, R.color.ucrop_color_widget_active)
            )
            logoColor = args.getInt(
                "com.yalantis.ucrop.UcropLogoColor",
                ContextCompat.getColor(this, R.color.ucrop_color_default_logo)
            )
            // The bundle flag means hide, so its value is inverted here.
            showBottomControls = !args.getBoolean("com.yalantis.ucrop.HideBottomControls", false)
            rootBackgroundColor = args.getInt(
                "com.yalantis.ucrop.UcropRootViewBackgroundColor",
                ContextCompat.getColor(this, R.color.ucrop_color_crop_background)
            )
        }
        initiateRootViews(view)

        // Progress stays on until the transform listener reports load complete or failure.
        callback?.loadingProgress(true)

        val container = view.findViewById<FrameLayout>(R.id.cropMaskLayout)!!
        val mask = CropMaskDrawable()
        container.background = mask
        // Deferred with post so it runs after the pending layout pass, not while the container
        // still has no size.
        container.post {
            mGestureCropImageView.setCropRect(mask.innerBounds)
        }
    }
}
