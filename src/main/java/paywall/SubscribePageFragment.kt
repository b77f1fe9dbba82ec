/*
 * The tab list comes from the activity-scoped SubscribeViewModel, and this fragment keeps its own
 * tab's cards and feeds them to a CardPagerAdapter. The selected card is one value that every tab
 * in the activity shares. A tab writes to it only while it is resumed, and resuming writes the
 * card in view again. The dot row is rebuilt from cards, so cards is set before showIndicator
 * runs.
 */
package paywall

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.common3.dpToPxRoundedInt
import app.paging.BaseFragment
import app.wallet.binding.SubscribePageBinding
import com.pelneren.moss.business.wallet.impl.R
import wallet.subscription.CardPagerAdapter
import wallet.subscription.SubscribeFragment
import wallet.subscription.SubscribePageViewModel
import wallet.subscription.SubscriptionCardBinder

/**
 * One tab of the subscribe page: the plan cards of the tab whose id is [ITEM_ID_KEY] (the first tab
 * when none is given), one card per page, with a dot per card under them. The card in view is the
 * page's selected card.
 */
class SubscribePageFragment : BaseFragment() {

    companion object {
        const val ITEM_ID_KEY = "ITEM_ID_KEY"

        fun newInstance(itemId: Long) = SubscribePageFragment().apply {
            arguments = bundleOf(ITEM_ID_KEY to itemId)
        }
    }

    override val layoutId: Int = R.layout.wallet_suscribe_page_fragment

    override val viewModel: SubscribePageViewModel by viewModels()

    private val pageViewModel by activityViewModels<SubscribeFragment.SubscribeViewModel>()

    /**
     * Empty until the first tab list arrives. Every lookup by position uses getOrNull, so an early
     * page callback or resume selects nothing.
     */
    private var cards: List<SubscriptionCardBinder.SubscriptionItem> = emptyList()

    override val binding: SubscribePageBinding? get() = super.binding as? SubscribePageBinding

    override fun createBinding(view: View) = SubscribePageBinding.bind(view).apply {
        viewModel = this@SubscribePageFragment.viewModel
        lifecycleOwner = viewLifecycleOwner
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        val pageBinding = binding ?: return
        val adapter = CardPagerAdapter(viewLifecycleOwner, onCardClick = ::select, onViewAllClick = {})
        pageBinding.cardViewPager.adapter = adapter
        pageBinding.cardViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                showIndicator(position)
                // setCurrentItem below also fires this callback, possibly for a tab that is not in
                // view. The isResumed check keeps such a tab from overwriting the selection of the
                // tab the user sees.
                if (isResumed) cards.getOrNull(position)?.let(::select)
            }
        })
        pageViewModel.productTabs.observe(viewLifecycleOwner) { tabs ->
            val itemId = arguments?.getLong(ITEM_ID_KEY)
            // With no arguments the id is null and matches no tab, so the first tab is used. An
            // empty list leaves the page as it was.
            val tab = tabs.firstOrNull { it.id == itemId } ?: tabs.firstOrNull() ?: return@observe
            cards = tab.cardItems
            adapter.submitItems(cards)
            // A card chosen for the entry (its privilegeType) opens in view.
            val chosen = cards.indexOf(pageViewModel.selectedCard.value).coerceAtLeast(0)
            pageBinding.cardViewPager.setCurrentItem(chosen, false)
            showIndicator(chosen)
            if (isResumed) cards.getOrNull(chosen)?.let(::select)
        }
    }

    /**
     * Page callbacks were ignored while this tab was not resumed, so on resume it writes its
     * current card into the shared selection. Without a binding the first card is used.
     */
    override fun onFragmentResume() {
        super.onFragmentResume()
        // The tab in view owns the selection.
        cards.getOrNull(binding?.cardViewPager?.currentItem ?: 0)?.let(::select)
    }

    private fun select(card: SubscriptionCardBinder.SubscriptionItem) {
        pageViewModel.selectedCard.value = card
    }

    private fun showIndicator(position: Int) {
        val indicator: LinearLayout = binding?.pageIndicator ?: return
        indicator.removeAllViews()
        if (cards.size < 2) return
        // Each dot is size square with half a size of margin on each side, so neighbouring dots
        // sit one size apart. The dot at position gets the selected drawable.
        val size = dpToPxRoundedInt(6)
        cards.indices.forEach { index ->
            indicator.addView(View(indicator.context).apply {
                setBackgroundResource(if (index == position) R.drawable.wallet_page_dot_selected else R.drawable.wallet_page_dot)
                layoutParams = LinearLayout.LayoutParams(size, size).apply { marginStart = size / 2; marginEnd = size / 2 }
            })
        }
    }
}
