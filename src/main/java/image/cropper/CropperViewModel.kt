/*
 * Hosts uCrop's UCropFragment as a child, lets the user zoom an image inside a fixed-ratio frame,
 * and returns the cropped and optionally resized image URI to the host activity. initViews checks
 * the crop param from the arguments and adds the child fragment, which newCropFragment configures
 * and, once the child's view exists, decorates with overlay padding, a hint label and a touch
 * listener. confirmCrop asks the child to crop and save, and uCrop then calls onCropFinish, which
 * may resize through ImageResizer before deliverResult sets the result and finishes. The tag
 * "UCropFragment", the hintVisible LiveData and the touched flag are shared across these steps.
 */
package image.cropper

import analytics.Event
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.bus.ChangeImageBus
import app.common3.dpToPxRounded
import app.common3.dpToPxRoundedInt
import app.common.isLocalUri
import app.creator.databinding.CreatorCropperFragmentBinding
import app.event.EventEmitter
import app.event.impl.EventEmitterDelegate
import app.log2.Logger
import app.paging.BaseFragment
import app.paging.LoadingState
import app.paging.MessageState
import app.status.CreateType
import com.pelneren.moss.business.creator.api.bean.UgcCropParam
import com.pelneren.moss.business.creator.api.bean.UgcCropResult
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.common.model.event.EventModel
import com.pelneren.moss.common.uikit.setFontWeight
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.finishHostActivity
import com.pelneren.moss.common.util.vm.viewModels
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import com.yalantis.ucrop.UCropFragment
import com.yalantis.ucrop.UCropFragmentCallback
import com.yalantis.ucrop.view.GestureCropImageView
import com.yalantis.ucrop.view.OverlayView
import com.yalantis.ucrop.view.UCropView
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Event emitting is forwarded to eventEmitter, and implementing UCropFragmentCallback lets the
 * child crop fragment report its loader and result here.
 */
class CropperViewModel : BaseFragment(), EventEmitter<EventModel>, UCropFragmentCallback {

    companion object {
        const val TAG = "ImageCropperFragment"
    }

    override val eventModel: EventModel?
        get() = eventEmitter.eventModel

    /**
     * Runs the delegate's bindFragment with this fragment as receiver; onCreateView calls it
     * before the base class creates the view.
     */
    override fun Fragment.bindFragment() {
        with(eventEmitter) { this@bindFragment.bindFragment() }
    }

    override val pageName: String
        get() = "image_crop_page"

    /**
     * Reports the create type from the crop param, falling back to the S2V value when the param or
     * its type is null.
     */
    override val extras: Map<String, Any?>
        get() = mapOf("function" to (cropParam?.type?.value ?: CreateType.S2V.value))

    /**
     * Its state LiveData is switched between loading and message states around the resize in
     * onCropFinish.
     */
    override val viewModel: ImageResizer by viewModels { ImageResizer() }

    override val layoutId: Int
        get() = R.layout.creator_cropper_fragment

    override val binding: CreatorCropperFragmentBinding?
        get() = super.binding as? CreatorCropperFragmentBinding

    /**
     * True hides the hint label (set on any touch of the crop image) and false shows it (reset by
     * undoCrop).
     */
    val hintVisibility: MutableLiveData<Boolean>
        get() = hintVisible

    /**
     * Read once on first access; null when the arguments or the key are missing, which initViews
     * treats as fatal.
     */
    private val cropParam: UgcCropParam? by lazy {
        arguments?.getParcelable("_key_crop_param")
    }

    private val hintVisible = MutableLiveData(false)
    private val eventEmitter = EventEmitterDelegate<EventModel>()
    /**
     * Makes crop_click fire only on the first touch for this fragment instance.
     */
    private var touched = false


    fun showUploadToast() {
        ResourceUtils.showToast(R.string.facecut_upload_sora_toast)
    }

    fun onChangeImageClick() {
        Event("change_image_click").trackFragment(this)
        EventBus.getDefault().post(ChangeImageBus())
        // Posts ChangeImageBus on the default EventBus before finishing; no activity result is set
        // on this path.
        finishHostActivity()
    }

    fun closeCropPage() {
        Event("crop_page_close").trackFragment(this)
        finishHostActivity()
    }

