/*
 * Serves a file on disk as outgoing HTTP content, taking its length from the file's current size
 * and a content type guessed from the file unless one is given.
 */
package app.sync

import io.ktor.http.ContentType
import io.ktor.http.content.OutgoingContent
import io.ktor.http.defaultForFile
import io.ktor.util.cio.readChannel
import io.ktor.utils.io.ByteReadChannel
import java.io.File

class FileContent(
    val file: File,
    override val contentType: ContentType = ContentType.defaultForFile(file)
) : OutgoingContent.ReadChannelContent() {
    override val contentLength: Long get() = file.length()

    override fun readFrom(): ByteReadChannel {
        return file.readChannel()
    }

    override fun readFrom(range: LongRange): ByteReadChannel {
        // The range's last index is passed as the inclusive end, so a request for 0..99 reads
        // exactly 100 bytes.
        return file.readChannel(range.first, range.last)
    }
}
