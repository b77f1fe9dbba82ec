/*
 * Reads the device's shared images, videos and, optionally, audio from MediaStore, and turns the
 * cursor rows into MediaItem lists and per-folder AlbumBucket summaries. loadMedia and
 * loadMediaByBucket call a loader for each allowed media kind. Each loader narrows the MIME filter
 * to its own type and passes its projection to queryMedia, which builds a selection from the
 * bucket id and MIME patterns, fetches one page of rows newest first and maps each row to an item.
 * The per-type results are then joined and sorted again by modification date. loadAlbums instead
 * scans each collection in full through collectAlbums, which folds the rows into one map keyed by
 * bucket id, then localizes well-known folder names and orders the albums by item count. A failed
 * query is logged, and whatever rows were read before the failure are returned.
 */
package app.media

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import app.log2.Logger
import com.pelneren.moss.business.creator.impl.R
import java.util.Locale

object LocalMediaLoader {

    private const val TAG = "LocalMediaLoader"
    /**
     * Rows fetched per query and per media type, so a merged loadMedia page can hold up to 50
     * images, 50 videos and 50 audio items.
     */
    private const val PAGE_SIZE = 50
    private const val UNKNOWN_ID = -1L

    /**
     * Keys are lowercase folder names, and several spellings share one string resource.
     * localizeAlbumName lowercases before lookup, so "DCIM" and "Camera" both get the camera
     * label, and names not listed are shown unchanged.
     */
    private val FOLDER_NAME_RES: Map<String, Int> = mapOf(
        "camera" to R.string.album_name_camera,
        "dcim" to R.string.album_name_camera,
        "screenshots" to R.string.album_name_screenshots,
        "screenshot" to R.string.album_name_screenshots,
        "download" to R.string.album_name_download,
        "downloads" to R.string.album_name_download,
        "pictures" to R.string.album_name_pictures,
        "movies" to R.string.album_name_movies,
        "music" to R.string.album_name_music,
        "recordings" to R.string.album_name_recordings
    )

    /**
     * One folder (MediaStore bucket) of media, with how many rows collectAlbums counted in it and
     * the content URI of its cover item.
     */
    data class AlbumBucket(
        val bucketId: Long,
        val bucketName: String,
        val count: Int,
        val thumbnailUri: Uri? = null
    ) {
        // The fields under the names the album browser reads them by.
        val albumId: Long get() = bucketId
        val displayName: String get() = bucketName
        val itemCount: Int get() = count
        val coverUri: Uri? get() = thumbnailUri
    }

    fun loadMedia(
        context: Context,
        page: Int = 0,
        includeAudio: Boolean = false,
        mimeTypeFilter: List<String> = emptyList()
    ): List<MediaItem> {
        val items = mutableListOf<MediaItem>()
        val shouldLoadImages = hasImageFilter(mimeTypeFilter)
        val shouldLoadVideos = hasVideoFilter(mimeTypeFilter)
        Logger.logDebug(TAG) {
            describeMediaStart(page, mimeTypeFilter, shouldLoadImages, shouldLoadVideos, includeAudio)
        }

        if (shouldLoadImages) {
            items.addAll(loadImages(context, page, bucketId = null, mimeTypeFilter = mimeTypeFilter))
        }
        // Items hold only images at this point, so the list size is the image count. The video
        // count is then the growth after the video query, and audio is whatever remains, which is
        // how describeMediaDone splits the total.
        val images = items.size
        if (shouldLoadVideos) {
            items.addAll(loadVideos(context, page, bucketId = null, mimeTypeFilter = mimeTypeFilter))
        }
        val videos = items.size - images
        if (includeAudio) items.addAll(loadAudio(context, page))

        // Each query is already sorted newest first, but the concatenated lists are not, so they
        // are merged by sorting. sortWith is stable, so items with equal dates keep the order
        // images, then videos, then audio.
        if (items.size > 1) {
            items.sortWith(MediaDateComparator())
        }

        Logger.logDebug(TAG) { describeMediaDone(page, items, images, videos) }

        return items
    }

    private class MediaDateComparator : Comparator<MediaItem> {
        /**
         * The arguments are swapped so that larger dateModified values come first, giving a
         * newest-first order.
         */
        override fun compare(a: MediaItem, b: MediaItem) = compareValues(b.dateModified, a.dateModified)
    }

