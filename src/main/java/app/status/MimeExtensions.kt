/*
 * Groups MIME names that pickers use for the same audio format and expands any one name into its
 * whole group.
 */
package app.status

/**
 * MIME types that pickers report for the same audio formats, so a filter given one name also
 * accepts files the system labels with another.
 */
object MimeExtensions {
    private val audioAliases = listOf(
        listOf("audio/mpeg", "audio/mp3", "audio/mpeg3"),
        listOf("audio/mp4", "audio/x-m4a", "audio/m4a", "audio/aac"),
        listOf("audio/wav", "audio/x-wav", "audio/wave"),
    )

    /** The MIME type itself and its aliases; the audio wildcard expands to every known audio type. */
    @JvmStatic
    fun extensionsFor(mimeType: String): List<String> {
        // The wildcard stays first in the result, followed by all ten alias names.
        if (mimeType == "audio/*") return listOf(mimeType) + audioAliases.flatten()
        // The match is exact and case-sensitive. "audio/x-wav" gives all three wav names, while
        // "video/mp4" or "Audio/MP3" comes back alone in a one-item list.
        return audioAliases.firstOrNull { mimeType in it } ?: listOf(mimeType)
    }
}
