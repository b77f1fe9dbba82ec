/*
 * Shows a dialog pinned to the top of the screen, full width and only as tall as its content, with
 * 16 dp of side padding, whose message text is set from a string resource.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.annotation.StringRes
import app.common3.dpToPxRoundedInt
import app.databinding.PermissionInfoDialogBinding
import com.pelneren.moss.common.util.R

/**
 * 全屏 Dialog 扩展
 */
class FullScreenDialog(context: Context) : Dialog(context, R.style.CommonDialog_FullScreen) {

    private val binding = PermissionInfoDialogBinding.inflate(LayoutInflater.from(context))
    init {
        setContentView(binding.root)
        window?.run {
            // Padding goes on the decor view, so the MATCH_PARENT width still leaves a 16 dp gap
            // on each side.
            decorView.setPadding(16.dpToPxRoundedInt(), 0, 16.dpToPxRoundedInt(), 0)
            setGravity(Gravity.TOP)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    fun setMessage(@StringRes textResId: Int) {
        binding.commonPermissionDescTv.setText(textResId)
    }
}
