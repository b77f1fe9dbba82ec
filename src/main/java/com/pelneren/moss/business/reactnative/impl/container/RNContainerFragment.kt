/*
 * Reads the LaunchOption from its arguments, acquires a host for it and builds a
 * ReactRootViewImpl. That view is attached to this fragment and started with the same option, and
 * its root view becomes the fragment's view. Login checking is delegated to a LoginCheck, whose
 * attachToFragment is called in onCreate, before any view exists.
 */
package com.pelneren.moss.business.reactnative.impl.container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.cyvirix.CyviRixManager
import app.cyvirix.ReactRootViewImpl
import app.login.LoginCheck
import app.login.LoginChecker
import app.paging.BaseDialogFragment
import com.pelneren.moss.business.reactnative.core.api.LaunchOption
import react.host.CyviRixDelegate

/**
 * Shows a bundle's React root: the host comes from CyviRixManager, the root view from
 * [ReactRootViewImpl]. Logins the bundle asks for run from here.
 */
class RNContainerFragment : BaseDialogFragment(), LoginChecker by LoginCheck() {

    /**
     * Set only once onCreateView has built the React root; it stays null when no option or host
     * was found.
     */
    var reactDelegate: CyviRixDelegate? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        attachToFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val option = requireArguments().getParcelable<LaunchOption>(RNContainerActivity.EXTRA_OPTION)
        // With no option or no host, the page shows an empty FrameLayout instead of failing.
        val host = option?.let { CyviRixManager.acquireHost(it) } ?: return FrameLayout(requireContext())
        val delegate = ReactRootViewImpl(requireContext(), host)
        reactDelegate = delegate
        delegate.attachFragment(this)
        delegate.initReactApp(option)
        return delegate.rootView
    }

    companion object {
        fun newInstance(option: LaunchOption) = RNContainerFragment().apply {
            // Stored under the activity's EXTRA_OPTION key, the same key onCreateView reads.
            arguments = Bundle().apply { putParcelable(RNContainerActivity.EXTRA_OPTION, option) }
        }
    }
}
