/*
 * Hosts the assets sub-pages in a ViewPager2 fed by AssetsPagerAdapter and keeps a row of tab
 * views in step with it. Tab clicks set the page, scroll callbacks slide the indicator, and page
 * selection recolours tab text and notifies onPageSelectedListener. The argument bundle written by
 * newInstance is read lazily, and showPortrait decides whether a third tab and page exist, in both
 * the tab lists and the adapter. View references live only between onViewCreated and
 * onDestroyView. Outside that window the public getters return null, an empty list or 0. Child
 * pages are looked up by the tag FragmentStateAdapter gives them, "f" plus the item id.
 */
package app.creator.selectpanel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.selectpanel.grid.AssetPageFragment
import com.pelneren.moss.business.creator.api.bean.SelectMediaPanelParam
import com.pelneren.moss.business.creator.impl.R

/**
 * Assets tab: ViewPager2 with sub-tabs (uploads, creation + optional portrait).
 *
 * Manages ViewPager2, tab clicks, page change, and indicator animation.
 */
class AssetsPageFragment : Fragment() {

    /**
     * Read on first access only; when the bundle has no ARG_PARAM this stays null and
     * onViewCreated skips all setup.
     */
    private val param: SelectMediaPanelParam? by lazy { arguments?.getParcelable(ARG_PARAM) }
    /**
     * Defaults to false when arguments are missing, giving two tabs and two pages.
     */
    private val showPortrait: Boolean by lazy { arguments?.getBoolean(ARG_SHOW_PORTRAIT, false) ?: false }

    private var viewPager: ViewPager2? = null
    private var pagerAdapter: AssetsPagerAdapter? = null
    private var tabViews: List<View> = emptyList()
    private var tabTextViews: List<TextView> = emptyList()
    private var slidingIndicator: View? = null

    /** Called when the assets ViewPager2 page changes. */
    var onPageSelectedListener: ((Int) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.creator_assets_page_fragment, container, false)

    /**
     * The fragment can outlive its view, so every view reference is dropped here; afterwards
     * currentPosition reports 0 and the lookup methods report nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewPager = null
        pagerAdapter = null
        tabViews = emptyList()
        tabTextViews = emptyList()
        slidingIndicator = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a param nothing is bound: no tab clicks, no adapter, no callbacks.
        val p = param ?: return

        // Tabs must be bound before the page callback is registered, because updateIndicator and
        // updateTabColors index into tabViews, tabTextViews and slidingIndicator.
        bindTabs(view)

        viewPager = view.findViewById(R.id.assetsViewPager)
        val adapter = AssetsPagerAdapter(this, p, showPortrait)
        pagerAdapter = adapter
        viewPager?.apply {
            this.adapter = adapter
            // With three pages a limit of 2 keeps both other pages alive from any position (from
            // page 0, pages 1 and 2), and with two pages a limit of 1 does the same.
            offscreenPageLimit = if (showPortrait) 2 else 1
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // positionOffset is the fraction, from 0 to 1, of the way from position toward
                // position + 1.
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    updateIndicator(position, positionOffset)
                }

                override fun onPageSelected(position: Int) {
                    updateTabColors(position)
                    onPageSelectedListener?.invoke(position)
                }
            })
        }
    }

    // ── Public API ────────────────────────────────────────────────────

    /** Get the [AssetPageFragment] at the given page index via the child fragment manager. */
    fun getAssetFragmentAt(page: Int): AssetPageFragment? =
        childFragmentManager.findFragmentByTag("f${pagerAdapter?.getItemId(page)}") as? AssetPageFragment

    /** Get all currently attached [AssetPageFragment] instances. */
    fun getAssetFragments(): List<AssetPageFragment> {
        // Before onViewCreated, after onDestroyView, or when param was missing, there is no
        // adapter and the list is empty.
        val adapter = pagerAdapter ?: return emptyList()
        // Pages not yet created are skipped, so the result can be shorter than itemCount.
        return (0 until adapter.itemCount).mapNotNull { getAssetFragmentAt(it) }
    }