    fun confirmCrop() {
        Event("crop_confirm").trackFragment(this)
        // The tag matches the one used in initViews and undoCrop; if no child is attached the call
        // does nothing. The crop result arrives later through onCropFinish.
        val cropFragment =
            childFragmentManager.findFragmentByTag("UCropFragment") as? UCropFragment
        cropFragment?.cropAndSaveImage()
    }

    fun undoCrop() {
        val cropFragment =
            childFragmentManager.findFragmentByTag("UCropFragment") as? UCropFragment
        val cropImageView =
            cropFragment?.view?.findViewById<UCropView>(R.id.ucrop)?.cropImageView
        // Reset the image by re-running its layout; recreate the crop fragment if that is not possible
        val forceLayout = {
            // 获取 CropImageView 的 Class 对象
            val cropImageViewClass = Class.forName("com.yalantis.ucrop.view.CropImageView")
            // 获取 onImageLaidOut 方法
            val onImageLaidOutMethod = cropImageViewClass.getDeclaredMethod("onImageLaidOut")
            // 设置方法可访问
            onImageLaidOutMethod.isAccessible = true
            // 调用方法
            onImageLaidOutMethod.invoke(cropImageView)
            true
        }
        // The fallback replaces the child under the same tag, so later lookups find the new
        // instance, and newCropFragment gives it a fresh observer and hint label.
        if (cropImageView == null || ResourceUtils.tryOrNull { forceLayout() } == null) {
            childFragmentManager.beginTransaction().apply {
                replace(
                    R.id.img_edit_container,
                    newCropFragment(cropParam!!.srcUri!!, cropParam!!.destUri!!),
                    "UCropFragment"
                )
            }.commit()
        }
        Event("crop_undo").trackFragment(this)
        // Shows the hint again after the reset.
        hintVisibility.value = false
    }

    /**
     * uCrop's own loader signal is ignored; loading is shown only through viewModel.state during
     * the resize.
     */
    override fun loadingProgress(showLoader: Boolean) {}

