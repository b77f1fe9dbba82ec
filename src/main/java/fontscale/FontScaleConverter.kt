package fontscale

import kotlin.math.abs
import kotlin.math.sign

/**
 * Converter between SP to DP respecting the Android Font Scale Curve.
 *
 * This takes by constructor an array of SP for the x axis and another one for the y which
 * corresponds to DP values. The lengths must match and be nonzero, otherwise the constructor throws.
 */
class FontScaleConverter(
    val fromSpValues: FloatArray,
    val toDpValues: FloatArray,
) : android.content.res.FontScaleConverter {
    init {
        require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) {
            "Array lengths must match and be nonzero"
        }
    }

    /**
     * The same table read in reverse; correct only while toDpValues also rises steadily.
     */
    override fun convertDpToSp(dp: Float): Float {
        return interpolate(dp, toDpValues, fromSpValues)
    }

    override fun convertSpToDp(sp: Float): Float {
        return interpolate(sp, fromSpValues, toDpValues)
    }

    companion object {
        /**
         * Based on an input [sp] [Float], performs a linear interpolation to find the value of the
         * corresponding [Float] in the [dpValues] in relation to the [spValues].
         *
         * **Note:** the values are numbers that are *agnostic* to the what they represent.
         * Essentially, this just implements a mathematical function that performs simple linear
         * interpolation. The function is otherwise *unaware* if it is converting from dp to sp or
         * from sp to dp.
         */
        private fun interpolate(
            sp: Float,
            spValues: FloatArray,
            dpValues: FloatArray,
        ): Float {
            val absSp = abs(sp)
            val signum = sign(sp)
            // binarySearch needs spValues sorted ascending; only the magnitude is looked up, so
            // negative inputs mirror the positive curve.
            val indexInSpValues = spValues.binarySearch(absSp)

            val dp = if (indexInSpValues >= 0) {
                // A match was found just take its corresponding dp value
                val matchingDpValue = dpValues[indexInSpValues]
                matchingDpValue
            } else {
                // No match was found interpolate them.
                val insertionPoint = indexInSpValues.inv()

                // It is above the last mapped value: extrapolate linearly
                if ((insertionPoint - 1) >= (spValues.size - 1)) {
                    // Beyond the table the line runs through the origin and the last point, e.g.
                    // last 100 sp to 200 dp maps 150 sp to 300 dp.
                    val lastSpValue = spValues[spValues.size - 1]
                    val lastDpValue = dpValues[spValues.size - 1]

                    // Avoid dividing by zero when the last sp value is 0
                    return if (lastSpValue == 0f) {
                        0f
                    } else {
                        // Uses sp and not absSp, so the sign is already carried and this early
                        // return skips the final multiply by signum.
                        sp * (lastDpValue / lastSpValue)
                    }
                }

                val spStart: Float
                val spEnd: Float
                val dpStart: Float
                val dpEnd: Float

                // Insertion point 0 means the input is under the first entry; the segment starts
                // at the origin, so 0 always maps to 0.
                if (insertionPoint - 1 == -1) {
                    // It is below the normal range: interpolate from zero to the first value
                    spStart = 0f
                    spEnd = spValues[0]
                    dpStart = 0f
                    dpEnd = dpValues[0]
                } else {
                    // It is within the normal range
                    spStart = spValues[insertionPoint - 1]
                    spEnd = spValues[insertionPoint]
                    dpStart = dpValues[insertionPoint - 1]
                    dpEnd = dpValues[insertionPoint]
                }

                // Straight line equation: y = f(x) = ax + b
                val a = (dpEnd - dpStart) / (spEnd - spStart)
                // Worked case: points (10, 20) and (20, 30) give a = 1 and b = 10, so 15 maps to
                // 25.
                val b = dpStart - (a * spStart)

                // y = f(x)
                (a * absSp) + b
            }

            // Retain sign
            return dp * signum
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is FontScaleConverter) return false

        // Compares array contents, because arrays use identity for equals; hashCode below follows
        // the same rule.
        return fromSpValues.contentEquals(other.fromSpValues) &&
            toDpValues.contentEquals(other.toDpValues)
    }

    /**
     * Built from content hashes so that equal converters always hash alike.
     */
    override fun hashCode(): Int {
        var result = fromSpValues.contentHashCode()
        result *= 31
        result += toDpValues.contentHashCode()
        return result
    }

    override fun toString() = buildString {
        append("FontScaleConverter{")
        append("fromSpValues=")
        append(fromSpValues.contentToString())
        append(", toDpValues=")
        append(toDpValues.contentToString())
        append('}')
    }
}
