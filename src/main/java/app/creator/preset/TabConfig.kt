/*
 * Sealed choice among a fixed preset, an optional custom preset, or a default configuration.
 */
package app.creator.preset

import app.media.model.PresetInfo

sealed class TabConfig {
    class PresetConfig(val preset: PresetInfo): TabConfig()
    class CustomConfig(val customConfig: PresetInfo?): TabConfig()

    class DefaultConfig: TabConfig()
}
