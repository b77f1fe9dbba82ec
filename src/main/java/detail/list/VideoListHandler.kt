/*
 * Pages through one detail list vertically and asks the list's view model for more pages as the
 * user nears either end. The view model is built from the fragment's DetailArgs. Three things
 * re-check the ends: the pager's page callback, each finished load and the opening item's first
 * frame. The page callback also records the shown item's feed key. No edge load runs before that
 * first frame, and loadNearEdges also needs the pager that onCreateView stores.
 */
package detail.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.analytics3.EventDelegate
import app.list.LabelState
import app.params.getParcelableValue
import app.paging.BaseDialogFragment
import app.ui.context.FragmentModel
import app.ui.context.eventModel
import com.pelneren.moss.business.detail.api.DetailArgs
import com.pelneren.moss.business.detail.impl.ui.item.DetailItem
import com.pelneren.moss.common.model.event.EventModel
import com.pelneren.moss.common.ui.viewpager.viewpager2.widget.SafeViewPager2
import detail.databinding.DetailVideoListFragmentBinding

/**
 * The creation detail pager: the items of one detail list ([DetailListViewModel], built from the
 * page's [DetailArgs]) paged vertically, one item page each. Once the opening item has shown its
 * first frame, the list asks for the pages next to it, and again whenever the user comes within
 * one page of either end. It is the event host of its pages and their dialogs (login, tracking,
 * the more dialog's actions).
 */
class VideoListHandler : BaseDialogFragment(), FragmentModel<EventModel> by EventDelegate<EventModel>() {

    /**
     * requireArguments and requireNotNull both throw, so the fragment must be created with
     * arguments holding a DetailArgs; they are read once, on first use by the view model factory.
     */
    private val args: DetailArgs by lazy { requireNotNull(requireArguments().getParcelableValue<DetailArgs>()) }

    /**
     * Scoped to this fragment, so the factory runs only when no model exists yet, and the model
     * outlives a rebuilt view.
     */
    private val listViewModel: DetailListViewModel by viewModels { DetailListViewModel.Factory(args) }

    val pagerAdapter: DetailPagerAdapter by lazy { DetailPagerAdapter(this) }

    /**
     * Stays true for the life of this instance; a new instance starts false and waits for its own
     * first frame.
     */
    private var firstFrameRendered = false

    private var pager: SafeViewPager2? = null

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            (pagerAdapter.dataList.getOrNull(position) as? DetailItem)?.let {
                listViewModel.currentVideoId = it.displayItem.feedKey
            }
            loadNearEdges()
        }
    }

    fun getEventModel(): EventModel? = activity?.intent?.eventModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindFragment()
        val binding = DetailVideoListFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        binding.setDataHandler(this)
        binding.setViewModel(listViewModel)
        binding.viewPager.registerOnPageChangeCallback(pageCallback)
        pager = binding.viewPager
        // A finished load (success ends in a state that is no load label) may leave the user
        // near an end again.
        listViewModel.loadState.observe(viewLifecycleOwner) { state ->
            if (state !is LabelState) loadNearEdges()
        }
        return binding.root
    }

    /** Called by the opening item's player once its first frame is on screen. */
    fun onFirstFrameRendered() {
        // Only the first call counts; later frame reports change nothing.
        if (firstFrameRendered) return
        firstFrameRendered = true
        loadNearEdges()
    }

    private fun loadNearEdges() {
        // A null paging state counts as off, and before onCreateView there is no pager, so nothing
        // loads in either case.
        if (!firstFrameRendered || listViewModel.pagingEnabled.value != true) return
        val pager = pager ?: return
        val position = pager.currentItem
        val count = pagerAdapter.itemCount
        // Example: with 10 items, page 8 of 0..9 gives 8 >= 8 and loads more when a next page
        // exists, while page 1 loads before. With 3 items on page 1 both tests hold and the next
        // page wins. The previous page is tried only when the first test fails, which includes
        // having no next page.
        if (position >= count - 2 && listViewModel.hasNextPage.value == true) {
            listViewModel.loadMore()
        } else if (position <= 1 && listViewModel.hasPreviousPage.value == true) {
            listViewModel.loadBefore()
        }
    }
}
