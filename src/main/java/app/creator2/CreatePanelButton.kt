/*
 * Fixed set of bottom-panel buttons. In every constant, type and key hold the same lowercase
 * string.
 */
package app.creator2

/**
 * The create page's bottom-panel buttons. [type] is the panel name the H5 page sends to
 * showCreatePanel; [key] names the option a button's panel fills (the required ones are every
 * button but NONE and KEYBOARD).
 */
enum class CreatePanelButton(val type: String, val key: String) {
    NONE("none", "none"),
    KEYBOARD("keyboard", "keyboard"),
    CAMERA("camera", "camera"),
    PRESET("preset", "preset"),
}
