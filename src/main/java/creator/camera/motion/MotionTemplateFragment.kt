/*
 * Shows motion templates in a four-column grid whose adapter is held by the view model. A tap
 * toggles that template in the view model, then finds the nearest CreatorWebView among the parent
 * fragments; if that page has a pending action, it sends a camera-change response built from the
 * current selected template. The binding lives from onCreateView to onDestroyView, and each change
 * of the selected template redraws the grid.
 */
package creator.camera.motion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.creator.bean.OnCameraChangedResp
import app.creator.databinding.BottomPanelMotionTemplateFragmentBinding
import app.creator.panel.MotionTemplateItems
import app.creator2.CreatorWebView
import app.ids.ImpressionManager

/**
 * The camera tab's template page: the motion templates of the app settings in a grid of four. A
 * tap picks a template (or drops it again) and hands the create page its "shots" camera option.
 */
class MotionTemplateFragment : Fragment() {

    /**
     * viewModels ties the view model to this fragment, so the adapter and selected template
     * survive a recreated view.
     */
    private val viewModel: MotionTemplateListViewModel by viewModels { MotionTemplateListViewModel.MotionTemplateViewModelFactory() }

    private var binding: BottomPanelMotionTemplateFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        BottomPanelMotionTemplateFragmentBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.lifecycleOwner = viewLifecycleOwner
        // The layout's viewModel variable receives the fragment, not the view model.
        binding.setViewModel(this)
        val adapter = viewModel.adapter
        adapter.register(MotionTemplateItems.ItemViewModel::class.java, MotionTemplateItems(ImpressionManager(this), viewModel) { item ->
            viewModel.toggleTemplate(item.data)
            val page = createPage() ?: return@MotionTemplateItems
            val session = page.getPendingAction() ?: return@MotionTemplateItems
            // The value is read right after toggleTemplate returns and passed on as is, null
            // included.
            page.onCameraChanged(OnCameraChangedResp(session.buildShotsRequest(viewModel.selectedTemplate.value)))
        })
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.recyclerView.adapter = adapter
        viewModel.selectedTemplate.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
        viewModel.refresh(false)
    }

    override fun onDestroyView() {
        // Cleared before super so the destroyed view is not kept alive through the binding.
        binding = null
        super.onDestroyView()
    }

    /** Taps on the page's free space stop here, so they do not reach the create page under the panel. */
    fun onContentFrameClick() {}

    /**
     * Walks parentFragment upward from the direct parent and takes the first CreatorWebView; null
     * when there is none.
     */
    private fun createPage(): CreatorWebView? =
        generateSequence(parentFragment) { it.parentFragment }.filterIsInstance<CreatorWebView>().firstOrNull()

    companion object {
        fun newInstance(): MotionTemplateFragment = MotionTemplateFragment()
    }
}
