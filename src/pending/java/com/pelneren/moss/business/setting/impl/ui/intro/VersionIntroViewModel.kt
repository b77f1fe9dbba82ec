package com.pelneren.moss.business.setting.impl.ui.intro

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import annotations.ClaymoreServiceLoader
import com.pelneren.moss.common.bean.setting.VersionIntroBean
import app.video.model.PlayerViewModel
import app.video.model.VideoInfo
import app.paging.StatefulViewModel
import app.wallet2.ConfigService

class VersionIntroViewModel : StatefulViewModel() {

    val mutableVisible = MutableLiveData<Boolean>()
    val visible: LiveData<Boolean> = mutableVisible;

    val mutableVersion = MutableLiveData(VersionIntroBean())
    val version: LiveData<VersionIntroBean> = mutableVersion

    val title: LiveData<String> = version.map(::resolveTitle)
    val items: LiveData<List<FeatureIntroAdapter.Item>> = version.map(::mapItems)
    val hasMediaUrl: LiveData<Boolean> = version.map(Companion::hasMediaUrl)
    val hasTitle: LiveData<Boolean> = version.map(Companion::hasTitle)
    val hasTitleOrMedia: LiveData<Boolean> = version.map(Companion::hasTitleOrMedia)
    val hasFirstItemTitle: LiveData<Boolean> = version.map(Companion::hasFirstItemTitle)
    val firstDescription: LiveData<String> = version.map(Companion::firstDescription)
    val hasItems: LiveData<Boolean> = version.map(Companion::hasItems)
    val mutableExpanded = MutableLiveData(true)
    val bulletText: LiveData<CharSequence> = version.map(::buildBulletText)
    /**
     * The lambda reads version.value instead of its own argument; the two are equal because it
     * runs on each version change. The size is always 350 by 200, whatever the media.
     */
    val media: LiveData<PlayerViewModel> = version.map {
        PlayerViewModel(
            videoInfo = VideoInfo(
                callId = version.value?.videoUrlValue ?: "",
                url = version.value?.videoUrlValue ?: "",
                coverUrl = version.value?.imageUrlValue ?: "",
                width = 350,
                height = 200
            )
        )
    }

    fun getDisplaySubtitle(): String {
        val version = mutableVersion.value ?: return ""
        // Without a normal action, or for users holding a privilege, the plain button action is shown.
        val useButtonAction = version.normalButtonAction.isNullOrEmpty()
            || (ClaymoreServiceLoader.loadFirst(ConfigService::class.java).getUserEquityData().value?.privilegeType ?: 0) != 0
        return when (useButtonAction) {
            true -> version.buttonActionField.orEmpty()
            false -> version.normalButtonAction.orEmpty()
        }
    }

    fun updateVersion(bean: VersionIntroBean) {
        mutableVersion.value = bean
    }

    fun toggleExpanded() {
        // A null value counts as expanded, so the first toggle collapses the list.
        mutableExpanded.value = !(mutableExpanded.value ?: true)
    }

    private companion object {

        fun resolveTitle(version: VersionIntroBean): String {
            // The first item's title wins over titleValue even when it is empty, since only a null
            // title falls back.
            return version.contentList.firstOrNull()?.titleText ?: version.titleValue
        }

        /**
         * Despite its name, this reports whether a video URL is present.
         */
        fun hasTitle(version: VersionIntroBean): Boolean = version.videoUrlValue.isNotEmpty()

        fun hasMediaUrl(version: VersionIntroBean): Boolean = version.imageUrlValue.isNotEmpty()

        fun hasTitleOrMedia(version: VersionIntroBean): Boolean {
            return version.imageUrlValue.isNotEmpty() || version.videoUrlValue.isNotEmpty()
        }

        fun hasFirstItemTitle(version: VersionIntroBean): Boolean =
            version.contentList.firstOrNull()?.titleText?.isNotEmpty() == true

        fun firstDescription(version: VersionIntroBean): String =
            version.contentList.firstOrNull()?.detailText.orEmpty()

        fun hasItems(version: VersionIntroBean): Boolean = version.contentList.isNotEmpty()

        fun mapItems(version: VersionIntroBean): List<FeatureIntroAdapter.Item> {
            return version.contentList.map { item ->
                FeatureIntroAdapter.Item(
                    title = item.titleText,
                    description = item.detailText
                )
            }
        }

        /**
         * The first item gives only its detail text and no bullet. Each later item gets "• title –
         * detail", with a blank line before it whenever text already exists. For example, items
         * (A,"x") and (B,"y") give "x\n\n• B – y".
         */
        fun buildBulletText(version: VersionIntroBean): CharSequence {
            val text = buildString {
                version.contentList.forEachIndexed { index, item ->
                    if (index == 0) {
                        append(item.detailText)
                    } else {
                        // If the first detail is empty, the second item starts with no leading
                        // blank line.
                        if (isNotEmpty()) {
                            append("\n\n")
                        }
                        append("\u2022 ")
                        if (item.titleText.isNotEmpty()) {
                            append(item.titleText)
                            if (item.detailText.isNotEmpty()) {
                                append(" \u2013 ")
                            }
                        }
                        append(item.detailText)
                    }
                }
            }
            return text
        }
    }
}
