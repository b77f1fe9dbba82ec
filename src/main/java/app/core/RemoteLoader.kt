package app.core

import android.graphics.Bitmap
import android.net.Uri
import java.io.File

/**
 * 通过 URL 或 Uri 获取远程数据（由宿主 App 提供具体实现）。
 */
interface RemoteLoader {
    /**
     * 从 URL 加载远程文件。
     */
    fun loadFileFromUrl(url: String): File? = null

    /**
     * The defaults return null, so an implementation overrides only the loaders it supports.
     */
    fun loadBitmap(uri: Uri): Bitmap? = null

    fun loadFile(uri: Uri, toUri: File?): File? = null

}
