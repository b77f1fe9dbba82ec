/*
 * Result type of the upload callback; hasOssPath is false when the path is null or blank.
 */
package blackbox

data class UploadResult(
    val ossPath: String?,
    val errCode: Int?,
    val errMsg: String?,
) {
    fun hasOssPath(): Boolean = !(ossPath == null || ossPath.isBlank())
}
