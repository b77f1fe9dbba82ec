/*
 * Builds, once, a registry of UltronImpl instances keyed by category from every loaded
 * ConfigProvider source.
 */
package ultron

import annotations.ClaymoreServiceLoader
import app.ultron.UltronSettings
import config.ConfigProvider

object Ultron {
    private val registry = mutableMapOf<String, UltronImpl>()

    init {
        val sources = ClaymoreServiceLoader.loadAll(ConfigProvider::class.java)
        for (source in sources) {
            val clz = source.createSource()
            // A later source with the same category replaces the earlier one.
            registry[clz.category()] = UltronImpl(clz)
        }
    }

    fun getSetting(category: String): UltronSettings? {
        return registry[category]
    }
}
