/*
 * Holds a media type together with start and end integer positions.
 */
package app.asset

import app.mediatype.MediaType2

class MediaItem(
    val assetType: MediaType2,
    val start: Int,
    val end: Int
) {
}
