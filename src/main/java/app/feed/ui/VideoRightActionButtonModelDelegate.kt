/*
 * Exposes one video card's state to the action button contract as LiveData derived from the
 * videoStateItem holder. Most derived properties are lazy map transforms, built on first access
 * and recomputed whenever a new state delegate is posted. The other properties keep fixed initial
 * values that this class never changes. LiveData-of-LiveData properties need two levels of
 * observation: the outer value follows the current delegate, and the inner one follows that
 * delegate's own post or like state.
 */
package app.feed.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import annotations.ClaymoreServiceLoader
import com.pelneren.moss.business.detail.impl.R
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.bean.video.FeedType
import com.pelneren.moss.common.bean.video.getPrompt
import com.pelneren.moss.common.bean.video.isImageEditTool
import com.pelneren.moss.common.util.ResourceUtils
import videostate.VideoStateItemDelegate

class VideoRightActionButtonModelDelegate(

    override val videoStateItem: MutableLiveData<VideoStateItemDelegate>,
    override val sourceType: String? = null

) : ActionButtonContract.Model {

    override val loadingState: LiveData<Boolean> = MutableLiveData(false)

    override val alwaysVisibleState: LiveData<Boolean> by lazy {
        videoStateItem.map { true }
    }

    override val nestedFlags: LiveData<LiveData<Boolean>> = MutableLiveData(MutableLiveData(false))

    override val notLockedState: LiveData<LiveData<Boolean>> by lazy {
        // The inner value is true while the current item is not posted, and each new delegate
        // yields a fresh inner LiveData bound to its postState.
        videoStateItem.map { it.postState.map { postState -> !postState.isPost } }
    }

    /**
     * When the formatted like count is empty, the label falls back to the button_like string, so
     * the button always shows some text.
     */
    override val likeLabelState: LiveData<LiveData<String>> by lazy {
        videoStateItem.map { state ->
            state.likeState.map { likeState ->
                likeState.formatLikeCount().takeIf { it.isNotEmpty() }
                    ?: ResourceUtils.getString(R.string.button_like)
            }
        }
    }

    override val hidingState: LiveData<Boolean> = MutableLiveData(false)

    /**
     * Video cards flagged isSeedanceOrAllReference short-circuit to true; every other card,
     * including videos without the flag, goes through the checks below and stays false unless one
     * of them passes.
     */
    override val referenceEnabledState: LiveData<Boolean> by lazy {
        videoStateItem.map { state ->

            if (state.cardType.isVideo() && state.feedItem?.feedSource?.modelParameter?.videoParameter
                    ?.isSeedanceOrAllReference == true
            ) {
                true
            } else {
                var isSupported = false


                // Image template feeds opened from the assets source always support reference.
                if (state.cardType == FeedType.ImageTemplateFeed && sourceType == "assets") {
                    isSupported = true
                } else {
                    val supportedModels = ClaymoreServiceLoader.loadFirst(SettingApi::class.java)
                        .getAppSetting().supportSubjectReferImageModels

                    // A missing prompt becomes the empty string, which matches only if the
                    // configured list holds an empty entry.
                    val currentModel = state.feedItem?.feedSource?.getPrompt() ?: ""

                    // Image feeds support reference only when their model is in the configured list.
                    isSupported = state.cardType == FeedType.ImageFeed && supportedModels
                        .contains(currentModel)
                }


                isSupported
            }
        }
    }

    /**
     * Video cards get the all-reference label on a transparent background, and every other card
     * type gets the use-as label and icon on the text_08 background.
     */
    override val actionButtonState: LiveData<ActionButtonContract.ActionButtonConfig> by lazy {
        videoStateItem.map { state ->
            if (state.cardType.isVideo()) {
                ActionButtonContract.ActionButtonConfig(
                    text = ResourceUtils.getString(R.string.all_reference),
                    icon = ResourceUtils.getDrawable(R.drawable.detail_ic_all_reference),
                    backgroundColor = ResourceUtils.getColor(R.color.transparent)
                )
            } else {
                ActionButtonContract.ActionButtonConfig(
                    text = ResourceUtils.getString(R.string.image_action_use_as),
                    icon = ResourceUtils.getDrawable(R.drawable.detail_reference_image_ic),
                    backgroundColor = ResourceUtils.getColor(R.color.text_08)
                )
            }
        }
    }

    override val imageFeedState: LiveData<Boolean> by lazy {

        // A null feedItem counts as an image feed, and so does an item whose source is null,
        // because the safe call then yields null rather than true.
        videoStateItem.map { it.cardType.isImage() && (it.feedItem == null || it.feedItem?.feedSource?.isImageEditTool() != true) }
    }

    override val feedItems: LiveData<List<FeedDisplayItem>> = MutableLiveData(emptyList())


}
