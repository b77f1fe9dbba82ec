/*
 * Tests WebpChecker.isAnimatedWebp on temporary files holding only a WebP extended header, with
 * the flag byte either set or cleared.
 */
package filetype

import android.net.Uri
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WebpCheckerTest {

    /**
     * Writes RIFF at byte 0 and WEBPVP8X at byte 8, leaving the size bytes zero. The flags go at
     * VP8X_OFFSET only when the file is long enough to hold that byte.
     */
    private fun webp(flags: Int, length: Int = WebpChecker.HEADER_LENGTH): Uri {
        val header = ByteArray(length)
        "RIFF".forEachIndexed { i, c -> header[i] = c.code.toByte() }
        "WEBPVP8X".forEachIndexed { i, c -> header[8 + i] = c.code.toByte() }
        if (length > WebpChecker.VP8X_OFFSET) header[WebpChecker.VP8X_OFFSET] = flags.toByte()
        val file = File.createTempFile("img", ".webp").apply { writeBytes(header); deleteOnExit() }
        return Uri.fromFile(file)
    }

    @Test
    fun animationFlagDecidesAndShortOrMissingFilesAreStill() {
        val context = RuntimeEnvironment.getApplication()
        assertTrue(WebpChecker.isAnimatedWebp(context, webp(WebpChecker.ANIMATION_FLAG)))
        assertFalse(WebpChecker.isAnimatedWebp(context, webp(0)))
        // A file cut to 20 bytes reads as not animated even though the flag was asked for. A path
        // that cannot be opened reads the same way.
        assertFalse(WebpChecker.isAnimatedWebp(context, webp(WebpChecker.ANIMATION_FLAG, length = 20)))
        assertFalse(WebpChecker.isAnimatedWebp(context, Uri.fromFile(File("/nonexistent/x.webp"))))
    }
}
