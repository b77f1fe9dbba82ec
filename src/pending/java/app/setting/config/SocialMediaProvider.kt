package app.setting.config

import annotations.ClaymoreServiceLoader
import app.config3.SocialMediaBean
import ui.ValueSupplier

/**
 * Supplies the social media list from the registered [DefaultSocialMediaProvider] implementation.
 */
internal class SocialMediaProvider : ValueSupplier<List<SocialMediaBean>> {

    /**
     * Resolves the provider on every call; loadFirst picks the first registered
     * DefaultSocialMediaProvider, and the list comes from its get().
     */
    override fun get(): List<SocialMediaBean> {
        return ClaymoreServiceLoader.loadFirst(DefaultSocialMediaProvider::class.java).get()
    }
}
