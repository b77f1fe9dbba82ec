/*
 * Thin aliases over Feed's own getters, named for the detail page's use.
 */
package com.pelneren.moss.common.bean.video

/** The detail page's names for a feed's id, its source files and its list state. */
fun Feed.getFeedId(): String = commonInfo.id

fun Feed.getOriginFiles(): List<OriginFileBean> = getFileList()

/** The file an image-edit result was made from: its first source file. */
fun Feed.getSourceFileId(): String = getFileList().firstOrNull()?.fileID.orEmpty()

/** A finished result, which the detail list shows (generating and failed ones are left out). */
fun Feed.isInListC(): Boolean = isSuccess()

/** No download link: the download button is hidden. */
fun Feed.isDownloadRestricted(): Boolean = getMediaInfo()?.downloadURL?.let {
    // Restricted only when both links are missing: a watermark link alone gives false, and no
    // media info or no download URL gives true.
    it.withoutWatermarkURL.isNullOrEmpty() && it.watermarkURL.isNullOrEmpty()
} ?: true
