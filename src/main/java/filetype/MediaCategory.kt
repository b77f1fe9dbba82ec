/*
 * Lists the three media kinds a file type can be grouped under.
 */
package filetype

/**
 * The kind of media a FileType belongs to; MimeTypeParser picks its candidate list by it.
 */
enum class MediaCategory {
    Image,
    Video,
    Document,
}