    override fun onCropFinish(result: UCropFragment.UCropResult?) {
        Logger.debug(TAG) {
            "onCropFinish result:$result"
        }
        // Success needs RESULT_OK plus an output URI that is neither null nor Uri.EMPTY; any other
        // outcome sets RESULT_CANCELED with an empty output URI and finishes.
        if (result != null &&
            result.mResultCode == RESULT_OK &&
            UCrop.getOutput(result.mResultData) != null &&
            UCrop.getOutput(result.mResultData) != Uri.EMPTY
        ) {
            val uri = UCrop.getOutput(result.mResultData)!!

            // Resize to target dimensions if specified
            val cropConfig = cropParam?.cropConfig
            val targetWidth = cropConfig?.targetWidth
            val targetHeight = cropConfig?.targetHeight

            // Both targets must be set; with only one, the cropped file is delivered as saved. The
            // same pair was passed to withMaxResultSize when the child was built.
            if (targetWidth != null && targetHeight != null) {
                // Runs in the fragment's lifecycleScope, so the loading state is set and cleared
                // on the main thread around the resize call.
                lifecycleScope.launch {
                    // Show loading state while resizing
                    viewModel.state.value = LoadingState()

                    // Perform resize
                    val resizedUri = viewModel.resizeImageToTarget(
                        requireContext(),
                        uri,
                        targetWidth,
                        targetHeight
                    )

                    // Hide loading state
                    viewModel.state.value = MessageState()

                    // A null from the resizer is not an error for the caller: the uncropped-size
                    // output is still delivered with RESULT_OK.
                    if (resizedUri != null) {
                        // Resize succeeded, deliver resized image
                        deliverResult(resizedUri)
                    } else {
                        // Resize failed, fallback to original cropped image
                        Logger.error(TAG) { "resizeImageToTarget failed, use original cropped image" }
                        deliverResult(uri)
                    }
                }
            } else {
                // No target dimensions specified, use original cropped image
                deliverResult(uri)
            }
        } else {
            // Crop cancelled or failed
            activity?.setResult(RESULT_CANCELED, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.EMPTY))
            finishHostActivity()
        }
    }

    /**
     * Wraps the URI in UgcCropResult under "_key_remote_image"; if the fragment has no activity,
     * setResult is skipped but finishHostActivity is still called.
     */
    private fun deliverResult(uri: Uri) {
        activity?.apply {
            setResult(RESULT_OK, Intent().apply {
                putExtra("_key_remote_image", UgcCropResult(uri))
            })
        }
        finishHostActivity()
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // The branches are checked in order, and every failure branch finishes the host without
        // adding the crop fragment; only the null-param branch returns early.
        when {
            cropParam == null -> {
                Logger.error(TAG) { "crop param is null" }
                finishHostActivity()
                return
            }
            cropParam?.srcUri == null || cropParam?.destUri == null -> {
                Logger.error(TAG) { "srcUri or destUri is null" }
                finishHostActivity()
            }
            // Compared with == false, so only an explicit false from isLocalUri rejects the
            // source.
            isLocalUri(cropParam?.srcUri) == false -> {
                Logger.error(TAG) {
                    "srcUri is not local resource uri:${cropParam?.srcUri}}"
                }
                finishHostActivity()
            }
            else -> {
                // Added under the tag "UCropFragment", which confirmCrop and undoCrop use to look
                // the child up.
                childFragmentManager.beginTransaction().apply {
                    add(
                        R.id.img_edit_container,
                        newCropFragment(cropParam!!.srcUri!!, cropParam!!.destUri!!),
                        "UCropFragment"
                    )
                }.commit()
            }
        }
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        Event("page_view").trackFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Binding the emitter first means it is in place before the base class inflates and binds
        // the layout.
        bindFragment()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * The binding's viewModel is this fragment, so layout expressions reach its public methods and
     * hintVisibility.
     */
    override fun createBinding(contentView: View): CreatorCropperFragmentBinding =
        CreatorCropperFragmentBinding.bind(contentView).apply {
            viewModel = this@CropperViewModel
            lifecycleOwner = viewLifecycleOwner
        }

    /**
     * Builds the child from the crop config; the same config drives the frame ratio here and the
     * resize in onCropFinish.
     */
    private fun newCropFragment(
        srcUri: Uri,
        destUri: Uri
    ): UCropFragment {
        val cropConfig = cropParam?.cropConfig

        return UCrop.of(
            srcUri,
            destUri
        ).apply {
            val cropOptions = UCrop.Options().apply {
                setCircleDimmedLayer(false)
                setLogoColor(ResourceUtils.getColor(this@CropperViewModel, R.color.transparent))
                // Gestures are limited to scaling, and with the bottom controls hidden the user
                // can only zoom the image.
                setAllowedGestures(UCropActivity.SCALE, UCropActivity.NONE, UCropActivity.NONE)
                setShowCropGrid(false)
                setHideBottomControls(true)
                // Each missing ratio value defaults to 1, e.g. aspectRatioX 16 with aspectRatioY
                // absent gives a 16:1 frame, and a null config gives 1:1.
                withAspectRatio(cropConfig?.aspectRatioX ?: 1F, cropConfig?.aspectRatioY ?: 1F)
                setShowCropFrame(true)
                setCropFrameStrokeWidth(dpToPxRoundedInt(2))
                setCompressionQuality(95)
            }

            withOptions(cropOptions)
            
            // Set max result size if target dimensions are specified
            val targetWidth = cropConfig?.targetWidth
            val targetHeight = cropConfig?.targetHeight
            // Caps the saved output size; ImageResizer then handles the final sizing in
            // onCropFinish.
            if (targetWidth != null && targetHeight != null) {
                Logger.debug(TAG) { "Setting UCrop max result size: ${targetWidth}x${targetHeight}" }
                withMaxResultSize(targetWidth, targetHeight)
            }
        }.getFragment()!!.also { uCropFragment ->
            uCropFragment.viewLifecycleOwnerLiveData.observe(
                uCropFragment,
                Observer {
                    if (it != null) {
                        val overlay =
                            uCropFragment.view?.findViewById<OverlayView>(R.id.view_overlay)
                        overlay?.apply {
                            // Insets the crop frame by 30dp at the sides and 60dp at the top and
                            // bottom.
                            setPadding(
                                dpToPxRounded(30F),
                                dpToPxRounded(60F),
                                dpToPxRounded(30F),
                                dpToPxRounded(60F)
                            )
                        }
                        // Hide logo
                        uCropFragment.view?.findViewById<View>(R.id.image_view_logo)?.visibility =
                            View.GONE

                        val cropImageView =
                            uCropFragment.view?.findViewById<GestureCropImageView>(R.id.image_view_crop)
                        
                        // Add hint text directly to UCropFragment root view
                        val uCropRootView = uCropFragment.view as? ViewGroup
                        // A new label is created and attached each time the child's view is
                        // created.
                        val hintText = createHintView().also { hintView ->
                            // Add to UCropFragment root view directly
                            if (uCropRootView != null) {
                                Logger.info(TAG) { "Adding hint text to UCropFragment root view" }
                                uCropRootView.addView(hintView)
                                Logger.info(TAG) { "Hint text added, child count: ${uCropRootView.childCount}" }
                            } else {
                                Logger.error(TAG) { "Failed to get UCropFragment root view" }
                            }
                        }
                        
                        // The 500 ms delay gives the overlay time to compute its crop rect before
                        // positioning. The hintVisibility observer is tied to this fragment's view
                        // lifecycle, not the child's.
                        overlay?.postDelayed({
                            positionHintText(hintText, overlay)
                            hintText.visibility = View.VISIBLE
                            // Hide the hint while the user is interacting with the crop
                            hintVisibility.observe(
                                viewLifecycleOwner,
                                Observer {
                                    hintText.visibility = if (it) View.GONE else View.VISIBLE
                                })
                        }, 500L)

                        // Returning false leaves the event to the gesture view so zooming still
                        // works, while any touch hides the hint.
                        cropImageView?.setOnTouchListener { v, event ->
                            hintVisibility.value = true
                            if (!touched) {
                                touched = true
                                Event("crop_click").trackFragment(this@CropperViewModel)
                            }
                            false
                        }
                    }
                }
            )
        }
    }

    /**
     * Position the hint TextView centered above the crop bottom edge
     */
    private fun positionHintText(hintTextView: TextView, overlay: OverlayView) {
        // Force a measure pass to get actual measured size
        hintTextView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        // Measuring with UNSPECIFIED specs yields the label's natural single-pass size, since it
        // may not have been laid out yet.
        val textWidth = hintTextView.measuredWidth
        val textHeight = hintTextView.measuredHeight

        // Get crop bottom (must get fresh value for each call since crop may change)
        val cropViewRect = overlay.cropViewRect
        // On an empty rect the label stays at its unpositioned place, because the caller still
        // makes it visible.
        if (cropViewRect.isEmpty || cropViewRect.width() <= 0) {
            Logger.error(TAG) { "Invalid cropViewRect: $cropViewRect" }
            return
        }

        // Center horizontally on the crop rect
        val x = cropViewRect.centerX() - (textWidth / 2)

        // Position above crop bottom with a 20dp gap
        val desired = cropViewRect.bottom - textHeight - dpToPxRoundedInt(20).toFloat()
        val y = desired

        // Example: a crop rect with centerX 540 and bottom 1500, a 300x40 label and 20dp equal to
        // 60px give x = 540 - 150 = 390 and y = 1500 - 40 - 60 = 1400.
        hintTextView.x = x
        hintTextView.y = y

        Logger.info(TAG) {
            "positionHintTextView - cropRect: $cropViewRect, textSize: ${textWidth}x${textHeight}, position: (${x}, ${y})"
        }
    }

    /**
     * The label starts GONE and becomes visible only in the delayed callback set up in
     * newCropFragment.
     */
    private fun createHintView(): TextView {
        return TextView(requireContext()).apply {
            text = getString(R.string.sora_2_img_crop_tip)

            setTextColor(ResourceUtils.getColor(this@CropperViewModel, R.color.white_90))
            visibility = View.GONE
            textSize = 12f
            setFontWeight( 400)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }.also {
            Logger.info(TAG) {
                "Created hint text: '${getString(R.string.sora_2_img_crop_tip)}'"
            }
        }
    }

    /**
     * Logs the same close event as closeCropPage, then leaves the back handling to the base class.
     */
    override fun onBackPressed(): Boolean {
        Event("crop_page_close").trackFragment(this)
        return super.onBackPressed()
    }
}
