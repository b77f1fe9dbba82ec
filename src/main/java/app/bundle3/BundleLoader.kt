/*
 * What a container needs to load one installed bundle: its info, an optional entry file, and the
 * directory its files live in.
 */
package app.bundle3

/**
 * One installed bundle as the containers see it: its info, its entry token (offline root) and
 * its directory.
 */
interface BundleLoader {
    fun getBundleInfo(): BundleInfo

    /** The bundle's entry file; null when it has none. */
    fun getToken(): String?

    /** The bundle's directory (its base URL), where its files are unpacked. */
    fun getName(): String
}
