/*
 * get() constructs a new AssetAudioEntry from its constructor defaults each time it is called.
 */
package app.setting.config

import app.config.model.AssetAudioEntry
import ui.ValueSupplier

/** Default of the showAssetAudioEntry setting: no minimum version. */
class AssetAudioEntryDefaults : ValueSupplier<AssetAudioEntry> {
    override fun get(): AssetAudioEntry = AssetAudioEntry()
}
