/*
 * Connects a view model's adapter to the fragment's RecyclerView and mirrors the view model's
 * state LiveData into an overlay container. initViews sets the layout manager, lets a subclass
 * register binders, attaches the adapter, and observes state. It asks for the first page only when
 * the adapter is empty, so a new view over a view model that already holds rows does not reload.
 * onDestroyView detaches the adapter, because the adapter belongs to the view model and outlives
 * the view.
 */
package app.list

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.paging.BaseDialogFragment
import app.paging.LoadingState
import app.paging.NetworkErrorState
import app.paging.NoContentState
import app.paging.ViewState
import com.drakeet.multitype.MultiTypeAdapter
import com.pelneren.moss.common.util.R

/**
 * A screen that shows its view model's list ([ListViewModel.adapter]) in a RecyclerView
 * (R.id.recyclerView) and its loading, empty and error states over it: the skeleton while the
 * first page loads, the empty text, and the error text that retries when tapped. The first page
 * is loaded when the view is made with an empty list.
 */
abstract class BaseListFragment : BaseDialogFragment() {
    abstract override val viewModel: ListViewModel

    /** Shown while the first page loads; null shows nothing. */
    open val skeletonView: View? = null

    /**
     * Set in initViews and cleared in onDestroyView, so it is null outside the view's lifetime.
     */
    var recyclerView: RecyclerView? = null
        private set

    private var listStateContainer: FrameLayout? = null

    override val layoutId: Int = R.layout.common_list_fragment

    /** Lays out the rows: one column unless the screen says otherwise. */
    open fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(requireContext())

    /** Registers the screen's binders on the adapter before it is attached. */
    open fun setUpAdapter(adapter: MultiTypeAdapter) {}

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        listStateContainer = view.findViewById<FrameLayout>(R.id.listStateContainer)
        // The layout must contain R.id.recyclerView; requireNotNull fails at once with
        // IllegalArgumentException if it doesn't.
        val list = requireNotNull(view.findViewById<RecyclerView>(R.id.recyclerView))
        list.layoutManager = createLayoutManager()
        // Binders are registered before the adapter is set on the list, so no row is bound for a
        // type that has no binder yet.
        setUpAdapter(viewModel.adapter)
        list.adapter = viewModel.adapter
        recyclerView = list
        // Observed with the view's lifecycle, so the observer goes away with the view and is added
        // again when the view is made anew.
        viewModel.state.observe(viewLifecycleOwner, ::showState)
        if (viewModel.adapter.itemCount == 0) viewModel.refresh(true)
    }

    private fun showState(state: ViewState) {
        // The state container may be missing from the layout; states are then simply not shown.
        val container = listStateContainer ?: return
        // Only one state view is shown at a time, so the previous one is removed first.
        container.removeAllViews()
        // Loading shows the skeleton only over an empty list, so loading later pages keeps the
        // rows visible. An empty title falls back to the subtitle, and any other state shows
        // nothing.
        val shown: View? = when (state) {
            is LoadingState -> skeletonView?.takeIf { viewModel.adapter.itemCount == 0 }
            is NoContentState -> stateText(state.title.ifEmpty { state.subTitle })
            is NetworkErrorState -> stateText(state.desc).apply {
                // Only a refreshable error becomes tappable; any other error is plain text.
                if (state.refreshable) setOnClickListener { state.onRefresh() }
            }
            else -> null
        }
        // The same skeleton view is reused on every loading state, so it is taken off its former
        // parent first; addView throws IllegalStateException for a view that still has a parent.
        shown?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            container.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        // GONE when nothing is shown, so the overlay takes no space and draws nothing.
        container.visibility = if (shown == null) View.GONE else View.VISIBLE
    }

    private fun stateText(text: String) = TextView(requireContext()).apply {
        gravity = Gravity.CENTER
        this.text = text
    }

    override fun onDestroyView() {
        // The adapter lives in the view model; setting it to null here stops it from keeping a
        // link to this destroyed RecyclerView.
        recyclerView?.adapter = null
        recyclerView = null
        listStateContainer = null
        super.onDestroyView()
    }
}
