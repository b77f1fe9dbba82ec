/*
 * Blurs a bitmap's RGB channels with the stack blur approximation of a Gaussian. A horizontal pass
 * reads the packed pixels row by row into separate r, g and b arrays. A vertical pass then reads
 * those arrays column by column and writes the results back into the packed pixels, which are
 * finally set on the bitmap. Each pass keeps a running triangle-weighted sum over a circular stack
 * of 2·radius+1 samples, so each output pixel costs a fixed number of updates whatever the radius.
 * Alpha is carried over from the source.
 */
package app.common3

import android.graphics.Bitmap
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

object StackBlur {
    /**
     * Returns null for a null bitmap, for a radius below 1, or for a bitmap with no config when a
     * copy is needed. With canReuseInBitmap true, the given bitmap itself is overwritten, so it
     * has to be mutable. Otherwise a mutable copy is blurred and returned.
     */
    fun blur(bitmap: Bitmap?, radius: Int, canReuseInBitmap: Boolean): Bitmap? {
        if(bitmap == null) return null
        val bmp = if (!canReuseInBitmap) {
            bitmap.copy(bitmap.config ?: return null, true)!!
        } else {
            bitmap
        }
        if (radius < 1) {
            return null
        }
        val w = bmp.width
        val h = bmp.height
        val pix = IntArray(w * h)
        bmp.getPixels(pix, 0, w, 0, 0, w, h)
        val wm = w - 1
        val hm = h - 1
        val wh = w * h
        // div is the stack size: radius 2 gives 5 samples, two on each side of the center.
        val div = radius + radius + 1
        val r = IntArray(wh)
        val g = IntArray(wh)
        val b = IntArray(wh)
        var rsum: Int
        var gsum: Int
        var bsum: Int
        var p: Int
        var yp: Int
        var yi: Int
        var stackpointer: Int
        var rbs: Int
        val vmin: IntArray = IntArray(max(w, h))
        // divsum becomes (radius+1)², the total of the triangle weights radius+1-|i|; for radius
        // 2, the weights 1,2,3,2,1 add up to 9.
        var divsum: Int = (div + 1) shr 1
        divsum *= divsum
        // dv turns a weighted sum into its average by table lookup. Its 256*divsum entries cover
        // the largest possible sum, 255*divsum.
        val dv = IntArray(256 * divsum)
        for (i in dv.indices) {
            dv[i] = i / divsum
        }
        // Circular buffer of the RGB samples currently in the window. Later, stackpointer marks
        // the center sample.
        val stack = Array(div) { IntArray(3) }
        var stackIndex: Int
        val r1 = radius + 1
        yi = 0
        yp = yi
        for (y in 0 until h) {
            rsum = 0
            gsum = 0
            bsum = 0
            var outPixR = 0
            var outPixG = 0
            var outPixB = 0
            var inPixR = 0
            var inPixG = 0
            var inPixB = 0
            for (i in -radius..radius) {
                // Positions left of the row start repeat column 0, and positions past the end
                // repeat the last column.
                p = pix[(yi + min(wm, max(i, 0)))]
                stackIndex = i + radius
                stack[stackIndex][0] = p and 0xff0000 shr 16
                stack[stackIndex][1] = p and 0x00ff00 shr 8
                stack[stackIndex][2] = p and 0x0000ff
                rbs = r1 - abs(i)
                rsum += stack[stackIndex][0] * rbs
                gsum += stack[stackIndex][1] * rbs
                bsum += stack[stackIndex][2] * rbs
                // The outPix sums hold the center and the left half of the window, and the inPix
                // sums hold the right half. Together they are what the weighted sum loses and
                // gains when the window moves one step.
                if (i > 0) {
                    inPixR += stack[stackIndex][0]
                    inPixG += stack[stackIndex][1]
                    inPixB += stack[stackIndex][2]
                } else {
                    outPixR += stack[stackIndex][0]
                    outPixG += stack[stackIndex][1]
                    outPixB += stack[stackIndex][2]
                }
            }
            stackpointer = radius
            for (x in 0 until w) {
                r[yi] = dv[rsum]
                g[yi] = dv[gsum]
                b[yi] = dv[bsum]
                // Each step changes every sample's weight by one. So the left half's total leaves
                // the sum, and the oldest entry leaves the left half. That entry is then
                // overwritten by the new right-edge pixel, whose total joins the sum.
                rsum -= outPixR
                gsum -= outPixG
                bsum -= outPixB
                stackIndex = (stackpointer - radius + div) % div
                outPixR -= stack[stackIndex][0]
                outPixG -= stack[stackIndex][1]
                outPixB -= stack[stackIndex][2]
                if (y == 0) {
                    // The entering pixel's column, x+radius+1 clamped to the last column, is the
                    // same for every row, so it is computed only on row 0.
                    vmin[x] = min(x + r1, wm)
                }
                p = pix[yp + vmin[x]]
                inPixR += p and 0xff0000 shr 16
                inPixG += p and 0x00ff00 shr 8
                inPixB += p and 0x0000ff
                stack[stackIndex][0] = p and 0xff0000 shr 16
                stack[stackIndex][1] = p and 0x00ff00 shr 8
                stack[stackIndex][2] = p and 0x0000ff
                rsum += inPixR
                gsum += inPixG
                bsum += inPixB
                // The next sample becomes the center, moving from the right-half sums to the
                // left-half sums.
                stackpointer = (stackpointer + 1) % div
                outPixR += stack[stackpointer][0]
                outPixG += stack[stackpointer][1]
                outPixB += stack[stackpointer][2]
                inPixR -= stack[stackpointer][0]
                inPixG -= stack[stackpointer][1]
                inPixB -= stack[stackpointer][2]
                yi++
            }
            yp += w
        }
        for (x in 0 until w) {
            rsum = 0
            gsum = 0
            bsum = 0
            var outPixR = 0
            var outPixG = 0
            var outPixB = 0
            var inPixR = 0
            var inPixG = 0
            var inPixB = 0
            // Starts radius rows above the top; max(0, yp) below clamps those rows to row 0.
            yp = -radius * w
            for (i in -radius..radius) {
                yi = max(0, yp) + x
                stackIndex = i + radius
                stack[stackIndex][0] = r[yi]
                stack[stackIndex][1] = g[yi]
                stack[stackIndex][2] = b[yi]
                rbs = r1 - abs(i)
                rsum += r[yi] * rbs
                gsum += g[yi] * rbs
                bsum += b[yi] * rbs
                if (i > 0) {
                    inPixR += stack[stackIndex][0]
                    inPixG += stack[stackIndex][1]
                    inPixB += stack[stackIndex][2]
                } else {
                    outPixR += stack[stackIndex][0]
                    outPixG += stack[stackIndex][1]
                    outPixB += stack[stackIndex][2]
                }
                // Stops moving down at row hm, so rows past the bottom repeat the last row.
                if (i < hm) {
                    yp += w
                }
            }
            yi = x
            stackpointer = radius
            for (y in 0 until h) {
                // Keeps the source alpha byte and replaces RGB with the averages from the vertical
                // pass.
                pix[yi] = (-0x1000000 and pix[yi]
                        or (dv[rsum] shl 16)
                        or (dv[gsum] shl 8)
                        or dv.get(bsum))
                rsum -= outPixR
                gsum -= outPixG
                bsum -= outPixB
                stackIndex = (stackpointer - radius + div) % div
                outPixR -= stack[stackIndex][0]
                outPixG -= stack[stackIndex][1]
                outPixB -= stack[stackIndex][2]
                if (x == 0) {
                    // Stored as a row offset (row times w) and shared by all columns, so only
                    // column 0 fills it.
                    vmin[y] = min(y + r1, hm) * w
                }
                p = x + vmin[y]
                inPixR += r[p]
                stack[stackIndex][0] = r[p]
                inPixG += g[p]
                stack[stackIndex][1] = g[p]
                inPixB += b[p]
                stack[stackIndex][2] = b[p]
                rsum += inPixR
                gsum += inPixG
                bsum += inPixB
                stackpointer = (stackpointer + 1) % div
                outPixR += stack[stackpointer][0]
                outPixG += stack[stackpointer][1]
                outPixB += stack[stackpointer][2]
                inPixR -= stack[stackpointer][0]
                inPixG -= stack[stackpointer][1]
                inPixB -= stack[stackpointer][2]
                yi += w
            }
        }
        // The blurred pixels go back into bmp, which is either the caller's bitmap or the copy
        // made above.
        bmp.setPixels(pix, 0, w, 0, 0, w, h)
        return bmp
    }
}
