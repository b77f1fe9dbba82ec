/*
 * Registers the webkit module with the app's module loading through the ComponentBinding
 * annotation on ModuleProvider. getModule configures a WebkitModule whose debugService is a
 * PageInfo. That PageInfo answers title, load state and URL by looking up the WebkitSettings
 * service.
 */
package web.module

import annotations.ClaymoreServiceLoader
import annotations.ComponentBinding
import app.base.Module
import app.debug.WebkitSettings
import app.init2.ModuleProvider
import app.webview.PageInfo
import app.webview.WebkitModule

@ComponentBinding(ModuleProvider::class)
public class WebkitModuleProvider : ModuleProvider {
    override fun getModule(): Module<*> = WebkitModule.configure {
        debugService = WebkitBridgeConfig()
    }
}

// Forwards page info requests to the webkit configuration of the settings service.
private class WebkitBridgeConfig : PageInfo {
    override fun getTitle(): String {
        // The service is looked up on every call rather than cached. A null title is returned as
        // an empty string.
        return ClaymoreServiceLoader.loadFirst(WebkitSettings::class.java).webkitConfig().getTitle() ?: ""
    }

    override fun isLoaded(): Boolean {
        return ClaymoreServiceLoader.loadFirst(WebkitSettings::class.java).webkitConfig().isLoaded()
    }

    override fun getUrl(): String {
        return ClaymoreServiceLoader.loadFirst(WebkitSettings::class.java).webkitConfig().getUrl()
    }
}
