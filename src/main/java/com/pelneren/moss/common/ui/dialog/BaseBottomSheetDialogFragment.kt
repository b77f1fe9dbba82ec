package com.pelneren.moss.common.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import app.paging.StatefulViewModel
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.doOnPreDraw
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelneren.moss.common.ui.bottomsheet.BottomSheetDialogFragment
import com.pelneren.moss.common.util.R
import com.pelneren.moss.common.util.runWhenResumed
import com.pelneren.moss.common.util.tagOf
import app.common3.whenStartedOnce
import app.log2.Logger
import app.ui.context.chooseFile

/**
 * Base bottom sheet dialog fragment abstraction.
 */
abstract class BaseBottomSheetDialogFragment(): BottomSheetDialogFragment() {

    open val draggable = true

    override val cancelable = true

    /** Whether a touch outside the sheet closes it (the sheets that say so). */
    open val isCancelableOnTouchOutside: Boolean = true

    /** Full-screen sheets open expanded. */
    open val fullScreen: Boolean = false

    open val expandOnOpen: Boolean get() = fullScreen

    /** The sheet's layout, as the sheets that name it layoutRes give it. */
    open val layoutRes: Int = 0

    override val layoutId: Int get() = layoutRes

    /** Binds the inflated layout, for the sheets that bind through initBinding. */
    open fun initBinding(view: View): ViewBinding? = null

    /** Binds the inflated layout, for the sheets that bind through createBinding. */
    open fun createBinding(view: View): ViewBinding? = null

    override fun bindView(view: View): ViewBinding = initBinding(view) ?: createBinding(view) ?: ViewBinding { view }

    /** Called once the view is bound. */
    open fun initViews(view: View, bundle: Bundle?) {}

    /** Called when the sheet is on screen. */
    open fun onShow() {}

    /** The image types that [pickImagesFromAlbum] offers. */
    open val imageMimeTypes: List<String> = listOf("image/*")

    /** Lets the user pick up to [maxCount] images from the system picker; [callback] gets them. */
    fun pickImagesFromAlbum(maxCount: Int, callback: (List<android.net.Uri>) -> Unit) =
        chooseFile(imageMimeTypes, maxCount, callback)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view, savedInstanceState)
    }

    /** The view model whose ViewState the state views follow, for the sheets that bind them. */
    open val statefulViewModel: StatefulViewModel get() = error("${javaClass.simpleName} has no state view model")

    /** Where the state views are added. */
    open val stateContainer: ViewGroup? get() = view as? ViewGroup

    /** The state views, made from the common loading, empty and error layouts on first use. */
    val loadingView: View by lazy { layoutInflater.inflate(R.layout.common_loading_view, null, false) }
    val emptyView: View by lazy { layoutInflater.inflate(R.layout.common_empty_view, null, false) }
    val errorView: View by lazy { layoutInflater.inflate(R.layout.common_error_view, null, false) }

    /**
     * Layout height applied to the bottom sheet view, [ViewGroup.LayoutParams.WRAP_CONTENT] by default.
     */
    open val peekHeight = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * Default expanded height is equal to [ViewGroup.LayoutParams.MATCH_PARENT].
     * Once the view is about to be drawn, the sheet's peek height is set to [expandedHeight].
     * If [expandedHeight] equals [ViewGroup.LayoutParams.MATCH_PARENT], the view's measured height is used instead.
     */
    open val expandedHeight = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getTheme(): Int = R.style.CommonBottomSheetDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is attached once resumed, when the view is expected to sit inside the sheet
        // container.
        runWhenResumed {
            attachSheetCallback()
        }
        // Peek height is applied only on the first start, so a height set later through
        // setSheetHeight is not reset when the fragment restarts.
        whenStartedOnce {
            applyPeekHeight()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Dialogs that are not BottomSheetDialog are returned without these settings.
            setOnShowListener { onShow() }
            val dialog = this as? BottomSheetDialog ?: return@apply
            // A non-draggable sheet also ignores outside touches, so it closes only through code
            // or other cancel paths.
            dialog.setCanceledOnTouchOutside(isCancelableOnTouchOutside)
            if (!draggable) {
                dialog.behavior.isDraggable = false
                dialog.setCanceledOnTouchOutside(false)
            }
            if (expandOnOpen) {
                dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Logger.logError(tagOf(this)) {
            "onDismiss"
        }
    }

    /**
     * Set sheet height.
     *
     * @param peekHeight layout height of the sheet view
     */
    fun setSheetHeight(peekHeight: Int) {
        //再次设置peekHeight
        val dialog = getDialog() as? BottomSheetDialog
        val view = dialog?.delegate?.findViewById<View>(R.id.design_bottom_sheet)
        // A null dialog or missing sheet view skips the resize, and the pre-draw callback then
        // leaves the peek height unchanged too.
        view?.layoutParams?.height = peekHeight
        // Peek height needs the laid-out size, so it is set just before the next draw rather than
        // right after the height change.
        getView()?.doOnPreDraw {
            // MATCH_PARENT is -1, the same value as ViewGroup.LayoutParams.MATCH_PARENT, so the
            // default expandedHeight takes this branch and uses the measured view height.
            val realExpandedHeight = if (expandedHeight == MATCH_PARENT) {
                it.measuredHeight
            } else {
                expandedHeight
            }
            dialog?.behavior?.peekHeight = realExpandedHeight
        }
    }

    private val sheetCallback =  object :  BottomSheetBehavior.BottomSheetCallback()  {

        private fun heightMessage(curHeight: Int, slideOffset: Float): String = "curHeight:$curHeight--slideOffset:$slideOffset"

        private fun stateMessage(newState: Int): String = "newState:$newState"

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            val curHeight = bottomSheet.measuredHeight
            Logger.logError(tagOf(this)) {
                heightMessage(curHeight, slideOffset)
            }
        }
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // With expandOnOpen, any drag start snaps the sheet back to expanded, so the user
            // cannot drag it toward a collapsed position.
            if (expandOnOpen && newState == BottomSheetBehavior.STATE_DRAGGING) {
                (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
            Logger.logError(tagOf(this)) {
                stateMessage(newState)
            }
        }
    }

    private fun BaseBottomSheetDialogFragment.attachSheetCallback() {
        // The callback attaches to the fragment view's parent FrameLayout; if the parent is not a
        // FrameLayout, no callback is added.
        val frameLayout = view?.parent as?  FrameLayout
        frameLayout?.let {
            BottomSheetBehavior.from(frameLayout).addBottomSheetCallback(sheetCallback)
        }
    }

    private fun BaseBottomSheetDialogFragment.applyPeekHeight() {
        setSheetHeight(peekHeight)
    }

    companion object {

        const val MATCH_PARENT: Int = -1
    }
}
