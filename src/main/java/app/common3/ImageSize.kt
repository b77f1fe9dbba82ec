/*
 * Holds a width and height; shortSide is the smaller, so 1080×1920 gives 1080.
 */
package app.common3

/** Pixel size of an image, as the image helpers read it. */
data class ImageSize(val width: Int, val height: Int) {
    val shortSide: Int get() = minOf(width, height)
}
