/*
 * Describes a share destination by its package, display title and the content kinds it accepts.
 */
package share

/**
 * Describes one share target that can be offered to the user.
 */
interface ShareProvider {
    val packageName: String

    val title: String

    val shareTypes: List<ShareType2>

    /**
     * Whether this target can be used on the current device.
     */
    val isSupported: Boolean
}
