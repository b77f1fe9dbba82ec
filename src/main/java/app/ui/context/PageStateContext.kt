/*
 * Drives a fragment's loading, error and empty overlays from a view model's ViewState stream, and
 * also manages a blocking loading dialog. bindStateObservers waits for the fragment's view, then
 * sends each emitted state to a StateObserver. StateObserver hides the other overlays and asks
 * this object to show the matching one. Each show method first cancels its own pending runnable,
 * then runs the new one at once or posts it to the main handler after a delay, so only the latest
 * state of a kind appears. Centred overlays share one scroll listener, which every hide call and
 * every centring call removes before anything else. Blocking loading goes through a
 * LoadingDialogTask posted after 500 ms, which the dismiss path unposts.
 */
package app.ui.context

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import app.common3.dpToPxRoundedInt
import app.common3.mainHandler
import kotlinx.coroutines.Dispatchers.Main as mainDispatcher
import app.dialog.ErrorDialog
import app.paging.BaseFragment
import app.paging.LoadingState
import app.paging.MessageState
import app.paging.NetworkErrorState
import app.paging.NoContentState
import app.paging.StatefulViewModel
import app.paging.ViewState

import com.pelneren.moss.common.ui.dialog.BaseBottomSheetDialogFragment
import com.pelneren.moss.common.uikit.widget.CommonButton
import com.pelneren.moss.common.util.R
import com.pelneren.moss.common.util.hideView
import com.pelneren.moss.common.util.isContextActive
import com.pelneren.moss.common.util.onSingleClick
import com.pelneren.moss.common.util.setTopMargin
import com.pelneren.moss.common.util.showView

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Holds mutable per-screen state: pending runnables, the loading task, the dialog and the scroll
 * listener. bindStateObservers overwrites fragment and context on each call.
 */
class PageStateContext: DialogController {
    companion object {
        const val TAG = "PageStateContext"
    }

    /**
     * Set in bindStateObservers only once the fragment has a view. showLoadingContent reads it to
     * load the spinner animation, so reading it before then throws an uninitialized-property
     * error.
     */
    lateinit var context: Context
    lateinit var fragment: Fragment
    /**
     * Work that ends within this delay dismisses the task before it runs, so the blocking dialog
     * never flashes.
     */
    private val delayMillis: Long = 500
    /**
     * Holds the dialog opened by showErrorDialogInternal; dismissErrorDialog releases it.
     */
    private var loadingDialog: ErrorDialog? = null
    private var loadingTask: LoadingDialogTask? = null
    private var errorRunnable: Runnable? = null
    private var loadingRunnable: Runnable? = null
    private var emptyRunnable: Runnable? = null
    private var scrollListener: ViewTreeObserver.OnScrollChangedListener? = null
    private var scrollParent: ViewGroup? = null
    /**
     * Last top margin written by centerContent. The computed offset is never negative, so -1 makes
     * sure the first offset is always applied.
     */
    private var lastOffset: Int = -1

    /**
     * When no error state is given, falls back to a state carrying only the refresh callback. The
     * dialog goes into childFragmentManager, so it belongs to this fragment.
     */
    override fun Fragment.showErrorDialogInternal(errorState: NetworkErrorState?, onRefresh: () -> Unit) {
        val state = errorState ?: NetworkErrorState(onRefresh = onRefresh)
        loadingDialog = ErrorDialog.show(state, childFragmentManager)
    }

    /**
     * Shows the loading task on Main, then runs block in the caller's context.
     */
    override suspend fun Fragment.blockLoading(
        loadingText: String,
        cancelable: Boolean,
        block: suspend () -> Unit
    ) {
        withContext(mainDispatcher) {
            this@blockLoading.showLoadingDialogInternal(LoadingState(content = loadingText))
        }
        // The dismiss step runs even if block throws, so the delayed loading task never stays
        // posted.
        try {
            block()
        } finally {
            // NonCancellable lets the switch to Main go ahead even after the coroutine is
            // cancelled. Without it, withContext would throw CancellationException and the task
            // would stay posted.
            withContext(mainDispatcher + NonCancellable) {
                this@blockLoading.dismissErrorDialog()
            }
        }
    }

