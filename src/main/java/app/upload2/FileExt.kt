package app.upload2

import android.net.Uri
import app.upload.FileInfo
import appenv.AppContext
import java.io.File

/** The upload's FileInfo for a file on this device. */
fun buildFromFile(file: File): FileInfo = buildFileInfo(AppContext.get().application, Uri.fromFile(file))
