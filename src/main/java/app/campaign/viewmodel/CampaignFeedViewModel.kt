/*
 * setFeed is the only writer of the private LiveData, and it derives each flag from the feed, so
 * the popup layout reads ready flags instead of inspecting the feed. Every value starts empty or
 * false except showDetail, which starts true, and clickAction stays null until the first setFeed.
 */
package app.campaign.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelneren.moss.business.campaign.api.bean.CampaignClickAction
import com.pelneren.moss.business.campaign.api.bean.CampaignFeed
import media.MediaType

/**
 * State of one campaign popup (campaign_dialog_popup): the feed's texts, which media view shows,
 * the 9:16 button row, and the video's mute state (showDetail: true while muted).
 */
class CampaignFeedViewModel : ViewModel() {

    private val _title = MutableLiveData("")
    val title: LiveData<String> = _title

    private val _hasTitle = MutableLiveData(false)
    val hasTitle: LiveData<Boolean> = _hasTitle

    private val _caption = MutableLiveData("")
    val caption: LiveData<String> = _caption

    private val _hasCaption = MutableLiveData(false)
    val hasCaption: LiveData<Boolean> = _hasCaption

    /** Image feeds show the carousel. */
    private val _isPremium = MutableLiveData(false)
    /**
     * The JvmName keeps the Java getter named getIsPremium; Kotlin would otherwise name it
     * isPremium because the property begins with "is".
     */
    @get:JvmName("getIsPremium")
    val isPremium: LiveData<Boolean> = _isPremium

    /** Video feeds show the video view over the background image. */
    private val _canPlay = MutableLiveData(false)
    val canPlay: LiveData<Boolean> = _canPlay

    private val _isVideo916 = MutableLiveData(false)
    @get:JvmName("getIsVideo916")
    val isVideo916: LiveData<Boolean> = _isVideo916

    /**
     * This one is public and mutable, unlike the other state. toggleDetail treats a null value as
     * true, so the first toggle from null gives false.
     */
    val showDetail = MutableLiveData(true)

    var clickAction: CampaignClickAction? = null
        private set

    fun setFeed(feed: CampaignFeed) {
        clickAction = feed.clickAction
        _title.value = feed.title
        // A blank title such as "  " is still set as text, but hasTitle becomes false.
        _hasTitle.value = feed.title.isNotBlank()
        _caption.value = feed.description
        _hasCaption.value = feed.description.isNotBlank()
        _isPremium.value = feed.mediaType.isImage()
        _canPlay.value = feed.mediaType.isVideo()
        _isVideo916.value = feed.mediaType == MediaType.VIDEO_9_16
    }

    fun toggleDetail() {
        showDetail.value = !(showDetail.value ?: true)
    }
}
