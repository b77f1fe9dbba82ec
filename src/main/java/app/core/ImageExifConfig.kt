/*
 * EXIF settings, disabled by default, with UserComment as the only default tag.
 */
package app.core

data class ImageExifConfig(
    val enabled: Boolean = false,
    val tags: List<String> = listOf("UserComment")
)
