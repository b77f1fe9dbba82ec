package com.pelneren.moss.business.share.api

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.pelneren.moss.business.share.api.ImmutableShareEventParamsModel
import com.pelneren.moss.business.share.api.ShareContentGenerator
import share.event.ShareUrlResult

/**
 * Sharing: share links for videos and audio, and the share target list. ShareImpl implements it.
 */
interface ShareApi {

    suspend fun generateShareVideoUrl(videoId: String, entranceScene: String? = null, sharerName: String? = null): ShareUrlResult

    suspend fun generateShareAudioUrl(videoId: String, entranceScene: String? = null, sharerName: String? = null): ShareUrlResult

    /** Shows the share panel for [sharePanelSetting]. */
    fun showSharePanel(sharePanelSetting: SharePanelSetting, fragmentManager: FragmentManager, eventParamsModel: ImmutableShareEventParamsModel)

    fun bindShareList(activity: FragmentActivity, recyclerView: RecyclerView, contentGenerator: ShareContentGenerator, defaultShareContentType: String, immutableShareEventParamsModel: ImmutableShareEventParamsModel, itemClickable: () -> Boolean, exitFunc: () -> Unit)
}
