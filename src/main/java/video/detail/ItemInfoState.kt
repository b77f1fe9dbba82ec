/*
 * Maps the item view model's LiveData onto the DetailInfoState fields, while compare, loading and
 * error are fixed off here.
 */
package video.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import info.DetailInfoState

/**
 * The info section of a creation detail item (DetailInfoSectionBinding), read from the item's
 * view model: the title, the prompt and whether there is one.
 */
internal class ItemInfoState(viewModel: VideoDetailItemViewModel) : DetailInfoState {
    /**
     * Created as false and never set in this class.
     */
    override val compareVisible: LiveData<Boolean> = MutableLiveData(false)
    override val showLoading: LiveData<Boolean> = MutableLiveData(false)
    override val showError: LiveData<Boolean> = MutableLiveData(false)
    override val subtitle: LiveData<String> = viewModel.subtitleSource()
    /**
     * Holds null as its value, not an empty string.
     */
    override val caption: LiveData<String> = MutableLiveData<String>(null)
    /**
     * The title is the feed author's name, recomputed each time displayItem emits.
     */
    override val title: LiveData<String> = viewModel.displayItem().map { it.feed.author.name }
    override val prompt: LiveData<CharSequence> = viewModel.promptText()
    override val promptVisible: LiveData<Boolean> = viewModel.hasText()
    override val supportsCompare: Boolean = false
    override val badgeText: String? = null
    override var isSelected: Boolean = false
}
