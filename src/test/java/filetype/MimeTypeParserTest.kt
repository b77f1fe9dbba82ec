/*
 * Tests how file signatures built from segments are measured and matched, and which MIME types
 * SkippedFormats treats as GIF or raw.
 */
package filetype

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MimeTypeParserTest {
    /**
     * ISO-8859-1 maps each char below 256 to one byte of the same value, so string literals give
     * exact byte patterns.
     */
    private fun bytes(vararg text: String) = text.joinToString("").toByteArray(Charsets.ISO_8859_1)

    @Test
    fun segmentsLieEndToEndAndWildcardsKeepLaterOffsets() {
        // A 4-byte wildcard, then "ftyp", then a brand: the ISO media shape.
        val signature = arrayOf<SignatureSegment>(WildcardBytes(4), CharSignature("ftyp".toCharArray()), ByteSignature(bytes("heic")))
        // The longest signature sets the length: 4 wildcard bytes, 4 for ftyp and 4 for heic make
        // 12, more than the 2-byte signature.
        assertEquals(12, MimeTypeParser.maxSignatureLength(object : VideoFileType() {
            override fun getExtensions() = arrayOf("heic")
            override fun getSignatures() = arrayOf(signature, arrayOf<SignatureSegment>(ByteSignature(bytes("ab"))))
            override fun getMimeTypes() = arrayOf("image/heic")
        }))
        assertTrue(MimeTypeParser.matchesSignatures(signature, bytes("\u0000\u0000\u0000\u0018ftypheic")))
        // The wildcard bytes match anything, so ABCD passes too.
        assertTrue(MimeTypeParser.matchesSignatures(signature, bytes("ABCDftypheic")))
        assertFalse(MimeTypeParser.matchesSignatures(signature, bytes("\u0000\u0000\u0000\u0018ftypmp42")))
        // ftyp at offset 0 fails, because the wildcard fixes it at offset 4.
        assertFalse(MimeTypeParser.matchesSignatures(signature, bytes("ftypheic\u0000\u0000\u0000\u0000")))
    }

    @Test
    fun gifAndRawAreSkippedByTheirMimeTypeAndAMissingOneIsSkippedToo() {
        assertTrue(SkippedFormats.isGifOrRaw("image/gif"))
        assertTrue(SkippedFormats.isGifOrRaw("image/x-raw"))
        // A null MIME type is treated as skipped as well.
        assertTrue(SkippedFormats.isGifOrRaw(null))
        assertFalse(SkippedFormats.isGifOrRaw("image/png"))
    }
}
