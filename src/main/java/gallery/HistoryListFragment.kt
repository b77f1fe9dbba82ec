/*
 * Each tab fragment loads from a HistoryListViewModel built for its TabType and shows the items in
 * a four-column grid through one binder. Taps skip the view model: the binder's two callbacks find
 * the parent fragment at tap time and hand it the tapped NativeMedia. For a preview they also pass
 * every NativeMedia the adapter holds.
 */
package gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.assets.MediaGridAdapter
import app.assets.TabListItem
import app.assets.TabType
import app.creator.databinding.HistoryItemBinding
import app.list.BaseListFragment
import app.ui.multitype.ItemBinder
import app.ui.multitype.ItemViewHolder
import com.drakeet.multitype.MultiTypeAdapter
import com.pelneren.moss.business.creator.api.bean.NativeMedia
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.common.util.setDebouncedClickListener
import creator.image.vm.HistoryListViewModel
import soldalin.MediaPickerListener

/**
 * A tab of the image picker (I2vSelectImageFragment's AssetTabAdapter): the user's images of one
 * [tab], four to a row. A tap picks the image and the corner button opens the images in a
 * preview; the picker holding the page hears both as its [MediaPickerListener].
 */
abstract class HistoryListFragment(private val tab: TabType) : BaseListFragment() {

    override val viewModel: HistoryListViewModel by viewModels { HistoryListViewModel.HistoryListViewModelFactory(tab) }

    override val layoutId: Int = R.layout.creator_history_list_layout

    /**
     * Read on every tap, not stored; if there is no parent, or the parent is not a
     * MediaPickerListener, the cast gives null and the tap does nothing.
     */
    private val picker: MediaPickerListener?
        get() = parentFragment as? MediaPickerListener

    override fun createLayoutManager(): RecyclerView.LayoutManager = GridLayoutManager(requireContext(), 4)

    override fun setUpAdapter(adapter: MultiTypeAdapter) {
        adapter.register(TabListItem.TabItemModel::class.java, HistoryItemBinder(
            { picker?.onMediaSelected(it) },
            { media -> picker?.onMediaSelected(media, adapter.items.mapNotNull { (it as? TabListItem.TabItemModel)?.data }) },
        ))
    }

    /** A history image (HistoryItemBinding): the card picks it, the corner button previews it. */
    class HistoryItemBinder(
        private val onPick: (NativeMedia) -> Unit,
        private val onPreview: (NativeMedia) -> Unit,
    ) : ItemBinder<TabListItem.TabItemModel, HistoryItemBinder.VH>() {

        override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH =
            VH(HistoryItemBinding.inflate(inflater, parent, false))

        override fun bindItem(holder: VH, item: TabListItem.TabItemModel) {
            super.bindItem(holder, item)
            // Wraps the item with its createdType for the layout's viewModel variable;
            // executePendingBindings applies it at once, so a reused holder shows the new item
            // before it is drawn.
            holder.binding.setViewModel(MediaGridAdapter.MediaItem(item.createdType, item.data))
            holder.binding.executePendingBindings()
            holder.binding.cardView.setDebouncedClickListener { onPick(item.data) }
            // Both listeners are set on every bind, so a recycled holder acts on the item it shows
            // now.
            holder.binding.deleteContainer.setDebouncedClickListener { onPreview(item.data) }
        }

        class VH(val binding: HistoryItemBinding) : ItemViewHolder<TabListItem.TabItemModel>(binding.root)
    }
}

/** The picker's tab of the user's uploaded images. */
class UploadedFragment : HistoryListFragment(TabType.UPLOADED)

/** The picker's tab of the images of the user's creations. */
class CreationFragment : HistoryListFragment(TabType.CREATION)
