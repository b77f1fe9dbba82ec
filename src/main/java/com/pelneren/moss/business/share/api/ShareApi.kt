/*
 * The share module's interface: suspend calls make share links for videos and audio as
 * ShareUrlResult. It also builds a SharePanelSetting and shows it, saves images for a dialog or a
 * page, and binds a share target list into a RecyclerView. Each panel and list gets its content
 * from a ShareContentGenerator and tags its events with an ImmutableShareEventParamsModel.
 */
package com.pelneren.moss.business.share.api

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.pelneren.moss.business.share.api.ImmutableShareEventParamsModel
import com.pelneren.moss.business.share.api.ShareContentGenerator
import app.paging.BaseFragment
import com.pelneren.moss.common.ui.dialog.LoadingDialogView
import kotlinx.coroutines.Deferred
import share.event.ShareUrlResult

/**
 * Sharing: share links for videos and audio, and the share target list. ShareImpl implements it.
 */
interface ShareApi {

    /**
     * Suspends until the link result is ready, so it must be called from a coroutine.
     */
    suspend fun generateShareVideoUrl(videoId: String, entranceScene: String? = null, sharerName: String? = null): ShareUrlResult

    suspend fun generateShareAudioUrl(videoId: String, entranceScene: String? = null, sharerName: String? = null): ShareUrlResult

    /** The panel setting of the usual channels (WeChat, Moments, QQ, copy link, more; report when asked). */
    fun createSharePanelSetting(isToChat: Boolean, contentGenerator: ShareContentGenerator, eventPramsModel: ImmutableShareEventParamsModel, shareContentType: String): SharePanelSetting

    /** Shows the share panel for [sharePanelSetting]. */
    fun showSharePanel(sharePanelSetting: SharePanelSetting, fragmentManager: FragmentManager, eventParamsModel: ImmutableShareEventParamsModel)

    /** Saves the images into the album, asking for storage on the dialog's or page's activity. */
    fun saveImagesInDialog(fragment: LoadingDialogView, urls: List<String>): Deferred<List<Uri>>

    /**
     * Like saveImagesInDialog, but asks through a page; the Deferred yields the list of Uri for
     * the saved images.
     */
    fun saveImagesInPage(fragment: BaseFragment, urls: List<String>): Deferred<List<Uri>>

    /**
     * The list takes its content from contentGenerator, with defaultShareContentType as the
     * content type. itemClickable and exitFunc are callbacks handed in by the host.
     */
    fun bindShareList(activity: FragmentActivity, recyclerView: RecyclerView, contentGenerator: ShareContentGenerator, defaultShareContentType: String, immutableShareEventParamsModel: ImmutableShareEventParamsModel, itemClickable: () -> Boolean, exitFunc: () -> Unit)
}
