/*
 * Holds a version introduction bean in LiveData and derives every display value from it.
 * updateVersion replaces the bean, and each mapped LiveData (title, items, flags, bullet text,
 * player model) recomputes from the new bean while it is observed. Visibility and expansion are
 * separate MutableLiveData that the map chain never touches. getDisplaySubtitle reads the current
 * bean directly, together with the privilege type from ConfigService.
 */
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
    /**
     * Read-only view of mutableVisible; all writes go through the mutable field.
     */
    val visible2: LiveData<Boolean> = mutableVisible;

    val mutableVersion = MutableLiveData(VersionIntroBean())
    val version: LiveData<VersionIntroBean> = mutableVersion

    val title: LiveData<String> = version.map(::resolveTitle)
    val items: LiveData<List<FeatureIntroAdapter.IntroItem>> = version.map(::mapItems)
    val hasMediaUrl: LiveData<Boolean> = version.map(Companion::hasMediaUrl)
    val hasTitle: LiveData<Boolean> = version.map(Companion::hasTitle)
    val hasTitleOrMedia: LiveData<Boolean> = version.map(Companion::hasTitleOrMedia)
    val hasFirstItemTitle: LiveData<Boolean> = version.map(Companion::hasFirstItemTitle)
    val firstDescription: LiveData<String> = version.map(Companion::firstDescription)
    val hasItems: LiveData<Boolean> = version.map(Companion::hasItems)
    val mutableExpanded = MutableLiveData(true)
    val bulletText: LiveData<CharSequence> = version.map(::buildBulletText)
    /**
     * Reads version.value instead of the lambda argument; both hold the same bean when the map
     * runs. Width and height are fixed at 350 by 200.
     */
    val media: LiveData<PlayerViewModel> = version.map {
        PlayerViewModel(
            info = VideoInfo(
                videoId = version.value?.videoUrl ?: "",
                videoUrl = version.value?.videoUrl ?: "",
                videoCoverUrl = version.value?.imageUrl ?: "",
                videoWidth = 350,
                videoHeight = 200
            )
        )
    }

    fun getDisplaySubtitle(): String {
        val version = mutableVersion.value ?: return ""
        // Without a normal action, or for users holding a privilege, the plain button action is shown.
        val useButtonAction = version.buttonActionForNormal.isNullOrEmpty()
            || (ClaymoreServiceLoader.loadFirst(ConfigService::class.java).getEquityLiveData().value?.privilegeType ?: 0) != 0
        // For example, an empty buttonActionForNormal, or a privilegeType of 2, gives
        // buttonAction. A non-empty normal action with privilegeType 0 or unset gives
        // buttonActionForNormal.
        return when (useButtonAction) {
            true -> version.buttonAction.orEmpty()
            false -> version.buttonActionForNormal.orEmpty()
        }
    }

    fun updateVersion(bean: VersionIntroBean) {
        mutableVersion.value = bean
    }

    fun toggleExpanded() {
        // A null value counts as true, so the first toggle from null yields false.
        mutableExpanded.value = !(mutableExpanded.value ?: true)
    }

    private companion object {

        fun resolveTitle(version: VersionIntroBean): String {
            // Falls back to the bean's own title only when content is empty; a first item with an
            // empty title still wins.
            return version.content.firstOrNull()?.title ?: version.title
        }

        /**
         * True exactly when videoUrl is non-empty.
         */
        fun hasTitle(version: VersionIntroBean): Boolean = version.videoUrl.isNotEmpty()

        /**
         * True exactly when imageUrl is non-empty.
         */
        fun hasMediaUrl(version: VersionIntroBean): Boolean = version.imageUrl.isNotEmpty()

        fun hasTitleOrMedia(version: VersionIntroBean): Boolean {
            return version.imageUrl.isNotEmpty() || version.videoUrl.isNotEmpty()
        }

        fun hasFirstItemTitle(version: VersionIntroBean): Boolean =
            version.content.firstOrNull()?.title?.isNotEmpty() == true

        fun firstDescription(version: VersionIntroBean): String =
            version.content.firstOrNull()?.detail.orEmpty()

        fun hasItems(version: VersionIntroBean): Boolean = version.content.isNotEmpty()

        fun mapItems(version: VersionIntroBean): List<FeatureIntroAdapter.IntroItem> {
            return version.content.map { item ->
                FeatureIntroAdapter.IntroItem(
                    title = item.title,
                    description = item.detail
                )
            }
        }

        fun buildBulletText(version: VersionIntroBean): CharSequence {
            // The first item contributes only its detail. Each later item becomes a bullet,
            // separated from the previous text by a blank line, and gets a spaced dash only when
            // it has both a title and a detail. For example, items (A, x), (B, y) and (empty, z)
            // give x, then a blank line and "• B – y", then a blank line and "• z". If the first
            // detail is empty, the second item's bullet starts with no blank line before it.
            val text = buildString {
                version.content.forEachIndexed { index, item ->
                    if (index == 0) {
                        append(item.detail)
                    } else {
                        if (isNotEmpty()) {
                            append("\n\n")
                        }
                        append("\u2022 ")
                        if (item.title.isNotEmpty()) {
                            append(item.title)
                            if (item.detail.isNotEmpty()) {
                                append(" \u2013 ")
                            }
                        }
                        append(item.detail)
                    }
                }
            }
            return text
        }
    }
}
