/*
 * Pairs each supported image format with its file extension and MIME type, exposed through
 * accessor functions.
 */
package share.util

/** The image formats FileUtil saves a bitmap in: the file extension and the MediaStore MIME type. */
enum class ImageFormat(private val extension: String, private val mimeType: String) {
    JPG("jpg", "image/jpeg"),
    PNG("png", "image/png");

    fun extension() = extension

    fun mimeType() = mimeType
}