    /** The current page index, or 0 if ViewPager not yet initialized. */
    val currentPosition: Int get() = viewPager?.currentItem ?: 0

    /**
     * Does nothing while there is no view.
     */
    fun setCurrentPage(page: Int, smoothScroll: Boolean = true) {
        viewPager?.setCurrentItem(page, smoothScroll)
    }

    /** Get the asset page fragment of the current tab. */
    fun getCurrentAssetFragment(): AssetPageFragment? = getAssetFragmentAt(currentPosition)

    // ── Private ───────────────────────────────────────────────────────

    private fun bindTabs(view: View) {
        val tabUploads = view.findViewById<View>(R.id.assetTabUploads)
        val tabCreation = view.findViewById<View>(R.id.assetTabCreation)
        val tabPortrait = view.findViewById<View>(R.id.assetTabPortrait)
        slidingIndicator = view.findViewById(R.id.slidingAssetIndicator)

        // The portrait tab is only ever made visible here; otherwise it keeps whatever visibility
        // the layout gives it.
        if (showPortrait && tabPortrait != null) {
            tabPortrait.visibility = View.VISIBLE
        }

        // List order is page order, so tab i selects page i; the portrait tab is included only
        // under the same showPortrait flag that gives the adapter its third page.
        tabViews = listOfNotNull(
            tabUploads,
            tabCreation,
            if (tabPortrait != null && showPortrait) tabPortrait else null,
        )

        // Must line up index for index with tabViews, since updateTabColors colours by page index.
        tabTextViews = listOfNotNull(
            view.findViewById(R.id.tvAssetTabUploads),
            view.findViewById(R.id.tvAssetTabCreation),
            view.findViewById<TextView>(R.id.tvAssetTabPortrait).takeIf { showPortrait },
        )

        tabViews.forEachIndexed { index, tab ->
            tab.setOnClickListener {
                // Each listener captures its own index from forEachIndexed.
                setCurrentPage(index)
            }
        }
    }

    /**
     * Slides the indicator between the current tab's left edge and the next one's. Example:
     * tab.left 0, nextTab.left 200, offset 0.25 gives translationX 0 + 200 × 0.25 = 50.
     */
    private fun updateIndicator(position: Int, offset: Float) {
        val tab = tabViews.getOrNull(position) ?: return
        val indicator = slidingIndicator ?: return

        // Width is matched to the current tab only once the tab has been measured (width > 0) and
        // only when it differs, so layout params are not reassigned on every scroll frame.
        if (indicator.layoutParams.width != tab.width && tab.width > 0) {
            indicator.layoutParams = indicator.layoutParams.apply { width = tab.width }
        }

        val startX = tab.left.toFloat()
        val nextTab = tabViews.getOrNull(position + 1)
        // On the last tab, or when offset is 0, the indicator rests exactly on the current tab.
        if (nextTab != null && offset > 0f) {
            val targetX = nextTab.left.toFloat()
            indicator.translationX = startX + (targetX - startX) * offset
        } else {
            indicator.translationX = startX
        }
    }

    private fun updateTabColors(selected: Int) {
        val ctx = requireContext()
        // The selected tab gets text_00 and every other tab gets text_03.
        val selectedColor = ctx.getColor(R.color.text_00)
        val unselectedColor = ctx.getColor(R.color.text_03)
        tabTextViews.forEachIndexed { index, tv ->
            tv.setTextColor(if (index == selected) selectedColor else unselectedColor)
        }
    }

    companion object {
        /**
         * These keys are shared between newInstance and the lazy reads of param and showPortrait.
         */
        const val ARG_PARAM = "_key_param"
        const val ARG_SHOW_PORTRAIT = "_key_show_portrait"

        fun newInstance(param: SelectMediaPanelParam, showPortrait: Boolean): AssetsPageFragment =
            AssetsPageFragment().apply {
                arguments = bundleOf(
                    ARG_PARAM to param,
                    ARG_SHOW_PORTRAIT to showPortrait,
                )
            }
    }
}