    private class RecentMediaComparator : Comparator<MediaItem> {
        override fun compare(a: MediaItem, b: MediaItem) = compareValues(b.dateModified, a.dateModified)
    }

    private class AlbumCountComparator : Comparator<AlbumBucket> {
        /**
         * Swapped arguments put the album with the most items first.
         */
        override fun compare(a: AlbumBucket, b: AlbumBucket) = compareValues(b.count, a.count)
    }

    private fun loadImages(
        context: Context,
        page: Int,
        bucketId: Long? = null,
        mimeTypeFilter: List<String> = emptyList()
    ): List<MediaItem> {
        // The column set is passed to queryMedia, which always reads _ID, DISPLAY_NAME, MIME_TYPE
        // and DATE_MODIFIED by name, so all four must be present here.
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT
        )
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val imageMimeFilter = mimeTypeFilter.filter { it.startsWith("image/") }
        return queryMedia(
            context.contentResolver,
            uri,
            projection,
            page,
            isVideo = false,
            bucketId = bucketId,
            mimeTypeFilter = imageMimeFilter
        )
    }

    private fun loadVideos(
        context: Context,
        page: Int,
        bucketId: Long? = null,
        mimeTypeFilter: List<String> = emptyList()
    ): List<MediaItem> {
        // This projection includes DURATION, which queryMedia requires because it reads that
        // column whenever isVideo is true.
        val projection = arrayOf(
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.WIDTH,
            MediaStore.Video.Media.HEIGHT
        )
        val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        // Only video patterns survive. An empty filter stays empty, which means no MIME
        // restriction in queryMedia.
        val videoMimeFilter = mimeTypeFilter.filter { it.startsWith("video/") }
        Logger.logDebug(TAG) { describeVideoQuery(page, bucketId, mimeTypeFilter, videoMimeFilter) }
        val videos = queryMedia(
            context.contentResolver,
            uri,
            projection,
            page,
            isVideo = true,
            bucketId = bucketId,
            mimeTypeFilter = videoMimeFilter
        )
        Logger.logDebug(TAG) { describeVideoResult(videos) }
        return videos
    }

    private fun loadAudio(context: Context, page: Int, bucketId: Long? = null): List<MediaItem> {
        // This projection has no width or height. queryMedia skips those columns when isAudio is
        // set, so audio items get 0 for both.
        val projection = arrayOf(
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.MIME_TYPE,
            MediaStore.Audio.Media.DATE_MODIFIED,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.SIZE
        )
        val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        // No MIME filter is passed, so every audio row of the requested page is returned.
        return queryMedia(context.contentResolver, uri, projection, page, isVideo = false, isAudio = true, bucketId = bucketId)
    }

    /**
     * Runs one paged, newest-first query against a MediaStore collection and maps each row to a
     * MediaItem that carries the kind flags given by the caller. It returns an empty list when the
     * cursor is null or a required column is missing, and a partial list when reading fails
     * midway.
     */
    private fun queryMedia(
        resolver: ContentResolver,
        uri: Uri,
        projection: Array<String>,
        page: Int,
        isVideo: Boolean,
        isAudio: Boolean = false,
        bucketId: Long? = null,
        mimeTypeFilter: List<String> = emptyList()
    ): List<MediaItem> {
        val items = mutableListOf<MediaItem>()
        // The page number becomes a row offset. For example, page 2 with 50 rows per page starts
        // at row 100.
        val offset = page * PAGE_SIZE
        val (mimeSelection, mimeSelectionArgs) = buildMimeSelection(mimeTypeFilter)
        val selection = combineSelection(bucketId, mimeSelection)
        val selectionArgs = combineSelectionArgs(bucketId, mimeSelectionArgs)
        Logger.logDebug(TAG) {
            describeMediaQuery(
                uri = uri,
                isVideo = isVideo,
                isAudio = isAudio,
                selection = selection,
                selectionArgs = selectionArgs,
                offset = offset
            )
        }

        try {
            // From API 26 the Bundle form of ContentResolver.query takes limit, offset and sort as
            // separate arguments.
            val cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val queryArgs = Bundle().apply {
                    putInt(ContentResolver.QUERY_ARG_LIMIT, PAGE_SIZE)
                    putInt(ContentResolver.QUERY_ARG_OFFSET, offset)
                    putStringArray(
                        ContentResolver.QUERY_ARG_SORT_COLUMNS,
                        arrayOf(MediaStore.MediaColumns.DATE_MODIFIED)
                    )
                    putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING)
                    // combineSelection and combineSelectionArgs return null in the same cases, so
                    // arguments are added only when there are placeholders for them.
                    if (selection != null) {
                        putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
                        putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs)
                    }
                }
                resolver.query(uri, projection, queryArgs, null)
            } else {
                // Older releases have no query-argument bundle, so the LIMIT and OFFSET clauses
                // are appended to the ORDER BY text.
                val sortOrder = "${MediaStore.MediaColumns.DATE_MODIFIED} DESC LIMIT $PAGE_SIZE OFFSET $offset"
                resolver.query(uri, projection, selection, selectionArgs, sortOrder)
            }
            cursor?.use { c ->
                val idCol = c.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
                val nameCol = c.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)
                val mimeCol = c.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)
                val dateCol = c.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED)
                // Duration is read only for video and audio rows, so images get a duration of 0.
                val durationCol = if (isVideo || isAudio) {
                    c.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)
                } else {
                    -1
                }
                // Optional columns use getColumnIndex, which returns -1 when the column is absent.
                // The loop below treats a negative index as missing and uses 0 instead.
                val sizeCol = c.getColumnIndex(MediaStore.MediaColumns.SIZE)
                // The condition is true for images and videos and false only for audio, so width
                // and height are read only for visual media.
                val widthCol = if (isVideo || !isAudio) c.getColumnIndex(MediaStore.MediaColumns.WIDTH) else -1
                val heightCol = if (isVideo || !isAudio) c.getColumnIndex(MediaStore.MediaColumns.HEIGHT) else -1

                while (c.moveToNext()) {
                    val id = c.getLong(idCol)
                    val itemUri = ContentUris.withAppendedId(uri, id)
                    // A null name or MIME type becomes an empty string, so MediaItem always gets
                    // non-null text.
                    val displayName = c.getString(nameCol) ?: ""
                    val mimeType = c.getString(mimeCol) ?: ""
                    val duration = if (durationCol >= 0) c.getLong(durationCol) else 0L
                    val sizeBytes = if (sizeCol >= 0) c.getLong(sizeCol) else 0L
                    val width = if (widthCol >= 0) c.getInt(widthCol) else 0
                    val height = if (heightCol >= 0) c.getInt(heightCol) else 0
                    val dateModified = c.getLong(dateCol)

                    items.add(
                        MediaItem(
                            mediaId = id,
                            uri = itemUri,
                            displayName = displayName,
                            mimeType = mimeType,
                            duration = duration,
                            fileSize = sizeBytes,
                            width = width,
                            height = height,
                            dateModified = dateModified,
                            isVideo = isVideo,
                            isAudio = isAudio
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // The error is only logged, and the items added before the failure are still returned.
            Logger.logError(TAG) { describeMediaQueryFailure(e) }
        }

        return items
    }

    private fun describeMediaStart(
        page: Int,
        mimeTypeFilter: List<String>,
        shouldLoadImages: Boolean,
        shouldLoadVideos: Boolean,
        includeAudio: Boolean
    ): String {
        return "loadMedia start: page=$page, mimeTypeFilter=$mimeTypeFilter, shouldLoadImages=$shouldLoadImages, shouldLoadVideos=$shouldLoadVideos, includeAudio=$includeAudio"
    }

    private fun describeMediaDone(page: Int, items: MutableList<MediaItem>, images: Int, videos: Int): String {
        // The audio count is derived rather than tracked: total minus images minus videos.
        return "loadMedia done: page=$page, total=${items.size}, images=$images, videos=$videos, audios=${items.size - images - videos}"
    }

    private fun describeMediaByBucket(bucketId: Long, page: Int, items: MutableList<MediaItem>): String {
        return "loadMediaByBucket: bucketId=$bucketId, page=$page, total=${items.size}, ids=${items.map { it.mediaId }}"
    }

    private fun describeMediaQuery(
        uri: Uri,
        isVideo: Boolean,
        isAudio: Boolean,
        selection: String?,
        selectionArgs: Array<String>?,
        offset: Int
    ): String {
        return "queryMedia: uri=$uri, isVideo=$isVideo, isAudio=$isAudio, selection=$selection, args=${selectionArgs?.asList()}, offset=$offset, limit=$PAGE_SIZE"
    }

    private fun describeMediaQueryFailure(e: Exception): String {
        return "Failed to query media\n${e.stackTraceToString()}"
    }

    private fun describeVideoQuery(
        page: Int,
        bucketId: Long?,
        mimeTypeFilter: List<String>,
        videoMimeFilter: List<String>
    ): String {
        return "loadVideos: page=$page, bucketId=$bucketId, mimeTypeFilter=$mimeTypeFilter, videoMimeFilter=$videoMimeFilter"
    }

    private fun describeVideoResult(videos: List<MediaItem>): String {
        return "loadVideos result: count=${videos.size}, mimeTypes=${videos.map { it.mimeType }.toSet()}"
    }

    /**
     * Loads one page of the images and videos in a single bucket, newest first. Audio is never
     * included here, and the bucket id is added to each query's selection.
     */
    fun loadMediaByBucket(
        context: Context,
        bucketId: Long,
        page: Int = 0,
        mimeTypeFilter: List<String> = emptyList()
    ): List<MediaItem> {
        val items = mutableListOf<MediaItem>()
        // Load images and videos for the bucket, then sort by date
        if (hasImageFilter(mimeTypeFilter)) {
            items.addAll(loadImages(context, page, bucketId = bucketId, mimeTypeFilter = mimeTypeFilter))
        }
        if (hasVideoFilter(mimeTypeFilter)) {
            items.addAll(loadVideos(context, page, bucketId = bucketId, mimeTypeFilter = mimeTypeFilter))
        }
        if (items.size > 1) {
            items.sortWith(RecentMediaComparator())
        }
        Logger.logInfo(TAG) { describeMediaByBucket(bucketId, page, items) }
        return items
    }

    /**
     * Builds the album list by scanning whole collections without paging. Rows of every included
     * kind that share a bucket id are merged into one album whose count covers all of them.
     */
    fun loadAlbums(
        context: Context,
        mimeTypeFilter: List<String> = emptyList(),
        includeAudio: Boolean = false
    ): List<AlbumBucket> {
        val albumMap = mutableMapOf<Long, AlbumBucket>()

        // Images are collected before videos. For a folder holding both, the first row seen, the
        // newest image, becomes the cover, and videos only add to the count.
        if (hasImageFilter(mimeTypeFilter)) {
            val imageMimeFilter = mimeTypeFilter.filter { it.startsWith("image/") }
            collectAlbums(
                resolver = context.contentResolver,
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                into = albumMap,
                mimeTypeFilter = imageMimeFilter
            )
        }
        if (hasVideoFilter(mimeTypeFilter)) {
            val videoMimeFilter = mimeTypeFilter.filter { it.startsWith("video/") }
            collectAlbums(
                resolver = context.contentResolver,
                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                into = albumMap,
                mimeTypeFilter = videoMimeFilter
            )
        }
        if (includeAudio) {
            // Audio buckets are merged into the same map, with no MIME restriction.
            collectAlbums(
                resolver = context.contentResolver,
                uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                into = albumMap
            )
        }

        // Names are localized only after all types are merged, because the map is keyed by bucket
        // id rather than name.
        val localizedAlbums = albumMap.values.map { album ->
            album.copy(bucketName = localizeAlbumName(context, album.bucketName))
        }
        val result = localizedAlbums.sortedWith(AlbumCountComparator())
        Logger.logInfo(TAG) { describeAlbums(result) }
        return result
    }

    private fun localizeAlbumName(context: Context, bucketName: String): String {
        // Locale.ROOT keeps lowercasing independent of the device language, so keys such as
        // "screenshots" always match.
        val resId = FOLDER_NAME_RES[bucketName.lowercase(Locale.ROOT)]
        return if (resId != null) context.getString(resId) else bucketName
    }

    private fun describeAlbums(albums: List<AlbumBucket>): String {
        return "loadAlbums: total albums=${albums.size}, buckets=${albums.map { "${it.bucketId}(${it.bucketName},${it.count})" }}"
    }

    /**
     * Adds one album per unseen bucket id to the caller's map, and increments the count of an
     * album already there. The map may already hold albums from an earlier call for another media
     * kind.
     */
    private fun collectAlbums(
        resolver: ContentResolver,
        uri: Uri,
        into: MutableMap<Long, AlbumBucket>,
        mimeTypeFilter: List<String> = emptyList()
    ) {
        val projection = arrayOf(
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.BUCKET_ID,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.DATE_MODIFIED
        )
        val (selection, selectionArgs) = buildMimeSelection(mimeTypeFilter)
        try {
            // Rows come newest first, so the first row met for a bucket is its most recent item.
            resolver.query(
                uri,
                projection,
                selection,
                selectionArgs,
                "${MediaStore.MediaColumns.DATE_MODIFIED} DESC"
            )?.use { c ->
                val idCol = c.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
                val bucketIdCol = c.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_ID)
                val nameCol = c.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)
                while (c.moveToNext()) {
                    val mediaId = c.getLong(idCol)
                    val bucketId = c.getLong(bucketIdCol)
                    // A null bucket name is stored as an empty string, which localizeAlbumName
                    // then passes through unchanged.
                    val name = c.getString(nameCol) ?: ""
                    val existing = into[bucketId]
                    if (existing == null) {
                        // The newest item of the bucket serves as its thumbnail
                        val mediaItemUri = ContentUris.withAppendedId(uri, mediaId)
                        into[bucketId] = AlbumBucket(
                            bucketId = bucketId,
                            bucketName = name,
                            count = 1,
                            thumbnailUri = mediaItemUri
                        )
                        Logger.logInfo(TAG) { describeNewAlbum(bucketId, name, mediaId) }
                    } else {
                        // AlbumBucket is immutable, so each extra row replaces the entry with a
                        // copy whose count is one higher. The cover and name are those of the
                        // first row.
                        into[bucketId] = existing.copy(count = existing.count + 1)
                    }
                }
            }
        } catch (e: Exception) {
            // Failures are logged, and albums already added to the map stay in it.
            Logger.logError(TAG) { describeAlbumsFailure(e) }
        }
    }

    private fun describeNewAlbum(bucketId: Long, bucketName: String, mediaId: Long): String {
        return "loadAlbumsFrom: new album bucketId=$bucketId name=$bucketName thumbnailId=$mediaId"
    }

    private fun describeAlbumsFailure(e: Exception): String {
        return "Failed to query albums\n${e.stackTraceToString()}"
    }

    private fun hasImageFilter(mimeTypeFilter: List<String>): Boolean {
        // An empty filter means no restriction, so images are allowed. Otherwise at least one
        // entry must start with "image/".
        return mimeTypeFilter.isEmpty() || mimeTypeFilter.any { it.startsWith("image/") }
    }

    private fun hasVideoFilter(mimeTypeFilter: List<String>): Boolean {
        return mimeTypeFilter.isEmpty() || mimeTypeFilter.any { it.startsWith("video/") }
    }

    private fun buildMimeSelection(mimeTypeFilter: List<String>): Pair<String?, Array<String>?> {
        if (mimeTypeFilter.isEmpty()) {
            // With no filter, both parts are null, so the query has no selection at all.
            return null to null
        }
        val selection = mimeTypeFilter.joinToString(" OR ") { mime ->
            if (mime.endsWith("/*")) {
                "${MediaStore.MediaColumns.MIME_TYPE} LIKE ?"
            } else {
                "${MediaStore.MediaColumns.MIME_TYPE} = ?"
            }
        }
        val args = mimeTypeFilter.map { mime ->
            if (mime.endsWith("/*")) {
                mime.replace("/*", "/%")
            } else {
                mime
            }
        }.toTypedArray()
        return selection to args
    }

    private fun combineSelection(bucketId: Long?, selection: String?): String? {
        // The MIME clause is wrapped in parentheses so that its OR terms stay grouped under the
        // AND with the bucket clause.
        val parts = listOfNotNull(
            bucketId?.let { "${MediaStore.MediaColumns.BUCKET_ID} = ?" },
            selection?.let { "($it)" }
        )
        // When both parts are absent, the empty join becomes null, meaning no selection.
        return parts.joinToString(" AND ").takeIf { it.isNotEmpty() }
    }

    private fun combineSelectionArgs(bucketId: Long?, mimeArgs: Array<String>?): Array<String>? {
        val args = listOfNotNull(
            bucketId?.let { arrayOf(it.toString()) },
            mimeArgs
        ).flatMap { it.asList() }
        // Bucket id first, then MIME args, matching the placeholder order from combineSelection.
        // An empty result becomes null, as the query APIs expect when there are no placeholders.
        return args.takeIf { it.isNotEmpty() }?.toTypedArray()
    }
}
