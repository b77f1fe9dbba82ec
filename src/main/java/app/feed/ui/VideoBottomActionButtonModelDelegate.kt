/*
 * Derives the bottom toolbar's button labels, visibility flags and tool config from a single
 * stateItem LiveData. Each exposed property is a LiveData.map over stateItem, so it recomputes
 * from the current VideoStateItemDelegate whenever stateItem is set and an observer is active.
 * Most derivations read the feed source on the state's feed item (tool name, image-edit flag,
 * download restriction, template meta info), some read cardType, and two also read the
 * constructor's source string. The mappers are extension functions in the companion object that
 * read stateItem and source, both constructor properties, so they already hold values when the
 * initializers call them.
 */
package app.feed.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import annotations.ClaymoreServiceLoader
import app.config3.ToolDetailConfig
import com.pelneren.moss.business.detail.impl.R
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.common.bean.video.FeedType
import com.pelneren.moss.common.bean.video.getToolNameOrEmpty
import com.pelneren.moss.common.bean.video.hasToolName
import com.pelneren.moss.common.bean.video.isDownloadRestricted
import com.pelneren.moss.common.bean.video.isImageEditTool
import com.pelneren.moss.common.util.ResourceUtils
import videostate.VideoStateItemDelegate

class VideoBottomActionButtonModelDelegate(
    override val stateItem: MutableLiveData<VideoStateItemDelegate>,
    override val source: String? = null
) : ActionButtonContract.ToolbarState {
    /**
     * Starts as false, and nothing in this class sets it again.
     */
    override val editable: LiveData<Boolean> = MutableLiveData(false)
    /**
     * Built on first access through lazy, while the other mapped properties are built during
     * construction.
     */
    override val hasDownloadUrl: LiveData<Boolean> by lazy { buildHasDownloadUrl() }
    override val downloadHidden: LiveData<Boolean> = isDownloadHidden()
    override val useAsReferenceVisible: LiveData<Boolean> by lazy { buildUseAsReferenceVisible() }
    override val buttonLabel: LiveData<String> = buttonLabel()
    override val useAsLabel: LiveData<String> = useAsLabel()
    override val downloadable: LiveData<Boolean> = isDownloadable()
    override val imageTemplate: LiveData<Boolean> = isImageTemplate()
    override val reusable: LiveData<Boolean> = isReusable()
    override val actionInfo: LiveData<ToolDetailConfig> = actionInfo()

    init {
        // observeForever needs no lifecycle owner, so onStateChanged is called with every state
        // set on stateItem.
        stateItem.observeForever(::onStateChanged)
    }

    companion object {
        /**
         * The checks run in order and the first match wins: image-edit tool, then any tool name,
         * then source "assets", then cardType. For example, a feed with a tool name opened with
         * source "assets" gets the edit-again label. A state with no feed and cardType ImageTool
         * also gets edit-again, through the when.
         */
        private fun VideoBottomActionButtonModelDelegate.buttonLabel(): LiveData<String> {
            return stateItem.map {
                val feed = it.feedItem?.feedSource
                if (feed != null && feed.isImageEditTool()) {
                    ResourceUtils.getString(R.string.app_ai_edit_detail_cta_edit_again)
                } else if (feed != null && feed.hasToolName()) {
                    ResourceUtils.getString(R.string.app_ai_edit_detail_cta_edit_again)
                } else if (source == "assets") {
                    ResourceUtils.getString(R.string.button_recreate)
                } else {
                    when (it.cardType) {
                        FeedType.TemplateFeed -> ResourceUtils.getString(R.string.template_create_video_button)
                        FeedType.ImageTemplateFeed -> ResourceUtils.getString(R.string.template_create_image_button)
                        FeedType.ImageTool -> ResourceUtils.getString(R.string.app_ai_edit_detail_cta_edit_again)
                        else -> ResourceUtils.getString(R.string.button_recreate)
                    }
                }
            }
        }

        private fun VideoBottomActionButtonModelDelegate.useAsLabel(): LiveData<String> {
            return stateItem.map {
                // Only cardType.isReference() chooses between the reference label and the use-as
                // label; the feed source is not read.
                if (it.cardType.isReference()) {
                    ResourceUtils.getString(R.string.all_reference)
                } else {
                    ResourceUtils.getString(R.string.image_action_use_as)
                }
            }
        }

        /**
         * The `!= false` makes a missing feed item or feed source count as hidden, because null !=
         * false is true. Download is shown only when a feed source exists and
         * isDownloadRestricted() returns false.
         */
        private fun VideoBottomActionButtonModelDelegate.isDownloadHidden(): LiveData<Boolean> {
            return stateItem.map { state ->
                state.feedItem?.feedSource?.run {
                    isDownloadRestricted()
                } != false
            }
        }

        /**
         * The elvis makes a missing feed item or feed source count as not downloadable.
         */
        private fun VideoBottomActionButtonModelDelegate.isDownloadable(): LiveData<Boolean> {
            return stateItem.map { state ->
                state.feedItem?.feedSource?.run {
                    isImageEditTool()
                } ?: false
            }
        }

        private fun VideoBottomActionButtonModelDelegate.isImageTemplate(): LiveData<Boolean> {
            return stateItem.map { state ->
                state.cardType == FeedType.ImageTemplateFeed
            }
        }

        private fun VideoBottomActionButtonModelDelegate.buildUseAsReferenceVisible(): LiveData<Boolean> {
            // && binds tighter than ||, so ImageFeed is visible for any source, while user content
            // is visible only when source is "assets".
            return stateItem.map { state ->
                state.cardType == FeedType.ImageFeed || state.cardType.isUserContent() && source == "assets"
            }
        }

        /**
         * This is true only when a feed source exists and reports a tool name.
         */
        private fun VideoBottomActionButtonModelDelegate.isReusable(): LiveData<Boolean> {
            return stateItem.map { state ->
                state.feedItem?.feedSource?.run {
                    hasToolName()
                } ?: false
            }
        }

        /**
         * Without a feed source, without a tool name, or when findToolDetail returns null, this
         * emits a bare ToolDetailConfig that holds only the default right-button text.
         */
        private fun VideoBottomActionButtonModelDelegate.actionInfo(): LiveData<ToolDetailConfig> {
            return stateItem.map { state ->
                state.feedItem?.feedSource?.run {
                    if (hasToolName()) {
                        // The service is looked up again on each emission, not cached on this
                        // instance.
                        val settingApi = ClaymoreServiceLoader.loadFirst(SettingApi::class.java)
                        // The lookup takes the tool name and the optional vibeToolInputs, which
                        // may be null.
                        settingApi.findToolDetail(getToolNameOrEmpty(), modelParameter.toolParam?.vibeToolInputs)?.let {
                            // The text is resolved in order: the multi-language map entry under
                            // the config's key, then the config's plain value, then the built-in
                            // string. Empty strings are skipped at every step, so an empty
                            // localized entry falls through to the plain value.
                            val localizedText = it.getRightBtnTextKeyValue()?.takeIf(String::isNotEmpty)?.let { key ->
                                ClaymoreServiceLoader.loadFirst(SettingApi::class.java).getResolvedMultiLangMap()[key]?.takeIf(String::isNotEmpty)
                            }
                            it.copy(
                                rightBtnText = localizedText ?: it.getRightBtnTextValue()?.takeIf(String::isNotEmpty) ?: ResourceUtils.getString(R.string.app_h5_IG_AC_video_it)
                            )
                        } ?: ToolDetailConfig(
                            rightBtnText = ResourceUtils.getString(R.string.app_h5_IG_AC_video_it)
                        )
                    } else {
                        ToolDetailConfig(
                            rightBtnText = ResourceUtils.getString(R.string.app_h5_IG_AC_video_it)
                        )
                    }
                } ?: ToolDetailConfig(
                    rightBtnText = ResourceUtils.getString(R.string.app_h5_IG_AC_video_it)
                )
            }
        }

        private fun VideoBottomActionButtonModelDelegate.buildHasDownloadUrl(): LiveData<Boolean> {
            return stateItem.map {
                // Template cards need a real download file ID. Image templates use the first media
                // entry, and other templates use the single video media info.
                if (it.cardType.isTemplate) {
                    val downloadUrl = if (it.cardType == FeedType.ImageTemplateFeed) {
                        it.feedItem?.feedSource?.metaInfo?.imageTemplateMetaInfo?.mediaInfoList?.firstOrNull()?.downloadURL?.fileID
                    } else {
                        it.feedItem?.feedSource?.metaInfo?.videoTemplateMetaInfo?.mediaInfo?.downloadURL?.fileID
                    }
                    // A null, empty or "0" file ID all count as having no download URL.
                    !downloadUrl.isNullOrEmpty() && downloadUrl != "0"
                } else {
                    // Non-template cards skip the URL check, and the result is just
                    // cardType.isReference().
                    it.cardType.isReference()
                }
            }
        }

        /**
         * The state argument is ignored, so registering this at init has no visible effect.
         */
        private fun onStateChanged(state: VideoStateItemDelegate) {}
    }
}
