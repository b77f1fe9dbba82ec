/*
 * Sets FLAG_SECURE on the recorded dialog fragment's activity window at start when the loaded
 * FlagProvider reports enabled, and clears it at stop; onAttach must run first, or both calls do
 * nothing.
 */
package app.ui.context

import android.view.WindowManager
import annotations.ClaymoreServiceLoader
import app.paging.BaseDialogFragment

class ScreenshotProtectionGuard: ActionCallbacks {
    private var fragment: BaseDialogFragment? = null

    private val guard by lazy { ClaymoreServiceLoader.loadFirst(FlagProvider::class.java) }
    override fun onStart() {
       if (!guard.isEnabled()) return
        fragment?.activity?.window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun BaseDialogFragment.onAttach() {
        this@ScreenshotProtectionGuard.fragment = this
    }

    override fun onStop() {
        fragment?.activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}
