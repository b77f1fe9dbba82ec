/*
 * Sends a dialog's fragment result through the ResumeToLoadFragment parent's fragment manager when
 * there is one, and otherwise through the dialog's own.
 */
package app.ui.context

import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import app.paging.BaseDialogFragment
import app.paging.ResumeToLoadFragment

class FragmentResultRelay : FragmentResultListener {

    // 父 Fragment 为 ResumeToLoadFragment 时由父 Fragment 发出结果
    override fun BaseDialogFragment.onFragmentResult(
        requestKey: String,
        params: Bundle
    ) {
        (if (parentFragment is ResumeToLoadFragment)
            parentFragment
        else this)
            ?.setFragmentResult(requestKey, params)
    }
}
