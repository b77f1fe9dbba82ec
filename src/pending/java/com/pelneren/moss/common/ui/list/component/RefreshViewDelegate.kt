/*
 * Connects a ListFragment's views and view model to a SmartRefreshLayout. registerRefreshView must
 * run first: it stores the fragment and config, then waits for a view lifecycle, when
 * ViewCreatedHandler finds the layout by id. The handler installs the loading view as header and
 * the footer view as footer, routes both gestures to the fragment's refresh() and loadMore(), and
 * subscribes observers to load state and page flags. refresh() and loadMore() here call into the
 * view model. Config, footer and loading view are created lazily once, so their values depend on
 * the state at first access.
 */
package com.pelneren.moss.common.ui.list.component

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.common3.dpToPxInt
import app.list.ListFragment
import app.list.ListState2
import app.skeleton.ListConfig
import app.skeleton.RefreshView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper
import com.pelneren.moss.common.util.R
import com.pelneren.moss.common.util.ResourceUtils
import kotlin.math.pow

/**
 * 刷新组件
 */
class RefreshViewDelegate: RefreshView {

    /**
     * 日志TAG
     */
    val tag = "RefreshViewDelegate"

    /**
     * 绑定的[ListFragment]
     */
    private var fragment: ListFragment? = null

    /**
     * 传入的列表配置
     */
    private var refreshConfig: ListConfig? = null
    /**
     * Evaluated on the first getListConfig call and then cached. If that call comes before
     * registerRefreshView, a default ListConfig is kept for good and the later config is never
     * read.
     */
    private val configLazy = lazy {
        createDefaultConfig(this)
    }

    /**
     * 获取[fragment]的列表配置
     */
    override fun getListConfig(): ListConfig {
        return configLazy.value
    }

    /**
     * Declared as an extension so a fragment calls it on itself. That fragment becomes the target
     * of refresh(), loadMore() and the lazy view builders.
     */
    override fun ListFragment.registerRefreshView(config: ListConfig?) {
        this@RefreshViewDelegate.fragment = this
        this@RefreshViewDelegate.refreshConfig = config
        // With the fragment as owner, the handler runs again for each new view lifecycle, so the
        // layout is set up again whenever the view is recreated.
        viewLifecycleOwnerLiveData.observe(this, Observer(ViewCreatedHandler(this)))
    }

    /**
     * [Fragment.getViewLifecycleOwnerLiveData]的视图生命周期内容处理
     */
    private class ViewCreatedHandler(private val fragment: ListFragment): (LifecycleOwner?) -> Unit {

