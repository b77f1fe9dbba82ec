/*
 * Builds keys only for android.resource URIs, appending ConfigDescriptors' text for the context's
 * current configuration to the URI.
 */
package app.resourcekey

import android.content.ContentResolver
import app.config.ConfigDescriptors
import app.image.ImageMimeTypes
import app.uri.ResourceUri

internal class ResourceKeyFactory : ResourceKeyBuilder<ResourceUri> {

    override fun buildKey(
        source: ResourceUri,
        mimeTypes: ImageMimeTypes
    ): String? {
        if (source.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            return ("$source:${ConfigDescriptors.describe(mimeTypes.context.resources.configuration)}")
        }
        // Every other scheme gets no key.
        return null
    }
}
