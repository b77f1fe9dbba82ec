/*
 * Hosts the my-assets page: a tab pager built by MediaTabAdapter, its tab labels and the assetType
 * that the header follows. It owns the AssetFeedModel that its child lists reuse. The header
 * buttons switch that model in and out of selection mode through setSelectMode and the edit
 * delegate. Login checks, the event model and editing come from the delegates the class is built
 * by.
 */
package feed.asset

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.analytics3.EventDelegate
import asset.selection.AssetEditDelegate
import asset.selection.AssetViewEdit
import app.login.LoginCheck
import app.login.LoginChecker
import app.paging.BaseDialogFragment
import app.ui.context.FragmentModel
import com.pelneren.moss.common.model.event.EventModel
import com.google.android.material.tabs.TabLayoutMediator
import com.pelneren.moss.business.feed.api.AssetFeedParams
import com.pelneren.moss.business.feed.impl.R
import com.pelneren.moss.common.util.ResourceUtils
import feed.databinding.AssetContainerFragmentBinding

/**
 * The my-assets page: the assets tab of home (FeedApi.createFeedFragment) and the content of
 * AssetContainerActivity, which hands its AssetFeedParams in the intent. It is the login context and
 * event host of the batch actions (favourite) that its model runs. A video tab (the asset
 * list) and, on the main page, a folder tab; the header switches the list into selection mode.
 */
class AssetFragment :
    BaseDialogFragment(),
    FragmentModel<EventModel> by EventDelegate<EventModel>(),
    LoginChecker by LoginCheck(),
    AssetViewEdit by AssetEditDelegate() {

    /**
     * Read once from the host activity's intent; null when the intent lacks the extra or the
     * fragment has no activity.
     */
    private val params: AssetFeedParams? by lazy {
        activity?.intent?.getParcelableExtra(PARAMS_KEY, AssetFeedParams::class.java)
    }

    /**
     * Created here with this page's params; AssetFeedFragment children find it through their
     * parent and reuse it.
     */
    override val viewModel: AssetFeedModel by viewModels { AssetFeedModel.ViewModelFactory(params) }

    override val layoutId: Int = R.layout.asset_container_fragment

    /** The tab on show; the header's buttons follow it. */
    val assetType = MutableLiveData(AssetType.Video)

    /** The params of the video tab's list: this page's own. */
    fun getSelectParams(): AssetFeedParams? = params

    override fun createBinding(view: View): ViewBinding = AssetContainerFragmentBinding.bind(view).also {
        it.lifecycleOwner = viewLifecycleOwner
        it.setItem(viewModel)
        it.setListener(this)
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        attachToFragment()
        bindFragment()
        setFragment()
        // The cast relies on createBinding having produced an AssetContainerFragmentBinding.
        val binding = binding as AssetContainerFragmentBinding
        val adapter = MediaTabAdapter(this)
        binding.pager.adapter = adapter
        // Folder pages get the folder label; every other tab gets the video label.
        TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            tab.text = ResourceUtils.getString(
                if (adapter.items[position].tab == AssetType.Folder) R.string.asset_tab_folder else R.string.asset_tab_video
            )
        }.attach()
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Keeps assetType on the shown tab, so the header's buttons follow swipes as well
                // as tab taps.
                assetType.value = adapter.items[position].tab
            }
        })
    }

    fun onBackClick() {
        activity?.finish()
    }

    fun onCloseClick() {
        activity?.finish()
    }

    /** The edit button: cards get check boxes, the header counts the picked ones, the action bar shows. */
    fun onFavoriteButtonClick() {
        // Selection mode goes on in the model before the edit delegate's onSelectionClick runs.
        viewModel.setSelectMode(true)
        onSelectionClick()
    }

    /** The favourites filter: the list shows only favourites, or all again. */
    fun onFavoriteIconClick() {
        // A null state counts as false, so the first tap sets it true; the list then reloads.
        viewModel.selectAllState.value = viewModel.selectAllState.value != true
        viewModel.refresh(true)
    }

    /** Leaves selection mode; picked cards are dropped. */
    fun onSelectClick() {
        // The model leaves selection mode first, then the edit delegate's onExitSelection runs.
        viewModel.setSelectMode(false)
        onExitSelection()
    }

    override fun onStop() {
        // onFragmentStop runs before the base class stops.
        onFragmentStop()
        super.onStop()
    }

    companion object {
        /** The extra AssetContainerActivity.start puts the params under. */
        const val PARAMS_KEY = "asset_feed_params"
    }
}
