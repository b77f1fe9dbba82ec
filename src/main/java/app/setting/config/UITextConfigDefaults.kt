/*
 * Returns a UITextConfig made by its no-argument constructor, a new one on each call to get().
 */
package app.setting.config

import app.config3.UITextConfig
import ui.ValueSupplier

/** Default of the uiTextConfig setting: no texts. */
class UITextConfigDefaults : ValueSupplier<UITextConfig> {
    override fun get(): UITextConfig = UITextConfig()
}
