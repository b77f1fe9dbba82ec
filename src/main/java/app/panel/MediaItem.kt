package app.panel

import app.mediatype.MediaType2

/** One media type's creations as the processing poll counts them: all of them, and those still generating. */
data class MediaItem(val type: MediaType2, val total: Int, val current: Int)
