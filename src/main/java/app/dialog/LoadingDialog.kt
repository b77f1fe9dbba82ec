/*
 * Shows a blocking loading dialog near the top of the screen with a spinning icon and an optional
 * label. The text must be set before the view is bound, as show() does, because bindView reads it
 * once. After that, updateContent changes the label while the fragment is active. An empty string
 * hides the label.
 */
package app.dialog

import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import androidx.fragment.app.FragmentManager
import com.pelneren.moss.common.ui.dialog.CommonDialogFragment
import com.pelneren.moss.common.util.R
import com.pelneren.moss.common.util.setSize
import com.pelneren.moss.common.util.isFragmentActive
import app.common3.dpToPxInt
import app.common3.dpToPxRoundedInt
import app.databinding.CommonLoadingDialogBinding
import androidx.viewbinding.ViewBinding

class LoadingDialog : CommonDialogFragment() {
    private val layoutRes: Int = R.layout.common_loading_dialog
    var text: String = ""
    private var cancelable:Boolean = false

    companion object {
        fun show(content: String, fragmentManager: FragmentManager) : LoadingDialog{
            val dialog = LoadingDialog().apply {
                this.text = content
            }
            dialog.show(fragmentManager, "LoadingDialog")
            return dialog
        }
    }

    override val layoutId get() = layoutRes
    /**
     * cancelable is private and only ever false here, so this always reports false.
     */
    override val isDismissOnBack get() = cancelable

    override val binding: CommonLoadingDialogBinding? get() {
        return super.binding as? CommonLoadingDialogBinding
    }

    override fun getTheme(): Int {
        return R.style.CommonDialog_NoDim
    }

    fun updateContent(content: String) {
        // Returns without any change when the fragment is not active, so calls made after the
        // dialog has gone do nothing.
        if (!isFragmentActive()) {
            return
        }

        // An empty string hides the label, matching how bindView treats empty initial text.
        binding?.loadingText?.visibility = if (content.isNotEmpty()) View.VISIBLE else View.GONE
        binding?.loadingText?.text = content
    }

    override fun bindView(
        view: View
    ): ViewBinding {
        return CommonLoadingDialogBinding.bind(view).apply {
            // With no text, the label is removed and the icon is resized to 30dp. With text, the
            // icon keeps the size set by its layout.
            if(text.isEmpty()) {
                loadingText.visibility = View.GONE
                loadingIcon.setSize(30.dpToPxRoundedInt())
            }
            loadingText.text = text
            loadingIcon.startAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.common_loading_anim
                )
            )
        }
    }

    override fun onStart() {
        super.onStart()
        //顶部
        val windowParams = dialog?.window?.attributes
        windowParams?.gravity = Gravity.TOP
        windowParams?.y = 320f.dpToPxInt()
        dialog?.window?.attributes = windowParams
    }
}
