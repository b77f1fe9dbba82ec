/*
 * A dialog fragment whose binding takes the fragment itself as its viewModel, so the layout can
 * call openAppInStore. That method opens a store listing for this app's own package name. The
 * companion's getTag returns a fixed tag string.
 */
package app.detail

import android.content.Context
import android.view.View
import app.common3.openMarketByManufacturer
import app.paging.BaseDialogFragment
import com.pelneren.moss.business.detail.impl.R
import detail.databinding.NotSupportItemBinding

class DetailItemNotSupportFragment : BaseDialogFragment() {

    override val layoutId = R.layout.detail_item_not_support_fragment

    override fun createBinding(view: View): NotSupportItemBinding {
        val bind = NotSupportItemBinding.bind(view)
        // Without this, bindings in the layout that call openAppInStore would have no object to
        // call it on.
        bind.viewModel = this
        return bind
    }

    fun openAppInStore() {
        val context: Context = requireContext()
        openMarketByManufacturer(context, requireContext().packageName)
    }

    companion object {
        private val FRAGMENT_TAG = "DetailItemNotSupportFragment"

        fun getTag(): String {
            return DetailItemNotSupportFragment.FRAGMENT_TAG
        }
    }

}
