/*
 * Hosts a bottom panel whose pages sit in a view pager paired with a tab layout. initViews wires
 * the pager to a lazily built adapter, labels each tab from the adapter's items and restyles tabs
 * as pill shapes whenever the selection changes. A view model, found by walking up the parent
 * fragments and then the activity, picks the shown page through its templateType LiveData.
 */
package ui.panel.camera

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.viewbinding.ViewBinding
import app.common3.dpToPxRoundedInt
import app.creator.databinding.CreatorBottomPanelCameraFragmentBinding
import app.paging.BaseDialogFragment
import app.ui.util.applyH5BodyMediumM
import app.ui.util.applyH5BodyMediumR
import creator.AncestorViewModel
import com.pelneren.moss.business.creator.impl.R
import com.google.android.material.tabs.TabLayout
import com.pelneren.moss.common.ui.tabs.titleView
import com.pelneren.moss.common.ui.tabs.TabLayoutMediator
import com.pelneren.moss.common.util.R as CommonR
import app.ui.binding3.setCornerRadius
import com.pelneren.moss.common.util.setupPager
import app.creator.panel.CameraPagerAdapter
import app.creator.panel.MotionSource

/**
 * Bottom panel fragment that shows its pages in a view pager with a tab layout.
 */
class CameraTabFragment : BaseDialogFragment() {

    companion object {

        fun newInstance(): CameraTabFragment {
            return CameraTabFragment()
        }
    }

    override val layoutId: Int = R.layout.creator_bottom_panel_camera_fragment

    /**
     * Built on first access in initViews; the mediator and configureTab both read this instance's
     * items, so tab labels always follow the pages it supplies.
     */
    private val pagerAdapter: CameraPagerAdapter by lazy { createAdapter() }
    /**
     * Resolved once, on first access; stays null when no store yields the view model, and then the
     * templateType observation is skipped.
     */
    override val viewModel: AncestorViewModel? by lazy { findAncestorViewModel() }

    /**
     * The cast holds only because createBinding returns exactly this binding type.
     */
    override val binding: CreatorBottomPanelCameraFragmentBinding
        get() = super.binding as CreatorBottomPanelCameraFragmentBinding

    override fun createBinding(view: View): ViewBinding {
        // Setting the lifecycle owner lets LiveData bound in the layout follow the view's
        // lifecycle; executePendingBindings applies pending bindings immediately instead of on the
        // next frame.
        return CreatorBottomPanelCameraFragmentBinding.bind(view).apply {
            lifecycleOwner = viewLifecycleOwner
            executePendingBindings()
        }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // init view pager
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.setupPager()
        // init tab layout
        binding.root.setOnClickListener { onRootClick(it) }
        // A zero height hides the indicator, so selection is shown only by the background swap
        // done in the listener and in styleTabs.
        binding.tabLayout.setSelectedTabIndicatorHeight(0)
        // Fires only on selection changes, so the tab already selected at attach time gets its
        // look from styleTabs instead.
        binding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.view?.run {
                    titleView?.let { applyH5BodyMediumM(it, true) }
                    setBackgroundResource(CommonR.drawable.common_solid_white_85_radius_100_bg)
                    // 12dp horizontal padding, no vertical padding and 8dp corners, the same
                    // values as in the unselected branch and in styleTabs.
                    setPadding(12.dpToPxRoundedInt(), 0, 12.dpToPxRoundedInt(), 0)
                    setCornerRadius(this, 8.dpToPxRoundedInt().toFloat())
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.view?.run {
                    titleView?.let { applyH5BodyMediumR(it, true) }
                    setBackgroundResource(CommonR.drawable.common_stroke_white_20_radius_100_bg)
                    setPadding(12.dpToPxRoundedInt(), 0, 12.dpToPxRoundedInt(), 0)
                    setCornerRadius(this, 8.dpToPxRoundedInt().toFloat())
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // attach creates one tab per adapter page and calls configureTab for each, keeping tab
        // positions and page positions in step.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()
        // init style
        binding.tabLayout.post { styleTabs() }
        // observing view model
        viewModel?.templateType?.observe(viewLifecycleOwner) { onTabTypeChanged(it) }
    }

    private fun onRootClick(v: View) {
        // Consumes clicks on the root so they are not handled by the views beneath it.
    }

    private fun configureTab(tab: TabLayout.Tab, index: Int) {
        // An index past the end of items yields null, which leaves that tab with no text and no
        // content description.
        pagerAdapter.items.getOrNull(index)?.also { item ->
            tab.text = item.key
            tab.contentDescription = item.type.name
        }
    }

    /**
     * Posted so it runs after the tabs exist; it sets background, padding and corners, but not the
     * title text style.
     */
    private fun styleTabs() {
        binding.tabLayout.also {
            for (index in 0 until it.tabCount) {
                val tab = it.getTabAt(index) ?: continue
                val isSelected = (index == it.selectedTabPosition)
                tab.view?.run {
                    if (isSelected) {
                        setBackgroundResource(CommonR.drawable.common_solid_white_85_radius_100_bg)
                    } else {
                        setBackgroundResource(CommonR.drawable.common_stroke_white_20_radius_100_bg)
                    }
                    setPadding(12.dpToPxRoundedInt(), 0, 12.dpToPxRoundedInt(), 0)
                    setCornerRadius(this, 8.dpToPxRoundedInt().toFloat())
                }
            }
        }
    }

    private fun onTabTypeChanged(tabType: MotionSource) {
        when (tabType) {
            MotionSource.TEMPLATE -> {
                // The page index is the enum ordinal, so adapter pages must be ordered like
                // MotionSource; if TEMPLATE is declared first, it maps to page 0. False jumps
                // there without the scroll animation.
                binding.viewPager.setCurrentItem(MotionSource.TEMPLATE.ordinal, false)
            }

            MotionSource.FREE -> {
                binding.viewPager.setCurrentItem(MotionSource.FREE.ordinal, false)
            }
        }
    }

    private fun createAdapter(): CameraPagerAdapter {
        return CameraPagerAdapter(this)
    }

    private fun findAncestorViewModel(): AncestorViewModel? {
        try {
            var parent = parentFragment
            var ancestorViewModel: AncestorViewModel? = null
            // Moves up to the next parent only when the lookup throws; the first lookup that
            // succeeds ends the loop.
            while (parent != null && ancestorViewModel == null) {
                ancestorViewModel = try {
                    getOrCreateAncestorViewModel(parent.viewModelStore)
                } catch (e: Exception) {
                    parent = parent.parentFragment
                    continue
                }
            }
            if (ancestorViewModel == null) {
                // No parent store gave a view model, or there was no parent, so the activity's
                // store is tried.
                ancestorViewModel = getOrCreateAncestorViewModel(requireActivity().viewModelStore)
            }
            return ancestorViewModel
        } catch (e: Exception) {
            // Any failure, such as requireActivity on a detached fragment, turns into null.
            return null
        }
    }

    private fun getOrCreateAncestorViewModel(owner: ViewModelStore): AncestorViewModel {
        // The provider returns the instance already held in this store and creates one only if
        // none is there, so fragments sharing a store share one view model.
        val provider = ViewModelProvider.create(owner)
        return provider[AncestorViewModel::class.java]
    }
}
