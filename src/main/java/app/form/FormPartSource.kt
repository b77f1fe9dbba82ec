package app.form

import io.ktor.utils.io.ByteReadChannel as i_2

class FormPartSource(
    val size: Long? = null,
    block: () -> i_2,
) {
    /**
     * The block is stored as a provider that is called to obtain an i_2 source; size may stay
     * null.
     */
    val provider: () -> i_2 = block
}
