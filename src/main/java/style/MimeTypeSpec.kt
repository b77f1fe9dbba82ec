/*
 * Only the three constants, with ordinals 0, 1 and 2 in declared order.
 */
package style

/** The layout of a bottom info dialog: text only, or with its image on top or in the middle. */
enum class MimeTypeSpec {
    ONLY_TEXT,
    IMG_TOP,
    IMG_MIDDLE,
}
