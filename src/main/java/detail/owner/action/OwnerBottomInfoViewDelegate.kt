/*
 * Keeps the owner page's info section in step with the shown item by flushing the page binding
 * whenever the display item changes. It holds the fragment and state from bindOwnerDetail until
 * release.
 */
package detail.owner.action

import com.pelneren.moss.business.detail.impl.ui.owner.OwnerDetailItemFragment

/**
 * The owner page's info section (its title, "made with a tool" row and prompt, bound by the page's
 * binding): kept in step with the shown item. Written from its callers, the owner page's
 * bindOwnerDetail and refreshInfo.
 */
class OwnerBottomInfoViewDelegate : OwnerDetailContract.OwnerDetailBinder {

    private var fragment: OwnerDetailItemFragment? = null
    private var state: OwnerDetailContract.OwnerDetailState? = null

    override fun bindOwnerDetail(ownerDetailItemFragment: OwnerDetailItemFragment, ownerDetailState: OwnerDetailContract.OwnerDetailState) {
        fragment = ownerDetailItemFragment
        state = ownerDetailState
        // A new item (a detail load, another image page) brings the section up to date at once.
        ownerDetailState.displayItem.observe(ownerDetailItemFragment.viewLifecycleOwner) { refreshInfo() }
    }

    /** Applies the shown item to the info section now rather than on the next frame. */
    fun refreshInfo() {
        // Does nothing after release, or while the binding or its content include is absent.
        fragment?.binding?.contentInclude?.executePendingBindings()
    }

    override fun release() {
        fragment = null
        state = null
    }
}
