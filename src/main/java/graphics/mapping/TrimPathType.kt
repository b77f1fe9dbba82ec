/*
 * Wraps one serializable byte as a trim-path mode; the two named modes use separate bits, 1 and 2.
 */
package graphics.mapping

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class TrimPathType(val type: Byte) {
    companion object {
        val simultaneous = TrimPathType(0b1)
        val individually = TrimPathType(0b10)
    }
}
