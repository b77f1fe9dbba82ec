package app.sync

import io.ktor.http.ContentType
import io.ktor.http.defaultForFilePath
import io.ktor.util.combineSafe
import java.io.File

/**
 * Creates a [FileContent] for [relativePath] resolved safely against [baseDir]
 */
fun create(
    baseDir: File,
    relativePath: String,
    contentType: ContentType = ContentType.defaultForFilePath(relativePath)
) = FileContent(baseDir.combineSafe(relativePath), contentType)
