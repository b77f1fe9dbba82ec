/*
 * Shows motion options in a vertical list whose adapter is held by the view model. A tap hands the
 * tapped option to the view model, then looks up the parent fragments for the create page; if that
 * page has a pending action, it sends a camera-change response built from all currently selected
 * values. The binding exists only from onCreateView to onDestroyView, and every selection change
 * redraws the list.
 */
package creator.camera.motion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.creator.bean.OnCameraChangedResp
import app.creator.databinding.CreatorBottomPanelMotionFreeFragmentBinding
import app.creator.panel.MotionFreeItems
import app.creator2.CreatorWebView
import app.ids.ImpressionManager

/**
 * The camera tab's free page: the motion types of the app settings, two options a row. A tap
 * picks an option (one per type, at most three) and hands the create page its "free_selection"
 * camera option.
 */
class MotionFreeFragment : Fragment() {

    /**
     * viewModels scopes the view model to this fragment, so its adapter and selection outlive a
     * recreated view but not the fragment.
     */
    private val viewModel: MotionFreeListViewModel by viewModels { MotionFreeListViewModel.MotionFreeViewModelFactory() }

    private var binding: CreatorBottomPanelMotionFreeFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        CreatorBottomPanelMotionFreeFragmentBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.lifecycleOwner = viewLifecycleOwner
        // The layout's variable receives the fragment itself, not the view model.
        binding.setFreeViewModel(this)
        val adapter = viewModel.adapter
        adapter.register(MotionFreeItems.CreatorItem::class.java, MotionFreeItems(ImpressionManager(this), viewModel) { option ->
            viewModel.updateSelectedBeans(listOf(option))
            // With no create page above, or no pending action on it, the view model's selection
            // still changes but nothing is sent.
            val page = createPage() ?: return@MotionFreeItems
            val session = page.getPendingAction() ?: return@MotionFreeItems
            // Reads the selection after the update; a null map gives an empty list.
            val selected = viewModel.getSelectedBeans().value.orEmpty().values.toList()
            page.onCameraChanged(OnCameraChangedResp(session.buildSelectionRequest(selected)))
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Any selection change redraws every row.
        viewModel.getSelectedBeans().observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
        viewModel.refresh(false)
    }

    override fun onDestroyView() {
        // Dropping the binding before super releases the view hierarchy while the fragment itself
        // lives on.
        binding = null
        super.onDestroyView()
    }

    /** Taps on the page's free space stop here, so they do not reach the create page under the panel. */
    fun onContentClick() {}

    private fun createPage(): CreatorWebView? =
        generateSequence(parentFragment) { it.parentFragment }.filterIsInstance<CreatorWebView>().firstOrNull()

    companion object {
        fun newInstance(): MotionFreeFragment = MotionFreeFragment()
    }
}
