package app.creator.preset

import app.media.model.PresetInfo as Preset

/**
 * Chooses how a tab is filled: a given preset, an optional custom one, or defaults.
 */
sealed class TabConfig {
    class PresetConfig(val preset: Preset): TabConfig()
    class CustomConfig(val customConfig: Preset?): TabConfig()

    class DefaultConfig: TabConfig()
}
