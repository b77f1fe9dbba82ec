/*
 * Wraps any AppBundleLoader in CachingAppBundleLoader so stream reads go through the cache.
 */
package app.bundle2

fun AppBundleLoader.withCache(): AppBundleLoader {
  return CachingAppBundleLoader(this)
}
