/*
 * Connects a host fragment's lifecycle and input events to the ReactInstanceManager held by a
 * CyviRix. setBackHandler attaches one FragmentLifecycleObserver per fragment. When that fragment
 * resumes, it resumes the host with the back handler and becomes the current fragment. Pause and
 * destroy reach the host only while that fragment is still current. Destroy also clears the
 * current fragment, can unregister the host, and detaches the observer. Key and activity-result
 * forwarding need the current fragment's activity, while back presses need only a manager.
 */
package app.cyvirix

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.facebook.react.devsupport.DoubleTapReloadRecognizer
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import react.host.ActivityHost
import react.host.CyviRix

class CyviRixEventDelegateImpl(private val cyviRix: CyviRix) : ActivityHost {

    private val doubleTapRecognizer = DoubleTapReloadRecognizer()
    /**
     * Weak, so the delegate does not keep a fragment alive; set in onResume and cleared in
     * onDestroy.
     */
    private var currentFragmentRef: WeakReference<Fragment>? = null
    /**
     * Weak keys used as a set: a fragment that is collected drops out on its own, and a fragment
     * already present is not observed twice.
     */
    private val observedFragments = WeakHashMap<Fragment, Unit>()

    override fun setBackHandler(fragment: Fragment, callback: DefaultHardwareBackBtnHandler) {
        // A repeat call for the same fragment stops here, so the first callback stays in use until
        // that fragment is destroyed.
        if (observedFragments.containsKey(fragment)) return
        val lifecycleObserver = FragmentLifecycleObserver(fragment, this, callback)
        fragment.lifecycle.addObserver(lifecycleObserver)
        observedFragments[fragment] = Unit
    }

    /**
     * Null before any observed fragment resumes, after the current one is destroyed, or once the
     * fragment is collected.
     */
    override fun getFragment(): Fragment? = currentFragmentRef?.get()

    override fun getActivity(): Activity? = getFragment()?.activity

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent, isNewIntent: Boolean) {
        val reactInstanceManager = cyviRix.reactInstanceManager ?: return
        // Forwards only when isNewIntent is true; other results, and calls with no manager or no
        // current activity, are dropped.
        if (isNewIntent) {
            val activity = getActivity() ?: return
            reactInstanceManager.onActivityResult(activity, requestCode, resultCode, data)
        }
    }

    override fun onKeyEvent(keyCode: Int, event: KeyEvent): Boolean {
        val reactInstanceManager = cyviRix.reactInstanceManager ?: return false
        // Dev shortcuts work only while both shouldRetryOnError() and isLoaded hold; otherwise
        // false lets the caller handle the key.
        if (cyviRix.shouldRetryOnError() && cyviRix.isLoaded) {
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                reactInstanceManager.showDevOptionsDialog()
                return true
            }
            val activityRef = getActivity()
            if (activityRef != null) {
                val currentFocus = activityRef.currentFocus
                // The recognizer needs the focused view, so with no focus a reload is never
                // triggered; true is returned even when devSupportManager is null.
                if (currentFocus != null && doubleTapRecognizer.didDoubleTapR(keyCode, currentFocus)) {
                    val devSupportManager = reactInstanceManager.devSupportManager
                    devSupportManager?.handleReloadJS()
                    return true
                }
            }
        }
        return false
    }

    override fun onBackPressed(): Boolean {
        val reactInstanceManager = cyviRix.reactInstanceManager
        // Consumes the back press whenever a manager exists; false leaves default back handling to
        // the caller.
        return if (reactInstanceManager != null) {
            reactInstanceManager.onBackPressed()
            true
        } else {
            false
        }
    }

    class FragmentLifecycleObserver(
        private val fragment: Fragment,
        private val cyviRixEventDelegate: CyviRixEventDelegateImpl,
        private val defaultBackHandler: DefaultHardwareBackBtnHandler
    ) : DefaultLifecycleObserver {

        override fun onPause(owner: LifecycleOwner) {
            val fragment = fragment
            // Only the current fragment pauses the host, so an older fragment pausing after
            // another has resumed leaves the host running.
            if (cyviRixEventDelegate.currentFragmentRef?.get() == fragment) {
                fragment.activity?.let {
                    try {
                        cyviRixEventDelegate.cyviRix.reactInstanceManager?.onHostPause(it)
                    } catch (e: Throwable) {
                        // errors from the host are ignored
                    }
                }
            }
        }

        override fun onDestroy(owner: LifecycleOwner) {
            val fragment = fragment
            if (cyviRixEventDelegate.currentFragmentRef?.get() == fragment) {
                val activity = fragment.activity
                activity?.let {
                    try {
                        cyviRixEventDelegate.cyviRix.reactInstanceManager?.onHostDestroy(it)
                    } catch (e: Throwable) {
                        // errors from the host are ignored
                    }
                }
                // Cleared whether or not the activity was still attached; keep-alive hosts stay
                // registered with CyviRixManager.
                cyviRixEventDelegate.currentFragmentRef = null
                if (!cyviRixEventDelegate.cyviRix.isKeepAlive) {
                    CyviRixManager.removeHost(cyviRixEventDelegate.cyviRix)
                }
            }
            // Detaching and dropping the fragment from the set lets setBackHandler observe the
            // same fragment again later.
            fragment.lifecycle.removeObserver(this)
            cyviRixEventDelegate.observedFragments.remove(fragment)
        }

        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
        }

        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
        }

        override fun onResume(owner: LifecycleOwner) {
            val fragment = fragment
            // Any observed fragment with an attached activity resumes the host, even if it was not
            // the current one.
            fragment.activity?.let {
                try {
                    cyviRixEventDelegate.cyviRix.reactInstanceManager?.onHostResume(
                        it,
                        defaultBackHandler
                    )
                } catch (e: Throwable) {
                    // errors from the host are ignored
                }
                // Runs after the try, so the fragment becomes current even when onHostResume
                // threw.
                cyviRixEventDelegate.currentFragmentRef = WeakReference(fragment)
            }
        }
    }
}
