package select_panel

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.media.LocalMediaLoader
import app.media.LocalMediaLoader.AlbumBucket
import app.media.MediaItem
import app.network.response.BaseResp2
import app.upload.FileInfo
import app.upload.UploadFileBean
import app.upload2.OssUploadManager
import app.log2.Logger
import com.bumptech.glide.Glide
import com.pelneren.moss.business.creator.impl.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import kotlin.collections.listOf
import kotlin.io.use

class MediaSelectionState : ViewModel() {

    /**
     * Suspends and queries storage; loadAlbums calls it only on Dispatchers.IO so the main thread
     * is not blocked.
     */
    private suspend fun fetchAlbums(context: Context): List<AlbumBucket> {
        return LocalMediaLoader.loadAlbums(context, getAcceptedMimeTypes(currentParam), hasAudioCountLimit(currentParam))
    }

    private fun albumCountMessage(list: List<AlbumBucket>) = "loadAlbums: found ${list.size} albums"

    /**
     * 加载专辑。首先查询本地专辑，然后创建虚拟“所有图片”专辑，最后发布到 [albumsLiveData]。
     */
    fun loadAlbums(context: Context) = viewModelScope.launch {
        // The query runs on the IO dispatcher, then the code resumes on the main dispatcher, so
        // setValue below is called on the main thread.
        val albums = withContext(Dispatchers.IO) { fetchAlbums(context) }
        Logger.log("SelectMediaPanelVM") { albumCountMessage(albums) }
        val albumName = context.getString(R.string.recents_photo)
        var totalCount = 0
        for (album in albums) {
            // The synthetic album's count is the sum over real albums, e.g. albums of 3 and 5
            // items give 8.
            totalCount = (totalCount + album.itemCount)
        }
        // With no albums the synthetic album has a null cover and a count of 0.
        val coverUri = albums.firstOrNull()?.coverUri
        // Id -1 marks the synthetic all-items album, which is always placed first in the published
        // list.
        val allAlbum = AlbumBucket(-1L, albumName, totalCount, coverUri)
        albumsLiveData.setValue(listOf(allAlbum) + albums)
        // An existing selection is kept on reload; only the first load selects the synthetic
        // album.
        if ((selectedAlbumLiveData.value == null)) {
            selectedAlbumLiveData.setValue(allAlbum)
        }
    }

    private fun coverFileExtractor(application: Application, mediaItem: MediaItem): File {
        // submit().get() blocks until Glide decodes the frame, so this must not run on the main
        // thread.
        val bitmap = Glide.with(application).asBitmap().load(mediaItem.uri).submit().get() as Bitmap
        // Each call creates a new temp file in the cache directory and nothing here deletes it.
        val coverFile = File.createTempFile("video_cover_", ".jpg", application.getCacheDir())
        FileOutputStream(coverFile).use { outputStream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream)
        }
        return coverFile
    }

    private suspend fun preprocessCoverJob(mediaItem: MediaItem) {
        preprocessCover(mediaItem)
    }

    private suspend fun facePreprocessTask(mediaItem: MediaItem) {
        preprocessFace(mediaItem)
    }

    private suspend fun uploadCoverTask(mediaItem: MediaItem) {
        uploadCover(mediaItem)
    }

    private suspend fun uploadFaceTask(mediaItem: MediaItem) {
        preprocessFace(mediaItem)
    }

    private suspend fun uploadAudioRequest(fileInfo: FileInfo, map: Map<String, Any?>): BaseResp2<UploadFileBean> =
        OssUploadManager.uploadFile(fileInfo, map)

    private suspend fun uploadVideoCover(application: Application, mediaItem: MediaItem): File {
        val bitmap = Glide.with(application).asBitmap().load(mediaItem.uri).submit().get() as Bitmap
        val coverFile = File.createTempFile("video_cover_", ".jpg", application.getCacheDir())
        FileOutputStream(coverFile).use { outputStream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream)
        }
        return coverFile
    }
}
