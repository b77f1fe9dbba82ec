/*
 * Shows a cancelable bottom sheet saying face detection failed. It has a row of sample photos and
 * a change-picture action whose visibility comes from changePicVisible. The static show puts the
 * flag and the event model into the arguments, stores the callback and shows the dialog.
 * onViewCreated then lays out the samples, binds the event delegate and tracks a view event.
 * Whether the dialog closed through confirm is kept in confirmed and handed to the callback from
 * onDismiss.
 */
package creator.face.detect

import analytics.Event
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import app.common3.dpToPxRounded
import app.common3.setValueOrPost
import app.creator.databinding.CreatorFaceDetectFailDialogBinding
import app.status.CreateType
import app.analytics3.EventDelegate
import app.ui.context.FragmentModel
import app.ui.context.putEventModelToBundle
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.business.creator.impl.image.ui.dialog.DetectEventModel
import com.pelneren.moss.business.creator.impl.image.ui.widget.IconImageView
import com.pelneren.moss.common.model.event.EventModel
import com.pelneren.moss.common.ui.dialog.BaseBottomSheetDialogFragment
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.dismissSafely

class FaceDetectFailDialog : BaseBottomSheetDialogFragment(), FragmentModel<EventModel> {

    companion object {
        const val TAG = "FaceDetectFailDialog"
        const val KEY_SHOW_CHANGE_PIC = "key_show_change_pic"

        /**
         * The callback receives true only when the dialog was closed through confirm; every other
         * dismissal reports false.
         */
        fun show(
            fragment: FragmentManager,
            showChangePic: Boolean,
            eventModel: DetectEventModel? = null,
            callback: (confirmed: Boolean) -> Unit
        ) {
            val dialog = FaceDetectFailDialog()
            // The flag is read back in setupSampleImages, and the optional event model is stored
            // in the same arguments bundle.
            dialog.arguments = bundleOf(KEY_SHOW_CHANGE_PIC to showChangePic).apply {
                putEventModelToBundle(eventModel)
            }
            dialog.dismissCallback = callback
            dialog.show(fragment, TAG)
        }

        /**
         * Falls back to TAG when there is no event model or it has no parent page.
         */
        private fun resolveEventName(dialog: FaceDetectFailDialog): String {
            return dialog.value2?.parentPage ?: TAG
        }
    }

    /**
     * Source of value2 and extras; it is attached to this fragment in bindFragment.
     */
    private val eventDelegate: EventDelegate<EventModel> = EventDelegate()
    override val cancelable: Boolean = true
    val cancelableOnTouchOutside: Boolean = true
    /**
     * Starts false and is set from the KEY_SHOW_CHANGE_PIC argument in setupSampleImages; the
     * binding can observe it because lifecycleOwner is set in bindView.
     */
    val changePicVisible = MutableLiveData<Boolean>(false)
    override val layoutId: Int = R.layout.creator_face_detect_fail_dialog
    val sampleImages = listOf(
        R.drawable.creator_face_detect_sample_1,
        R.drawable.creator_face_detect_sample_2,
        R.drawable.creator_face_detect_sample_3,
        R.drawable.creator_face_detect_sample_4,
        R.drawable.creator_face_detect_sample_5
    )
    /**
     * Computed on the first read of title and then fixed, so later changes to the event model do
     * not change the title.
     */
    private val titleLazy = lazy { resolveEventName(this) }
    /**
     * Set only by confirm, and read in onDismiss to pass to dismissCallback.
     */
    private var confirmed = false
    var dismissCallback: ((confirmed: Boolean) -> Unit)? = null

    override val title: String
        get() = titleLazy.value

    override val extras: Map<String, Any?> get() = eventDelegate.extras

    /**
     * Makes this dialog the layout's viewModel, so layout expressions can reach its public
     * members. Pending bindings are executed at once so the first frame already reflects them.
     */
    override fun bindView(view: View): androidx.viewbinding.ViewBinding {
        return CreatorFaceDetectFailDialogBinding.bind(view).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@FaceDetectFailDialog
            executePendingBindings()
        }
    }

    override val binding: CreatorFaceDetectFailDialogBinding
        get() = super.binding as CreatorFaceDetectFailDialogBinding

    fun setupSampleImages(view: View, savedInstanceState: Bundle?) {
        // Clears the container first, so a repeated call does not add a second row of samples.
        binding.sampleContainer.removeAllViews()
        val imageCount = sampleImages.size
        // Screen width minus 20dp padding on each side, shared by the samples with 4dp gaps
        val totalWidth = ResourceUtils.getScreenWidth(view.context) - (dpToPxRounded(20f) * 2)
        // With five images, a width of 1080px and a 20dp inset of 60px and a 4dp gap of 12px,
        // totalWidth is 960 and itemWidth is (960 - 48) / 5 = 182 after integer division.
        val itemWidth = (totalWidth - (dpToPxRounded(4f) * (imageCount - 1))) / imageCount
        sampleImages.forEachIndexed { index, image ->
            val imageView = IconImageView(view.context)
            imageView.imageResId = image
            // Only the first sample gets the selected icon; every other sample gets the error
            // icon.
            imageView.imageIconResId = if (index == 0) {
                R.drawable.radio_selected_fill_20
            } else {
                R.drawable.radio_selected_error_fill_20
            }
            // End items get a 2dp margin on their inner side and middle items on both sides, so
            // each adjacent pair is 4dp apart, the gap subtracted above.
            val layoutParams = LinearLayout.LayoutParams(itemWidth, itemWidth).apply {
                if (index == 0) {
                    marginEnd = dpToPxRounded(2f)
                } else if (index == sampleImages.lastIndex) {
                    marginStart = dpToPxRounded(2f)
                } else {
                    marginStart = dpToPxRounded(2f)
                    marginEnd = dpToPxRounded(2f)
                }
            }
            binding.sampleContainer.addView(imageView, layoutParams)
        }
        // A missing bundle or key leaves the change-picture action hidden.
        changePicVisible.setValueOrPost(arguments?.getBoolean(KEY_SHOW_CHANGE_PIC, false) ?: false)
    }

    /**
     * Runs on every dismissal path, so the callback sees false unless confirm ran first.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke(confirmed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Samples are laid out before the delegate is bound, and value2 is read only after
        // bindFragment.
        setupSampleImages(view, savedInstanceState)
        bindFragment()
        val eventModel = value2 as? DetectEventModel
        // Without a DetectEventModel, or without a type on it, the function parameter falls back
        // to the I2V create type.
        Event("detection_fail_popup_view", mutableMapOf<String, Any>("function" to (eventModel?.type?.value ?: CreateType.I2V.value)))
            .trackFragment(this)
    }

    fun confirm() {
        // Set before dismissing, so onDismiss passes true to the callback.
        confirmed = true
        dismissSafely()
    }

    fun dismissDialog() {
        dismissSafely()
    }

    override val value2: EventModel? get() = eventDelegate.value2

    /**
     * Calls the event delegate's own bindFragment extension with this fragment as receiver; the
     * with block puts the delegate in scope so that member extension is the one called.
     */
    override fun Fragment.bindFragment() {
        with(eventDelegate) {
            this@bindFragment.bindFragment()
        }
    }
}
