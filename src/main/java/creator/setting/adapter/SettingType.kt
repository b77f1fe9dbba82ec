/*
 * Three settings constants in declaration order; DURATION and SPEED carry report strings that
 * differ from their names.
 */
package creator.setting.adapter

/**
 * The generation settings the settings tab lists, in its order; [upgradeType] names the setting in
 * the upgrade popup's report when a locked option of it is tapped.
 */
enum class SettingType(val upgradeType: String) {
    RESOLUTION("resolution"),
    DURATION("time_length"),
    SPEED("mode"),
}
