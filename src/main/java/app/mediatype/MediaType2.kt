/*
 * A plain enum of three media kinds, with no data beyond their names.
 */
package app.mediatype

/** The kind of media that a creation in progress makes, as the home page counts them. */
enum class MediaType2 {
    Video,
    Image,
    Audio,
}
