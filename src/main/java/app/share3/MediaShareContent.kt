/*
 * Holds share contents (text fields, a cover image, and lists of images, videos and files) that
 * are assembled through a mutable Builder and then fixed. Builder setters return the builder for
 * chaining. The set* list methods replace what was collected, while the add* methods append. build
 * snapshots each list and turns an empty one into null, so the content's lists are either null or
 * non-empty.
 */
package app.share3

import java.io.File

/**
 * The constructor is private, so instances come only from Builder.build, which ensures the three
 * lists are never empty, only null or filled.
 */
class ShareContent private constructor(
    val title: String?,
    val description: String?,
    val link: String?,

    val coverImage: ShareImage2?,

    /** 多张图片资源列表。 */
    val images: List<ShareImage2>?,

    /** 多个视频资源列表。 */
    val videos: List<ShareVideoResource>?,

    val files: List<File>?,
) {
    /** 无任何可分享的有效内容。 */
    val isEmptyShare: Boolean
        get() = title == null && description == null &&
            hasNoImages && hasNoVideos &&
            (files.isNullOrEmpty())

    /** 无图片。 */
    val hasNoImages: Boolean
        get() = images.isNullOrEmpty()

    /** 无视频。 */
    val hasNoVideos: Boolean
        get() = videos.isNullOrEmpty()

    /**
     * Each builder owns its own lists. Calling build again gives an independent snapshot, and
     * later add calls do not change content that was already built.
     */
    class Builder {
        private var title: String? = null
        private var description: String? = null
        private var link: String? = null

        private var coverImage: ShareImage2? = null

        // The lists start empty rather than null, so the add methods need no null checks.
        private var images: MutableList<ShareImage2> = mutableListOf()
        private var videos: MutableList<ShareVideoResource> = mutableListOf()
        private var files: MutableList<File> = mutableListOf()

        fun setCoverImage(coverImage: ShareImage2?) = apply { this.coverImage = coverImage }
        fun setTitle(title: String?) = apply { this.title = title }
        fun setDescription(description: String?) = apply { this.description = description }
        fun setLink(link: String?) = apply { this.link = link }

        // Discards everything added so far, including items from addImage. Passing an empty list
        // clears the images, which build then reports as null.
        fun setImages(images: List<ShareImage2>) = apply {
            this.images.clear()
            this.images.addAll(images)
        }

        fun addImage(image: ShareImage2) = apply {
            this.images.add(image)
        }

        fun addImages(images: List<ShareImage2>) = apply {
            this.images.addAll(images)
        }

        fun setVideos(videos: List<ShareVideoResource>) = apply {
            this.videos.clear()
            this.videos.addAll(videos)
        }

        fun addVideo(video: ShareVideoResource) = apply {
            this.videos.add(video)
        }

        fun addVideos(videos: List<ShareVideoResource>) = apply {
            this.videos.addAll(videos)
        }

        fun setFiles(files: List<File>) = apply {
            this.files.clear()
            this.files.addAll(files)
        }

        fun addFile(file: File) = apply {
            this.files.add(file)
        }

        fun addFiles(files: List<File>) = apply {
            this.files.addAll(files)
        }

        // For example, a builder given only addImage(x) yields images [x] with videos and files
        // null. The link and cover pass through unchanged, but isEmptyShare ignores both, so
        // content holding only those still counts as empty.
        fun build(): ShareContent {
            return ShareContent(
                title = title,
                description = description,
                link = link,
                coverImage = coverImage,

                images = images.toList().takeUnless { it.isEmpty() },
                videos = videos.toList().takeUnless { it.isEmpty() },
                files = files.toList().takeUnless { it.isEmpty() },
            )
        }
    }

    companion object {
        /**
         * Lets Java callers write ShareContent.newBuilder() without going through Companion.
         */
        @JvmStatic
        fun newBuilder(): Builder {
            return Builder()
        }
    }
}
