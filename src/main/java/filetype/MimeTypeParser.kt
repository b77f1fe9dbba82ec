/*
 * Detects a FileType by reading the first bytes of a content URI, a file or a byte array into a
 * buffer sized to the longest signature among the candidate types, then testing each candidate's
 * signatures in list order. Candidates come from the given media category, or from all three lists
 * when the category is null, with image types first. The first type with any matching signature
 * wins. matchesSignatures walks a signature's segments with a running offset, so wildcard segments
 * skip bytes without comparing them. Only the URI variant falls back to the MIME type the content
 * resolver reports.
 */
package filetype

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileInputStream
import java.io.IOException

object MimeTypeParser {

    /**
     * Sums the segment lengths of each signature and keeps the largest, or null when the type has
     * no signatures; segments of 4, 4 and 4 bytes give 12.
     */
    fun maxSignatureLength(fileType: FileType): Int? =
        fileType.signatures.maxOfOrNull { signature -> signature.sumOf { it.length } }

    /**
     * The buffer must hold at least the signature's total length, or indexing throws; callers size
     * it with maxSignatureLength. With segments [4 bytes, 4 wildcard, 4 chars] this compares
     * buffer[0..3], skips 4..7, then checks 8..11.
     */
    fun matchesSignatures(segments: Array<SignatureSegment>, buffer: ByteArray): Boolean {
        var offset = 0
        for (segment in segments) {
            when (segment) {
                is ByteSignature -> {
                    val expected = segment.bytes
                    for (j in expected.indices) {
                        if (buffer[offset + j] != expected[j]) return false
                    }
                }

                is CharSignature -> {
                    val expected = segment.chars
                    for (j in expected.indices) {
                        // The char's code is cut to its low byte before the compare, so chars
                        // above 255 are compared by their low 8 bits only.
                        if (buffer[offset + j] != expected[j].code.toByte()) return false
                    }
                }

                is WildcardBytes -> Unit
            }
            // Advances by the declared length for every segment kind, including wildcards, so
            // later segments stay aligned.
            offset += segment.length
        }
        return true
    }

    /* This implementation lets you check if the file has a supported Mime Type, using the URI */
    fun detectMimeTypeFromUri(
        context: Context,
        uri: Uri,
        mediaCategory: MediaCategory?,
        allowedExtensions: List<String>? = null,
    ): FileType? {
        // A type is kept if any of its extensions is in the allowed list; a null list keeps every
        // candidate.
        val possibleFileTypes =
            when (mediaCategory) {
                MediaCategory.Image -> ImageTypes.types
                MediaCategory.Video -> FileTypeRegistry.fileTypes
                MediaCategory.Document -> DocumentTypes.types
                null -> {
                    /* Image types first, then video and document types */
                    ImageTypes.types + FileTypeRegistry.fileTypes + DocumentTypes.types
                }
            }.filter { fileType ->
                allowedExtensions == null || fileType.extensions.any { it in allowedExtensions }
            }

        // max() throws NoSuchElementException when no candidate has a signature, e.g. when the
        // extension filter removes every type.
        val longestSignatureLength =
            possibleFileTypes.mapNotNull { maxSignatureLength(it) }.max()

        val fileSignatureBuffer = ByteArray(longestSignatureLength)

        // One read may fill fewer bytes than the buffer; the unfilled tail keeps its initial
        // zeros, as does the whole buffer when the stream is null.
        try {
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                inputStream.read(fileSignatureBuffer)
            }
        } catch (e: Exception) {
            /* Read failed: the signatures are matched against the unfilled buffer */
        }

        // List order settles overlaps: the earliest type with any matching signature is returned.
        for (fileType in possibleFileTypes) {
            val matched = fileType.signatures.any { signature ->
                matchesSignatures(signature, fileSignatureBuffer)
            }

            if (matched) return fileType
        }

        // Reached only when no signature matched; the resolver's reported MIME type is looked up
        // in each candidate's mimeTypes, in the same order.
        try {
            val contentResolverMimeType = context.contentResolver.getType(uri)
            for (fileType in possibleFileTypes) {
                if (fileType.mimeTypes.contains(contentResolverMimeType)) {
                    return fileType
                }
            }
        } catch (e: Exception) {
            /* Just fall through with null */
        }

        return null
    }

    /* This implementation lets you check if the file has a supported Mime Type, using the File */
    @Throws(IOException::class)
    fun detectMimeTypeFromFile(
        file: File,
        mediaCategory: MediaCategory?,
    ): FileType? {
        // Same candidate lists as the URI variant, but with no extension filter.
        val possibleFileTypes =
            when (mediaCategory) {
                MediaCategory.Image -> ImageTypes.types
                MediaCategory.Video -> FileTypeRegistry.fileTypes
                MediaCategory.Document -> DocumentTypes.types
                null -> {
                    /* Image types first, then video and document types */
                    ImageTypes.types + FileTypeRegistry.fileTypes + DocumentTypes.types
                }
            }

        val longestSignatureLength =
            possibleFileTypes.mapNotNull { maxSignatureLength(it) }.max()

        val fileSignatureBuffer = ByteArray(longestSignatureLength)

        // Opened outside any catch, so a missing or unreadable file surfaces as the declared
        // IOException; use closes the stream after the single read.
        val inputStream = FileInputStream(file)
        inputStream.use {
            it.read(fileSignatureBuffer)
        }

        for (fileType in possibleFileTypes) {
            val matched = fileType.signatures.any { signature ->
                matchesSignatures(signature, fileSignatureBuffer)
            }

            if (matched) return fileType
        }

        // There is no resolver fallback here: bytes that match no signature give null.
        return null
    }

    /* This implementation lets you check if the file has a supported Mime Type, using the bytes themselves */
    fun detectMimeTypeFromBytes(
        bytes: ByteArray,
        mediaCategory: MediaCategory?,
    ): FileType? {
        val possibleFileTypes =
            when (mediaCategory) {
                MediaCategory.Image -> ImageTypes.types
                MediaCategory.Video -> FileTypeRegistry.fileTypes
                MediaCategory.Document -> DocumentTypes.types
                null -> {
                    /* Image types first, then video and document types */
                    ImageTypes.types + FileTypeRegistry.fileTypes + DocumentTypes.types
                }
            }

        val longestSignatureLength =
            possibleFileTypes.mapNotNull { maxSignatureLength(it) }.max()

        // copyOf pads with zeros or truncates to the longest length, so input shorter than a
        // signature never indexes out of range.
        val fileSignatureBuffer = bytes.copyOf(longestSignatureLength)

        for (fileType in possibleFileTypes) {
            val matched = fileType.signatures.any { signature ->
                matchesSignatures(signature, fileSignatureBuffer)
            }

            if (matched) return fileType
        }

        return null
    }
}