    /**
     * Same flow as blockLoading, but the try/finally expression yields block's value. An exception
     * from block still propagates, after the dismissal.
     */
    override suspend fun <T> Fragment.blockLoadingResult(
        loadingText: String,
        cancelable: Boolean,
        block: suspend () -> T
    ): T {
        withContext(mainDispatcher) {
            this@blockLoadingResult.showLoadingDialogInternal(LoadingState(content = loadingText))
        }
        val result = try {
            block()
        } finally {
            withContext(mainDispatcher + NonCancellable) {
                this@blockLoadingResult.dismissErrorDialog()
            }
        }
        return result
    }

    /**
     * Keeps a single task. An earlier one gets dismissDialog and setPaused(true) and is unposted,
     * so rapid calls restart the 500 ms wait and never stack two dialogs.
     */
    override fun Fragment.showLoadingDialogInternal(loading: LoadingState) {
        loadingTask?.let {
            it.dismissDialog()
            it.setPaused(true)
            mainHandler.removeCallbacks(it)
        }

        loadingTask = LoadingDialogTask(loading, this)
        mainHandler.postDelayed(loadingTask!!, delayMillis)
    }

    /**
     * Clears the loading task and the error dialog. The dialog reference is dropped only when the
     * dialog is added; otherwise it is kept so a later call can still dismiss it.
     */
    override fun Fragment.dismissErrorDialog() {
        loadingTask?.let {
            mainHandler.removeCallbacks(it)
            it.dismissDialog()
            it.setPaused(true)
            loadingTask = null
        }

        loadingDialog?.let {
            if (it.isAdded) {
                it.dismissAllowingStateLoss()
                loadingDialog = null
            }
        }
    }

    /**
     * Switches to Main before touching the task; does nothing when no task is pending or showing.
     */
    override suspend fun Fragment.updateLoadingText(text: String) {
        withContext(mainDispatcher) {
            loadingTask?.onTextChanged(text)
        }
    }

    override fun Fragment.dismissLoadingDialog() {
        dismissErrorDialog()
    }

    /**
     * With delayMillis 0 the empty view shows synchronously; otherwise it is posted. Example:
     * delayMillis 300 and a LoadingState arriving 100 ms after a NoContentState. StateObserver
     * then calls hideEmptyState, which unposts the runnable, so the empty view never appears.
     */
    fun showEmptyState(
        container: ViewGroup?,
        emptyView: View,
        emptyState: NoContentState,
        config: ViewState.LoadConfig
    ) {
        // Clears an earlier empty runnable and listener; the method named hideEmptyState does this
        // with emptyView.
        hideEmptyState(emptyView)

        // Passes this object as pageState, so centring uses the shared scroll listener.
        emptyRunnable = Runnable {
            showEmptyContent(container, emptyView, config, emptyState, this)
        }

        if (config.delayMillis == 0L) {
            emptyRunnable?.run()
        } else {
            mainHandler.postDelayed(emptyRunnable!!, config.delayMillis)
        }
    }

    fun hideEmptyState(emptyView: View) {
        emptyRunnable?.let {
            mainHandler.removeCallbacks(it)
            emptyRunnable = null
        }
        clearScrollListener()
        emptyView.hideView()
    }

    /**
     * Same cancel-then-show pattern as showEmptyState, also timed by config.delayMillis.
     */
    fun showErrorState(
        container: ViewGroup?,
        errorView: View,
        errorState: NetworkErrorState,
        config: ViewState.LoadConfig
    ) {
        hideErrorState(errorView)
        errorRunnable = Runnable {
            showErrorContent(container, errorView, config, this, errorState)
        }
        if (config.delayMillis == 0L) {
            errorRunnable?.run()
        } else {
            mainHandler.postDelayed(errorRunnable!!, config.delayMillis)
        }
    }

    fun hideErrorState(errorView: View) {
        errorRunnable?.let {
            mainHandler.removeCallbacks(it)
            errorRunnable = null
        }
        clearScrollListener()
        errorView.hideView()
    }

