/*
 * The three kinds a bundle's config can take.
 */
package app.base

/** What an app bundle holds: an H5 site, a React Native bundle, or plain resources. */
enum class BundleConfig {
    H5,
    RN,
    RESOURCE,
}
