package app.setting.config

import app.config3.SocialMediaBean
import ui.ValueSupplier

/**
 * Default of the social_media_list setting: no social media entries.
 */
internal class SocialMediaProvider : ValueSupplier<List<SocialMediaBean>> {

    override fun get(): List<SocialMediaBean> {
        return emptyList()
    }
}
