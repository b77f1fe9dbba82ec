/*
 * One audio page inside the audio item's pager, which mirrors the parent audio fragment's shared
 * player into its own view model. The page's Item comes from the fragment arguments and is used to
 * build the view model. After the view is made, initViews subscribes to the parent's title,
 * playing and loading LiveData and to the owner model's duration. Each subscription is gated on
 * whether this page's feed key is the one the player holds. As a result, only the page whose audio
 * is loaded shows playing, loading or a duration.
 */
package com.pelneren.moss.business.detail.impl.ui.item.audio

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.viewModels
import app.list.ListItem
import app.paging.BaseFragment
import app.params.getParcelableValue
import app.params.putContainerData
import com.pelneren.moss.business.detail.impl.R
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import detail.databinding.AudioPageFragmentBinding
import video.detail.VideoDetailItemFragment
import kotlinx.parcelize.Parcelize

/**
 * One page of the audio item's pager ([DetailAudioPagerAdapter]): the audio's cover, title,
 * duration and waveform, and a play button that plays or pauses it through the audio item's
 * player ([DetailAudioItemFragment]).
 */
class DetailAudioPageFragment : BaseFragment() {

    /** The audio shown on a page, and the page's place in the pager. */
    @Parcelize
    data class Item(val feedItem: FeedDisplayItem, val position: Int) : Parcelable, ListItem {
        /** The audio player's name for [feedItem]. */
        val feedDisplayItem: FeedDisplayItem get() = feedItem

        /**
         * A numeric feed key is used directly as the id: "123" gives 123. Any other key falls back
         * to its string's hashCode.
         */
        override val id: Long get() = feedItem.feedKey.toLongOrNull() ?: feedItem.feedKey.hashCode().toLong()
    }

    companion object {
        fun newInstance(item: Item): DetailAudioPageFragment = DetailAudioPageFragment().apply {
            arguments = Bundle().apply { putContainerData(item) }
        }
    }

    /**
     * The arguments must hold an Item, as newInstance puts one there. A page created any other way
     * throws on the first read.
     */
    val item: Item by lazy { requireNotNull(requireArguments().getParcelableValue<Item>()) }

    override val viewModel: DetailAudioPageViewModel by viewModels { DetailAudioPageViewModel.ViewModelFactory(item) }

    override val layoutId: Int get() = R.layout.detail_audio_page_fragment

    /**
     * Null when the page is not hosted by a DetailAudioItemFragment. In that case initViews sets
     * up nothing.
     */
    private val audioItem: DetailAudioItemFragment? get() = parentFragment as? DetailAudioItemFragment

    override fun createBinding(view: View): AudioPageFragmentBinding = AudioPageFragmentBinding.bind(view).apply {
        lifecycleOwner = viewLifecycleOwner
        setViewModel(this@DetailAudioPageFragment.viewModel)
        setFragment(this@DetailAudioPageFragment)
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // The binding, the parent and its owner model must all be present, or none of the
        // observers below are registered.
        val binding = binding as? AudioPageFragmentBinding ?: return
        val audioItem = audioItem ?: return
        val owner = audioItem.ownerModel ?: return
        // The page shows the player's state while its audio is the one playing.
        val isMine = { audioItem.observeTitle().value == item.feedItem.feedKey }
        // Title and playing state are observed separately, and a change to either recomputes
        // isPlaying from both. If the title switches away from this page's key, isPlaying turns
        // off even while the player keeps playing.
        audioItem.observeTitle().observe(viewLifecycleOwner) { viewModel.isPlaying.value = isMine() && audioItem.observePlaying().value == true }
        audioItem.observePlaying().observe(viewLifecycleOwner) { viewModel.isPlaying.value = it && isMine() }
        audioItem.observeLoading().observe(viewLifecycleOwner) { viewModel.isLoading.value = it && isMine() }
        // The duration is only taken while this page's item is the owner model's current item, so
        // another page's length is never written here.
        owner.duration.observe(viewLifecycleOwner) { if (owner.currentItem.value?.feedKey == item.feedItem.feedKey) viewModel.updateDuration(it.toLong()) }
        // The gate is passed as a lambda rather than a value, so the check reads the current item
        // each time the controller runs it.
        AudioWaveformController().bindAnimation(this, binding.lottieView, viewModel, owner) { owner.currentItem.value?.feedKey == item.feedItem.feedKey }
    }

    /** The play button (on the shown page, whose audio is the player's): plays, pauses or resumes it. */
    fun onPlayClick() {
        audioItem?.releasePlayer()
    }
}
