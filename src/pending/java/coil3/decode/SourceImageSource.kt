/*
 * Holds image data as either an okio stream or a file and converts between them on demand. file()
 * drains the stream once into a path from o_2.c, then drops the stream, and source() reopens that
 * file when no stream is held. All state is guarded by lock, and after close() any access throws
 * IllegalStateException("closed").
 */
package coil3.decode

import okio.BufferedSource
import okio.FileSystem
import okio.Path
import okio.buffer

import d7.o_2
import d7.K_2

internal class SourceImageSource(
    source: BufferedSource,
    override val fileSystem: FileSystem,
    override val metadata: ImageSource.Metadata?,
) : ImageSource {

    private val lock = Any()
    private var source: BufferedSource? = source
    private var file: Path? = null
    private var isClosed = false

    @OptIn(ExperimentalStdlibApi::class)
    override fun file(): Path {
        return synchronized(lock) {
            checkNotClosed()
            file ?: run {
                // Copy the source into a temporary file once and drop the source afterwards.
                val file = o_2.c(fileSystem)
                fileSystem.write(file) {
                    // source!! holds because source is only cleared after file is set, and this
                    // branch runs only while file is null.
                    writeAll(source!!)
                }
                source = null
                this.file = file
                file
            }
        }
    }

    override fun fileOrNull(): Path? {
        return synchronized(lock) {
            checkNotClosed()
            file
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun source(): BufferedSource {
        return synchronized(lock) {
            checkNotClosed()
            source ?: run {
                // file!! relies on the same rule: source is null only after file() has stored a
                // file.
                val source = fileSystem.source(file!!).buffer()
                this.source = source
                source
            }
        }
    }

    /**
     * Delegates to source(), so it may reopen the cached file, and it throws after close.
     */
    override fun sourceOrNull(): BufferedSource = source()

    @OptIn(ExperimentalStdlibApi::class)
    override fun close() {
        synchronized(lock) {
            // The flag is set before cleanup, and cleanup also runs again if close is called
            // twice.
            isClosed = true
            source?.let { K_2.h(it) }
            file?.let(fileSystem::delete)
        }
    }

    private fun checkNotClosed() {
        check(!isClosed) { "closed" }
    }
}
