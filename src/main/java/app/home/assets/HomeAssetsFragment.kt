/*
 * Hosts a web page as a child fragment and asks it, through a JavaScript bridge call, to reload
 * its assets when the user logs in or a video is created, deleted or posted. Each trigger goes
 * through refresh. It skips the call while the fragment is inactive or a refresh is already
 * pending, sets the refreshing flag, and defers doRefresh until the fragment is resumed. doRefresh
 * clears the flag and finds the child by its container id. The login listener is added in
 * onViewCreated and removed in onDestroyView, so these two steps must stay paired.
 */
package app.home.assets

import android.os.Bundle
import android.view.View
import androidx.fragment.app.commit
import annotations.ClaymoreServiceLoader
import app.account.AccountManager
import app.activity.WebPageContext
import app.bridge.ResultCallback
import app.home.databinding.HomeAssetsFragmentBinding
import app.paging.BaseDialogFragment
import app.processing.VideoCreateEvent
import app.ui.context.FragmentModel
import app.ui.context.Refreshable
import app.webview3.WebNavigator
import com.pelneren.moss.business.home.impl.R
import com.pelneren.moss.common.bean.user.UserBean
import com.pelneren.moss.common.model.event.EventModel
import com.pelneren.moss.common.util.applyTopPadding
import com.pelneren.moss.common.util.isFragmentInactive
import com.pelneren.moss.common.util.runWhenResumed
import com.pelneren.moss.common.util.statusBarHeight
import app.analytics3.EventDelegate
import app.account.event.LoginSource
import app.account.event.LogoutSource
import app.account.listener.LoginListener
import event.FeedDeletedEvent
import event.PostSucceeded
import kotlin.reflect.KClass
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeAssetsFragment: BaseDialogFragment(), Refreshable, FragmentModel<EventModel> by EventDelegate<EventModel>() {

    /**
     * Set by refresh and cleared by doRefresh or onViewCreated, so at most one refresh waits for
     * resume at a time.
     */
    private var refreshing = false
    val keepAlive: Boolean = true
    /**
     * Kept so onDestroyView can remove the same instance that was added.
     */
    private var loginListener: LoginListener? = null


    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        applyTopPadding(view, statusBarHeight(requireContext()))
        bindFragment()
        // The web fragment goes into stateViewContainer, where doRefresh later looks it up, and
        // allowStateLoss lets the commit run even after state is saved.
        childFragmentManager.commit(allowStateLoss = true) {
            add(
                R.id.stateViewContainer,
                ClaymoreServiceLoader.loadFirst(WebNavigator::class.java).createWebFragment(
                    "",
                    "videoApp_android",
                    "videoApp_android",
                    "mine.html",
                    1,
                    "#111213",
                    "#FFFFFF",
                    "light",
                    null,
                    emptyMap(),
                )
            )

        }
        loginListener = object : LoginListener {
            override fun onLogin(loginFrom: LoginSource, user: UserBean) {
                refresh()
            }

            // A logout triggers no refresh.
            override fun onLogout(logoutFrom: LogoutSource, user: UserBean) {
            }
        }.also { AccountManager.addListener(it) }
        // Clears a flag left over from an earlier view, so that a new refresh is not blocked.
        refreshing = false
    }

    override fun onDestroyView() {
        loginListener?.let { AccountManager.removeListener(it) }
        loginListener = null
        super.onDestroyView()
    }

    override val title: String
        get() = "assets_page"

    /**
     * The flag is cleared before the bridge call, so a new event can queue another refresh while
     * the page is still reloading.
     */
    private fun doRefresh(self: HomeAssetsFragment) {
        self.refreshing = false
        // The child fragment may not implement WebPageContext; the safe cast and null chain then make
        // this a no-op.
        val fragment = self.childFragmentManager.findFragmentById(R.id.stateViewContainer) as? WebPageContext
        fragment?.bridgeManager?.callJsWithCallBack("refreshMyAssets", null, RefreshCallback())
    }
    override val layoutId: Int
        get() = R.layout.home_assets_fragment
    override fun createBinding(view: View): androidx.viewbinding.ViewBinding = HomeAssetsFragmentBinding.bind(view)

    /**
     * Each of the three event handlers only forwards to refresh, so a burst of events collapses
     * into one pending refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoCreateEvent(event: VideoCreateEvent) {
        refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoDeleteEvent(event: FeedDeletedEvent) {
        refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoPostEvent(event: PostSucceeded) {
        refresh()
    }

    override fun refresh() {
        if (isFragmentInactive() || refreshing) {
            return
        }
        refreshing = true
        runWhenResumed { doRefresh(this@HomeAssetsFragment) }
    }

    /**
     * Passed to the bridge call. It keeps the cancel runnable it is given and ignores the result.
     */
    class RefreshCallback: ResultCallback<Any> {
        private var cancelAction: Runnable? = null

        override fun getType(): KClass<Any> {
            return Any::class
        }

        override fun addCancelListener(runnable: Runnable?) {
            cancelAction = runnable
        }

        override fun getCancelAction(): Runnable? {
            return cancelAction
        }

        override fun onResult(result: Any?) {

        }

    }
}
