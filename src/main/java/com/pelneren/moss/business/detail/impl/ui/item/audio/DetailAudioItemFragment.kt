/*
 * Shows a pager of audio pages inside a parent detail or owner page and keeps that parent's view
 * model in step with the selected page. createBinding ties the layout to this fragment and the
 * parent model. initViews binds the pager through the player delegate, registers a page-selection
 * callback and then observes the parent's page list. Each list change refills the adapter with
 * audio items only, restores the stored page index and plays that item. Each selection writes the
 * index, item and state into the parent model before playing, and all playback state comes from
 * one shared delegate.
 */
package com.pelneren.moss.business.detail.impl.ui.item.audio

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import com.pelneren.moss.business.detail.impl.R
import video.detail.VideoDetailItemFragment
import video.detail.VideoDetailItemViewModel
import com.pelneren.moss.business.detail.impl.ui.owner.OwnerDetailItemFragment
import com.pelneren.moss.common.ui.viewpager.viewpager2.widget.SafeViewPager2
import detail.databinding.DetailAudioItemFragmentBinding
import app.list.ListItem
import app.ui.binding3.ChangeIndex
import app.paging.BaseFragment
import app.paging.PagingData
import app.feed.ui.DialogContract
import androidx.viewpager2.widget.ViewPager2
import videostate.VideoStateItemDelegate

/**
 * Audio detail item screen.
 */
class DetailAudioItemFragment : BaseFragment(), AudioItemContract.AudioItemActions {

    companion object {
        const val TAG = "DetailAudioItemFragment"
    }

    /**
     * One delegate serves every page, and the AudioItemActions methods below all forward to it, so
     * loading, playing and title reflect whichever item was played last.
     */
    private val delegate = ContainerAudioPlayerDelegate()
    /**
     * Created on first use; its dataList is refilled by onPageListChanged and read by the
     * page-selection callback, so both work on the same list.
     */
    val pagerAdapter: DetailAudioPagerAdapter by lazy { DetailAudioPagerAdapter(this) }

    /**
     * Null when the parent is not a VideoDetailItemFragment; ownerModel then falls back to an
     * OwnerDetailItemFragment parent.
     */
    private val ownerFragment: VideoDetailItemFragment?
        get() = parentFragment as? VideoDetailItemFragment

    /** The view model of the page hosting this audio item: the detail item page or the owner page. */
    val ownerModel: VideoDetailItemViewModel?
        get() = ownerFragment?.viewModel ?: (parentFragment as? OwnerDetailItemFragment)?.viewModel

    override val layoutId: Int get() = R.layout.detail_audio_item_fragment

    /**
     * With no owner model the binding's owner variable is left unset.
     */
    override fun createBinding(view: View): DetailAudioItemFragmentBinding {
        return DetailAudioItemFragmentBinding.bind(view).apply {
            audioItem = this@DetailAudioItemFragment
            lifecycleOwner = viewLifecycleOwner
            ownerModel?.let { owner = it }
        }
    }

    /**
     * Null when the base binding has not been created or is of another type.
     */
    fun getBinding(): DetailAudioItemFragmentBinding? =
        super.binding as? DetailAudioItemFragmentBinding

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // If either is missing, the pager is not bound, no callback is registered and the page
        // list is never observed.
        val viewPager = getBinding()?.viewPager ?: return
        val owner = ownerModel ?: return
        bindPager(this, viewPager, owner)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The owner model is read again at each selection rather than captured from
                // initViews.
                val owner = ownerModel ?: return
                // Positions outside the list, or items that are not audio items, are ignored and
                // leave the parent model unchanged.
                val item = pagerAdapter.dataList.getOrNull(position) as? DetailAudioPageFragment.Item ?: return
                // This stored index is what onPageListChanged restores after the list is
                // refreshed.
                owner.pageChange.value = ChangeIndex(position)
                owner.currentItem.value = item.feedItem
                // owner.selectedStateItem() is read here, before selectedIndex is updated two
                // lines below.
                owner.videoStateItem().value = VideoStateItemDelegate.Factory.create(
                    item.feedItem,
                    owner.selectedStateItem()?.likeStateSource
                )
                owner.selectedIndex = item.feedItem.index
                playItem(item)
            }
        })
        observePageList()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observePageList() {
        val owner = ownerModel ?: return
        owner.pageList.observe(viewLifecycleOwner) { pagingData ->
            onPageListChanged(owner, pagingData)
        }
    }

    private fun onPageListChanged(
        owner: VideoDetailItemViewModel,
        pagingData: PagingData?
    ) {
        // Null paging data empties the pager.
        val items = pagingData?.data ?: emptyList()
        // Only audio items are kept, so adapter positions can differ from data positions: [audio
        // A, other X, audio B] gives B adapter position 1.
        pagerAdapter.dataList.run { clear(); addAll(items.filterIsInstance<DetailAudioPageFragment.Item>()) }
        pagerAdapter.notifyDataSetChanged()

        // With no stored index the first page is used.
        val target = owner.pageChange.value?.index ?: 0
        // An out-of-range index, such as 5 with 3 items, leaves the pager where it is, and the
        // lookup below then finds nothing to play.
        if (target in 0 until pagerAdapter.itemCount) {
            getBinding()?.viewPager?.setCurrentItem(target, false)
        }

        val current = pagerAdapter.dataList.getOrNull(target) as? DetailAudioPageFragment.Item ?: return
        playItem(current)
    }

    override fun observeLoading(): LiveData<Boolean> = delegate.observeLoading()

    override fun observePlaying(): LiveData<Boolean> = delegate.observePlaying()

    override fun observeTitle(): LiveData<String?> = delegate.observeTitle()

    override fun getProgressState(): DialogContract.DialogActions = delegate.getProgressState()

    override fun bindPager(
        fragment: BaseFragment,
        viewPager: SafeViewPager2,
        ownerViewModel: VideoDetailItemViewModel
    ) {
        delegate.bindPager(fragment, viewPager, ownerViewModel)
    }

    override fun playItem(item: DetailAudioPageFragment.Item) {
        delegate.playItem(item)
    }

    override fun releasePlayer() {
        delegate.releasePlayer()
    }

}
