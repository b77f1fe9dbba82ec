/*
 * Forwards a permission request to the activity of the fragment argument. That activity must
 * implement both PermissionRequester and PermissionHost, and it is passed to itself as the host.
 */
package app.common3

import androidx.fragment.app.Fragment
import app.ui.context.PermissionHost
import app.ui.context.PermissionRequester

/**
 * Requests [permission] for [fragment] through its activity (the app's activities are the
 * [PermissionRequester] and [PermissionHost]). [onPermissionDenied] gets true when the user chose not
 * to be asked again. Nothing happens when the fragment is not attached to such an activity.
 */
fun Fragment.requestPermissionOrShowRationale(
    fragment: Fragment,
    permission: String,
    showRationale: Boolean,
    onPermissionDenied: (Boolean) -> Unit,
    onPermissionGranted: () -> Unit,
) {
    // A detached fragment or an activity lacking either interface ends the call; neither callback
    // runs.
    val activity = fragment.activity ?: return
    val requester = activity as? PermissionRequester ?: return
    val host = activity as? PermissionHost ?: return
    requester.requestPermissionOrShowRationale(host, permission, showRationale, onPermissionDenied, onPermissionGranted)
}
