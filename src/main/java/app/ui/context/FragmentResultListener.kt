/*
 * The implementer receives the posting dialog fragment as receiver, plus the request key and the
 * result bundle.
 */
package app.ui.context

import android.os.Bundle
import app.paging.BaseDialogFragment

/**
 * Receives a result bundle posted by a dialog fragment under a request key.
 */
interface FragmentResultListener {
    fun BaseDialogFragment.onFragmentResult(requestKey: String, params: Bundle)
}
