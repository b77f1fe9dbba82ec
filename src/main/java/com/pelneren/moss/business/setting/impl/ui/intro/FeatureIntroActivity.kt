/*
 * Launches a screen that shows one feature introduction inside a FeatureIntroFragment. Callers
 * build the Intent with createIntent, or call start, and each value is written as an extra under
 * its EXTRA_ key. createContentFragment later reads every extra back with matching defaults and
 * hands the values to the fragment as Args. The keys and defaults on both sides must change
 * together, or values quietly fall back to their defaults.
 */
package com.pelneren.moss.business.setting.impl.ui.intro

import android.content.Context
import android.content.Intent
import com.pelneren.moss.common.ui.activity.ActivityTransition
import com.pelneren.moss.common.ui.activity.ContainerActivity

class FeatureIntroActivity : ContainerActivity<FeatureIntroFragment>() {

    companion object {
        const val EXTRA_TITLE = "extra_title"
        const val EXTRA_SUBTITLE = "extra_subtitle"
        const val EXTRA_MEDIA_URL = "extra_media_url"
        const val EXTRA_BUTTON_TEXT = "extra_button_text"
        const val EXTRA_MEDIA_TYPE = "extra_media_type"
        const val EXTRA_MEDIA_WIDTH = "extra_media_width"
        const val EXTRA_MEDIA_HEIGHT = "extra_media_height"
        const val EXTRA_COVER_URL = "extra_cover_url"
        const val EXTRA_ENTRANCE = "extra_entrance"

        /**
         * Every parameter is written, even when it is left at its default. On the reading side, an
         * empty string or a -1 passed here therefore looks the same as a missing key.
         */
        fun createIntent(
            context: Context,
            title: String = "",
            subtitle: String = "",
            mediaUrl: String = "",
            buttonText: String = "",
            mediaType: Int = -1,
            mediaWidth: Int = 0,
            mediaHeight: Int = 0,
            coverUrl: String = "",
            entrance: String = ""
        ): Intent {
            return Intent(context, FeatureIntroActivity::class.java).apply {
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_SUBTITLE, subtitle)
                putExtra(EXTRA_MEDIA_URL, mediaUrl)
                putExtra(EXTRA_BUTTON_TEXT, buttonText)
                putExtra(EXTRA_MEDIA_TYPE, mediaType)
                putExtra(EXTRA_MEDIA_WIDTH, mediaWidth)
                putExtra(EXTRA_MEDIA_HEIGHT, mediaHeight)
                putExtra(EXTRA_COVER_URL, coverUrl)
                putExtra(EXTRA_ENTRANCE, entrance)
            }
        }

        /**
         * Only the first five values are passed on, so width, height, cover URL and entrance take
         * createIntent's defaults of 0, 0 and empty strings.
         */
        fun start(
            context: Context,
            title: String = "",
            subtitle: String = "",
            mediaUrl: String = "",
            buttonText: String = "",
            mediaType: Int = -1
        ) {
            context.startActivity(createIntent(context, title, subtitle, mediaUrl, buttonText, mediaType))
        }
    }

    override val transitionConfig: ActivityTransition = ActivityTransition(enabled = true)

    /**
     * getStringExtra returns null for a missing key, and orEmpty turns that into an empty string.
     * The int defaults repeat createIntent's: -1 for mediaType and 0 for both sizes.
     */
    override fun createContentFragment(): FeatureIntroFragment {
        return FeatureIntroFragment.newInstance(
            FeatureIntroFragment.Args(
                title = intent.getStringExtra(EXTRA_TITLE).orEmpty(),
                subtitle = intent.getStringExtra(EXTRA_SUBTITLE).orEmpty(),
                mediaUrl = intent.getStringExtra(EXTRA_MEDIA_URL).orEmpty(),
                buttonText = intent.getStringExtra(EXTRA_BUTTON_TEXT).orEmpty(),
                mediaType = intent.getIntExtra(EXTRA_MEDIA_TYPE, -1),
                mediaWidth = intent.getIntExtra(EXTRA_MEDIA_WIDTH, 0),
                mediaHeight = intent.getIntExtra(EXTRA_MEDIA_HEIGHT, 0),
                coverUrl = intent.getStringExtra(EXTRA_COVER_URL).orEmpty(),
                entrance = intent.getStringExtra(EXTRA_ENTRANCE).orEmpty(),
            )
        )
    }
}
