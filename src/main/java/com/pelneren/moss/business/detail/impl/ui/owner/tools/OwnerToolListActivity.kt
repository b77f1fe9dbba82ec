/*
 * Opens an activity that hosts OwnerToolFragment and forwards four launch values to it.
 * Launcher.launch writes the feed id, feed type, media JSON and media key into the Intent.
 * createContentFragment reads them back and copies them, under the same keys, into the fragment's
 * arguments Bundle.
 */
package com.pelneren.moss.business.detail.impl.ui.owner.tools

import android.content.Context
import android.content.Intent
import com.pelneren.moss.common.ui.activity.ContainerActivity
import app.log2.Logger
import ownertool.OwnerToolFragment

/**
 * 承载 [OwnerToolFragment] 的容器 Activity。
 *
 * 通过 [Launcher.launch] 传入 feedId 等参数启动。
 */
class OwnerToolListActivity : ContainerActivity<OwnerToolFragment>() {

    /**
     * These extra keys name the values both in the launching Intent and in the fragment's
     * arguments, so renaming one changes both sides at once.
     */
    companion object Launcher {
        private const val TAG = "OwnerToolListActivity"
        const val EXTRA_FEED_ID = "extra_feed_id"
        const val EXTRA_FEED_TYPE = "extra_feed_type"
        const val EXTRA_MEDIA_JSON = "extra_media_json"
        const val EXTRA_MEDIA_KEY = "extra_media_key"

        /**
         * 启动工具列表页面，启动失败时记录日志。
         *
         * @param context 上下文
         * @param feedId feed ID
         * @param feedType feed 类型
         * @param mediaJson 媒体 JSON
         * @param mediaKey 媒体 key
         */
        fun launch(
            context: Context,
            feedId: String,
            feedType: Int,
            mediaJson: String = "",
            mediaKey: String = ""
        ) {
            // An exception thrown while building or starting the Intent is logged with its stack
            // trace instead of propagating. The caller therefore gets no signal that the launch
            // failed.
            try {
                val intent = Intent(context, OwnerToolListActivity::class.java)
                intent.putExtra(EXTRA_FEED_ID, feedId)
                intent.putExtra(EXTRA_FEED_TYPE, feedType)
                intent.putExtra(EXTRA_MEDIA_JSON, mediaJson)
                intent.putExtra(EXTRA_MEDIA_KEY, mediaKey)
                context.startActivity(intent)
            } catch (e: Exception) {
                Logger.logError(TAG) {
                    "launch failed: ${e.message}\n${e.stackTraceToString()}"
                }
            }
        }
    }

    override fun createContentFragment(): OwnerToolFragment {
        // A missing string extra becomes an empty string and a missing feed type becomes 0, so the
        // fragment always receives all four keys.
        val feedId = intent.getStringExtra(EXTRA_FEED_ID) ?: ""
        val feedType = intent.getIntExtra(EXTRA_FEED_TYPE, 0)
        val imageUrl = intent.getStringExtra(EXTRA_MEDIA_JSON) ?: ""
        val categoryValue = intent.getStringExtra(EXTRA_MEDIA_KEY) ?: ""
        // The values are copied one by one rather than passing intent.extras on, so only these
        // four keys reach the fragment.
        return OwnerToolFragment().apply {
            arguments = android.os.Bundle().apply {
                putString(EXTRA_FEED_ID, feedId)
                putInt(EXTRA_FEED_TYPE, feedType)
                putString(EXTRA_MEDIA_JSON, imageUrl)
                putString(EXTRA_MEDIA_KEY, categoryValue)
            }
        }
    }
}