    /**
     * Timed by config.timeoutMillis rather than delayMillis; a value of 0 shows the loading view
     * immediately.
     */
    fun showLoadingState(
        container: ViewGroup?,
        loadingView: View,
        loadingState: LoadingState,
        config: ViewState.LoadConfig
    ) {
        hideLoadingState(loadingView)
        loadingRunnable = Runnable {
            showLoadingContent(container, loadingView, loadingState, this, config)
        }
        if (config.timeoutMillis == 0L) {
            loadingRunnable?.run()
        } else {
            mainHandler.postDelayed(loadingRunnable!!, config.timeoutMillis)
        }
    }

    fun hideLoadingState(loadingView: View) {
        loadingRunnable?.let {
            mainHandler.removeCallbacks(it)
            loadingRunnable = null
        }
        clearScrollListener()
        loadingView.hideView()
    }

    /**
     * A null container shows nothing. The view is added with MATCH_PARENT only while it has no
     * parent, so later calls reuse the attached view. Each text part is hidden when its string is
     * empty.
     */
    private fun showEmptyContent(
        container: ViewGroup?,
        emptyView: View,
        config: ViewState.LoadConfig,
        emptyState: NoContentState,
        pageState: PageStateContext
    ) {
        if (container == null) return
        emptyView.showView()
        if (emptyView.parent == null) {
            container.addView(
                emptyView,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
        // A color of 0 leaves the existing background untouched.
        if (config.backgroundColor != 0) {
            container.findViewById<View>(R.id.commonStateContentContainer)?.background =
                ColorDrawable(config.backgroundColor)
        }
        emptyView.findViewById<TextView>(R.id.commonEmptyTitleTv)?.let {
            if (emptyState.title.isEmpty()) {
                it.hideView()
            } else {
                it.showView()
                it.text = emptyState.title
            }
        }
        emptyView.findViewById<TextView>(R.id.commonEmptySubTitleTv)?.let {
            if (emptyState.subTitle.isEmpty()) {
                it.hideView()
            } else {
                it.showView()
                it.text = emptyState.subTitle
            }
        }
        emptyView.findViewById<CommonButton>(R.id.commonEmptyBtn)?.let {
            if (emptyState.btnText.isEmpty()) {
                it.hideView()
            } else {
                it.showView()
                it.buttonTextStr = emptyState.btnText
                // The click runs buttonAction only if it is set.
                it.onSingleClick {
                    emptyState.buttonAction?.invoke()
                }
            }
        }
        // Always assigned, so a null icon clears any earlier image.
        emptyView.findViewById<ImageView>(R.id.commonEmptyIv)?.setImageDrawable(emptyState.icon)
        emptyView.findViewById<TextView>(R.id.commonEmptyLinkTv)?.let {
            if (emptyState.linkText.isEmpty()) {
                it.hideView()
            } else {
                it.showView()
                it.text = emptyState.linkText
                // A color of 0 keeps the view's current link color.
                if (emptyState.linkTextColor != 0) {
                    it.setTextColor(emptyState.linkTextColor)
                }
                it.onSingleClick {
                    emptyState.linkAction?.invoke()
                }
            }
        }
        val contentView = emptyView.findViewById<View>(R.id.commonStateContent)
        // A top margin of -1 means the content is centered in the visible area.
        if (config.contentTopMargin != -1) {
            contentView?.setTopMargin(config.contentTopMargin)
        } else {
            pageState.centerContent(container, emptyView, config)
        }
    }

    /**
     * Unlike the empty view, the background is always replaced. A color of 0 gives a transparent
     * ColorDrawable, and a null icon hides the image view.
     */
    private fun showErrorContent(
        container: ViewGroup?,
        errorView: View,
        config: ViewState.LoadConfig,
        pageState: PageStateContext,
        errorState: NetworkErrorState
    ) {
        if (container == null) return
        errorView.showView()
        if (errorView.parent == null) {
            container.addView(
                errorView,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
        container.findViewById<View>(R.id.commonStateContentContainer)?.background =
            ColorDrawable(config.backgroundColor)
        errorView.findViewById<ImageView>(R.id.commonErrorIc)?.let {
            val drawable = errorState.icon
            if (drawable != null) {
                it.setImageDrawable(drawable)
                it.showView()
            } else {
                it.hideView()
            }
        }
        errorView.findViewById<TextView>(R.id.commonErrorTitleTv)?.let {
            it.text = errorState.title
            // Checks the text read back from the view after assignment, so a null title hides the
            // view.
            if (!it.text.isNullOrEmpty()) {
                it.showView()
            } else {
                it.hideView()
            }
        }
        errorView.findViewById<TextView>(R.id.commonErrorSubTitleTv)?.let {
            it.text = errorState.desc
            if (it.text.isEmpty()) {
                it.hideView()
            } else {
                it.showView()
            }
        }
        errorView.findViewById<View>(R.id.commonErrorRefreshBtn)?.let {
            // The listener is attached even when the button ends up hidden.
            it.setOnClickListener { errorState.onRefresh() }
            if (errorState.refreshable) {
                it.showView()
            } else {
                it.hideView()
            }
        }
        val contentView = errorView.findViewById<View>(R.id.commonStateContent)
        if (config.contentTopMargin != -1) {
            contentView!!.setTopMargin(config.contentTopMargin)
        } else {
            pageState.centerContent(container, errorView, config)
        }
    }

    /**
     * Also skips showing when the container's context is not active. The background is replaced
     * unless the state is transparent. contentBackground is looked up through the container, not
     * through loadingView.
     */
    private fun showLoadingContent(
        container: ViewGroup?,
        loadingView: View,
        loadingState: LoadingState,
        pageState: PageStateContext,
        config: ViewState.LoadConfig
    ) {
        if (container == null) return
        val containerContext = container.context
        if (containerContext != null && !containerContext.isContextActive()) return
        loadingView.showView()
        if (loadingView.parent == null) {
            container.addView(
                loadingView,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
        loadingView.findViewById<TextView>(R.id.commonLoadingTv)?.text = loadingState.content
        loadingView.findViewById<ImageView>(R.id.commonLoadingIc)
            ?.startAnimation(AnimationUtils.loadAnimation(pageState.context, R.anim.common_loading_anim))
        if (!loadingState.isTransparent) {
            container.findViewById<View>(R.id.commonStateContentContainer)?.background =
                ColorDrawable(config.backgroundColor)
        }
        loadingState.contentBackground?.let { drawable ->
            container.findViewById<View>(R.id.commonStateContent)?.background = drawable
        }
        val contentView = loadingView.findViewById<View>(R.id.commonStateContent)
        if (config.contentTopMargin != -1) {
            // An explicit margin is shifted down by dpToPxRoundedInt(90) for loading only; the
            // centred case gets no such shift.
            contentView?.setTopMargin(config.contentTopMargin + dpToPxRoundedInt(90))
        } else {
            pageState.centerContent(container, loadingView, config)
        }
    }

    /**
     * Serves all three overlays despite the parameter name. offset = (visible height − content
     * height) / 2 − initialCount / 2, floored at 0. Example: visible 1200, content 400,
     * initialCount 100 gives 800 / 2 − 50 = 350. The offset is recomputed on every scroll change
     * in the container's tree, so the content stays centred in the visible part.
     */
    private fun centerContent(container: ViewGroup, errorView: View, config: ViewState.LoadConfig) {
        clearScrollListener()
        val contentView = errorView.findViewById<View>(R.id.commonStateContent) ?: return

        val updateOffset: () -> Unit = {
            if (errorView.visibility == View.VISIBLE) {
                val visibleRect = Rect()
                container.getLocalVisibleRect(visibleRect)
                // Both specs of 0 are UNSPECIFIED, so the content reports its natural height
                // without being limited by the container.
                contentView.measure(0, 0)
                val availableHeight = visibleRect.height()
                val contentHeight = contentView.measuredHeight
                val targetOffset = ((availableHeight - contentHeight) / 2 - (config.initialCount / 2)).coerceAtLeast(0)
                // Writes the margin only when it changes, avoiding a layout pass on each scroll
                // event that leaves the offset unchanged.
                if (targetOffset != lastOffset) {
                    lastOffset = targetOffset
                    contentView.setTopMargin(targetOffset)
                }
            }
        }

        updateOffset()

        val listener = ViewTreeObserver.OnScrollChangedListener {
            updateOffset()
        }
        // Kept with its container so clearScrollListener can remove it from the same observer it
        // was added to.
        scrollListener = listener
        scrollParent = container
        container.viewTreeObserver.addOnScrollChangedListener(listener)
    }

    /**
     * Removes the listener only while the observer is alive, since ViewTreeObserver throws on a
     * dead one. Always resets both fields and lastOffset.
     */
    private fun clearScrollListener() {
        val listener = scrollListener
        val parent = scrollParent
        if (listener != null && parent != null) {
            val observer = parent.viewTreeObserver
            if (observer != null && observer.isAlive) {
                observer.removeOnScrollChangedListener(listener)
            }
        }
        scrollListener = null
        scrollParent = null
        lastOffset = -1
    }

    /**
     * Turns each ViewState into overlay changes. Every branch hides the other overlays before
     * showing its own, so at most one overlay stays visible.
     */
    class StateObserver(
        private val pageState: PageStateContext,
        private val loadingView: View,
        private val errorView: View,
        private val emptyView: View,
        private val fragment: Fragment,
        private val group: ViewGroup?,
        private val config: ViewState.LoadConfig
    ) : Function1<ViewState, Unit> {
        override fun invoke(state: ViewState) {
            when (state) {
                is LoadingState -> {
                    // Blocking loading opens the delayed dialog and leaves the current overlays as
                    // they are.
                    if (state.blocking) {
                        with(pageState) { fragment.showLoadingDialogInternal(state) }
                    } else {
                        pageState.hideErrorState(errorView)
                        pageState.hideEmptyState(emptyView)
                        pageState.showLoadingState(group, loadingView, state, config)
                    }
                }

                is NetworkErrorState -> {
                    pageState.hideLoadingState(loadingView)
                    pageState.hideEmptyState(emptyView)
                    pageState.showErrorState(group, errorView, state, config)
                }

                is NoContentState -> {
                    pageState.hideLoadingState(loadingView)
                    pageState.hideErrorState(errorView)
                    pageState.showEmptyState(group, emptyView, state, config)
                }

                is MessageState -> {
                    // MessageState hides all three overlays and dismisses any dialog or pending
                    // loading task.
                    pageState.hideLoadingState(loadingView)
                    pageState.hideErrorState(errorView)
                    pageState.hideEmptyState(emptyView)
                    with(pageState) { fragment.dismissErrorDialog() }
                }
            }
        }
    }

    /**
     * Takes the view model, container and views from the BaseFragment's own properties.
     */
    override fun BaseFragment.bindErrorCallbacks(
        config: ViewState.LoadConfig
    ) {
        bindStateObservers(
            fragment = this,
            viewModel = statefulViewModel,
            container = stateContainer,
            loadingView = loadingView,
            emptyView = emptyView,
            errorView = errorView,
            config = config,
        )
    }

    /**
     * Same wiring as bindErrorCallbacks, for bottom sheet dialogs.
     */
    override fun BaseBottomSheetDialogFragment.bindDialogCallbacks(
        config: ViewState.LoadConfig
    ) {
        bindStateObservers(
            fragment = this,
            viewModel = statefulViewModel,
            container = stateContainer,
            loadingView = loadingView,
            emptyView = emptyView,
            errorView = errorView,
            config = config,
        )
    }

    /**
     * Observes viewLifecycleOwnerLiveData with the fragment as owner, so the binding lasts across
     * view recreation. Each new view gets a fresh StateObserver tied to that view's lifecycle, and
     * LiveData drops the old one when the old view is destroyed.
     */
    fun bindStateObservers(
        fragment: Fragment,
        viewModel: StatefulViewModel,
        container: ViewGroup?,
        loadingView: View,
        emptyView: View,
        errorView: View,
        config: ViewState.LoadConfig = ViewState.LoadConfig(),
    ) {
        this.fragment = fragment
        fragment.viewLifecycleOwnerLiveData.observe(fragment) {
            // Null is emitted when the view is destroyed and is ignored here.
            if (it != null) {
                this.context = fragment.requireContext()
                viewModel.state.observe(
                    fragment.viewLifecycleOwner,
                    StateObserver(
                        this,
                        loadingView,
                        errorView,
                        emptyView,
                        fragment,
                        container,
                        config
                    ),
                )
            }
        }
    }
}