        override fun invoke(owner: LifecycleOwner?) {
            // The owner is null while the fragment has no view, and nothing is set up then.
            owner ?: return
            fragment.view?.let { view ->
                val refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.smartRefreshLyt) ?: return
                refreshLayout.i0(false)
                if (fragment.getListConfig().refreshEnabled) {
                    // The view is detached from any current parent first, since a View can have
                    // only one parent and the wrapper will place it in the layout.
                    val loadingView = fragment.getLoadingView()
                    (loadingView?.parent as? ViewGroup)?.removeView(loadingView)
                    // The wrapper forces the Translate spinner style whatever the wrapped view
                    // declares.
                    refreshLayout.setRefreshHeader(object : RefreshHeaderWrapper(loadingView) {
                        override fun getSpinnerStyle(): SpinnerStyle {
                            return SpinnerStyle.Translate
                        }
                    })
                    refreshLayout.setOnRefreshListener(RefreshListener(fragment))
                    refreshLayout.K(2f)
                    // 配置PlaceHolder
                    fragment.viewModel.loadState.l(Observer(LoadStateObserver(refreshLayout, fragment)))
                    // 如果有向前加载，则绑定相关事件
                    if (fragment.getListConfig().loadBeforeEnabled) {
                        // Only when loading earlier pages is enabled does the refresh gesture
                        // follow hasPreviousPage. It is bound to viewLifecycleOwner, so it stops
                        // with the view.
                        fragment.viewModel.hasPreviousPage.observe(fragment.viewLifecycleOwner, Observer(EnableRefreshObserver(refreshLayout, fragment)))
                    }
                    refreshLayout.x(false)
                } else {
                    refreshLayout.m0(false)
                }

                // getFooterView builds the footer from fragment.view. A null result sends setup to
                // the else branch with h0(false).
                val footerView = fragment.getFooterView()
                if (fragment.getListConfig().loadMoreEnabled && footerView != null) {
                    // 添加footer
                    (footerView.parent as? ViewGroup)?.removeView(footerView)
                    // getView looks up commonLoadingTv on every call and stores it in loadingText.
                    // Until then, the ?. calls in onStateChanged skip the text updates.
                    refreshLayout.setRefreshFooter(object : RefreshFooterWrapper(footerView) {

                        var loadingText: TextView? = null

                        override fun getView(): View {
                            return super.getView().also {
                                loadingText = it.findViewById(R.id.commonLoadingTv)
                            }
                        }

                        override fun getSpinnerStyle(): SpinnerStyle {
                            return SpinnerStyle.Translate
                        }

                        override fun onStateChanged(
                            refreshLayout: RefreshLayout,
                            oldState: RefreshState,
                            newState: RefreshState
                        ) {
                            // Only states n and t change the text, to the release prompt and the
                            // loading text. Any other state leaves the last text in place.
                            when(newState) {
                                RefreshState.n -> {
                                    loadingText?.setText(ResourceUtils.getString(R.string.release_to_load_more))
                                }
                                RefreshState.t -> {
                                    loadingText?.setText(ResourceUtils.getString(R.string.loading))
                                }
                                else -> {

                                }
                            }
                        }

                    })
                    refreshLayout.setOnLoadMoreListener(LoadMoreListener(fragment))
                    refreshLayout.k0(2f)
                    fragment.viewModel.loadState.l(Observer(LoadFinishObserver(refreshLayout)))
                    // hasNextPage feeds EnableLoadMoreObserver, the same h0 switch that the else
                    // branch sets to false.
                    fragment.viewModel.hasNextPage.l(Observer(EnableLoadMoreObserver(fragment, refreshLayout)))
                    refreshLayout.v(false)
                    refreshLayout.b0(false)
                } else {
                    refreshLayout.h0(false)
                }
            }
        }

    }

    /**
     * 刷新监听
     */
    private class RefreshListener(private val fragment: ListFragment): OnRefreshListener {
        override fun onRefresh(refreshLayout: RefreshLayout) {
            // The pull gesture goes to the fragment rather than straight to this delegate's
            // refresh().
            fragment.refresh()
        }
    }

    /**
     * 处理加载结果
     */
    private class LoadStateObserver(private val layout: SmartRefreshLayout, private val fragment: ListFragment): (ListState2?) -> Unit {
        override fun invoke(state: ListState2?) {
            // Null states are skipped.
            state ?: return
            if (state.isPlaceholder) {
                // The argument is 450 × 2^16 = 450 × 65536 = 29,491,200, computed as a Double and
                // truncated to Int. It is passed to H on every placeholder state.
                layout.H(450 * 2.0.pow(16.0).toInt())
            }
            // Z is called only when the state marks a footer divider and the config asks to show
            // the no-more text.
            if (state.isFooterDivider && fragment.getListConfig().showNoMore) {
                layout.Z()
            }
        }

    }

    /**
     * 刷新是否可用的改变
     */
    private class EnableRefreshObserver(private val layout: SmartRefreshLayout, private val fragment: ListFragment): (Boolean?) -> Unit {

        override fun invoke(enabled: Boolean?) {
            // The emitted value is combined with a fresh read of hasPreviousPage.value. Both must
            // be exactly true, so null or false passes false to m0.
            layout.m0(enabled == true && fragment.viewModel.hasPreviousPage.value == true)
        }

    }

    /**
     * 触发加载更多
     */
    private class LoadMoreListener(private val fragment: ListFragment): OnLoadMoreListener {
        override fun onLoadMore(refreshLayout: RefreshLayout) {
            fragment.loadMore()
        }
    }

    /**
     * 加载完成
     */
    private class LoadFinishObserver(private val layout: SmartRefreshLayout): (ListState2?) -> Unit {

        override fun invoke(state: ListState2?) {
            state ?: return
            // Only finished states trigger A. Other states are ignored.
            if (state.isFinished) {
                layout.A()
            }
        }

    }


    /**
     * 加载更多是否可用的改变
     */
    private class EnableLoadMoreObserver(private val fragment: ListFragment, private val layout: SmartRefreshLayout): (Boolean?) -> Unit {

        override fun invoke(enabled: Boolean?) {
            // With alwaysLoadMore, h0 gets true whatever hasNextPage emits. Otherwise the emitted
            // value is passed as is and must not be null.
            if (fragment.getListConfig().alwaysLoadMore) {
                layout.h0(true)
            } else {
                layout.h0(enabled!!)
            }
        }

    }

    /**
     * 加载更多View的懒加载
     */
    private val footerViewLazy: Lazy<View?> = lazy {
        // Lazy also caches a null result, so if getFooterView is first called before fragment.view
        // exists, the footer stays null for good.
        createFooterLoadingView(this)
    }

    override fun getFooterView(): View? {
        return footerViewLazy.value
    }

    /**
     * 设置header样式
     */
    override fun onHeaderStateChanged(footerNoMore: TextView?, state: RefreshState) {
        // Only forwards to the RefreshView default and adds no styling.
        super.onHeaderStateChanged(footerNoMore, state)

    }

    /**
     * 设置footer样式
     */
    override fun onFooterStateChanged(footerNoMore: TextView?, state: RefreshState) {
        // Only forwards to the RefreshView default and adds no styling.
        super.onFooterStateChanged(footerNoMore, state)

    }

    /**
     * Inflates the same layout as the footer, but separately and with its own cache, so the header
     * and the footer are distinct views.
     */
    private val loadingViewLazy = lazy {
        createLoadingView(this)
    }

    override fun getLoadingView(): View? {
        return loadingViewLazy.value
    }

    /**
     * 设置Loading页面的背景
     */
    override fun setLoadingBackground(color: Int) {
        // Does nothing when the loading view could not be created.
        getLoadingView()?.setBackgroundColor(color)
    }

    /**
     * The lookup is cached on first call; getRefreshLayout looks the layout up in the current
     * fragment view on each call instead.
     */
    private val refreshLayoutLazy = lazy { findRefreshLayout(this) }

    override fun getRefreshLayout(): SmartRefreshLayout? {
        return findRefreshLayout(this)
    }

    /**
     * 主动刷新
     */
    override fun refresh() {
        // With loadBeforeEnabled, a refresh loads the earlier page instead of calling
        // refreshData(false). Nothing happens before registerRefreshView, since fragment is still
        // null.
        if (getListConfig().loadBeforeEnabled) {
            fragment?.viewModel?.loadBefore()
        } else {
            fragment?.viewModel?.refreshData(false)
        }

    }

    /**
     * 加载更多
     */
    override fun loadMore() {
        // Goes through retryLoadMore and does nothing until a fragment is registered.
        fragment?.viewModel?.retryLoadMore()
    }

    companion object {
        /**
         * 创建加载更多Footer
         */
        private fun createFooterLoadingView(delegate: RefreshViewDelegate): View? {
            // Needs the fragment's root view to be a ViewGroup. It serves only as the inflate
            // parent for layout params (attachToRoot false), so the new view is not added to it
            // here.
            return (delegate.fragment?.view as? ViewGroup)?.let { container ->
                LayoutInflater.from(container.context).inflate(R.layout.common_list_loading_layout, container, false).also {
                    // setPadding replaces the inflated padding: 16dp top and bottom, zero left and
                    // right.
                    it.setPadding(0, dpToPxInt(16f), 0, dpToPxInt(16f))
                }
            }
        }

        private fun findRefreshLayout(delegate: RefreshViewDelegate): SmartRefreshLayout? {
            // Searches the current fragment view on every call. The result is null without a
            // fragment, a view or a matching id.
            return delegate.fragment?.view?.findViewById(R.id.smartRefreshLyt)
        }

        /**
         * 创建默认配置
         */
        private fun createDefaultConfig(delegate: RefreshViewDelegate): ListConfig {
            // Uses the config passed to registerRefreshView, or a default ListConfig when none was
            // given or registration has not happened yet.
            return delegate.refreshConfig ?: ListConfig()
        }

        /**
         * 创建加载View
         */
        private fun createLoadingView(delegate: RefreshViewDelegate): View? {
            // Same steps as createFooterLoadingView, so the result is null when the fragment's
            // view is missing or is not a ViewGroup.
            return (delegate.fragment?.view as? ViewGroup)?.let { container ->
                LayoutInflater.from(container.context).inflate(R.layout.common_list_loading_layout, container, false).also {
                    it.setPadding(0, dpToPxInt(16f), 0, dpToPxInt(16f))
                }
            }
        }
    }
}
