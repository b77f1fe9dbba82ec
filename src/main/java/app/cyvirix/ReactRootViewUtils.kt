package app.cyvirix

import com.facebook.react.ReactRootView

/**
 * Unmounts the React application and removes all child views.
 */
fun ReactRootView.unmountReactRoot(): Result<Unit> {
    // Failures from unmounting are returned in the Result instead of thrown; views are not removed
    // if unmounting throws.
    return runCatching {
        unmountReactApplication()
        removeAllViews()
    }
}
