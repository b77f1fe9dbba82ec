package app.form

import io.ktor.utils.io.ByteReadChannel

class FormPartSource(
    val size: Long? = null,
    block: () -> ByteReadChannel,
) {
    /**
     * The block is stored as a provider that is called to obtain a ByteReadChannel source; size may stay
     * null.
     */
    val provider: () -> ByteReadChannel = block
}
