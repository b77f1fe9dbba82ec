/*
 * Holds at most one RequestInterceptor; both setters overwrite it, and only setSigner accepts null
 * to clear it.
 */
package app.network

class SignerBuilder {
    private var signer: RequestInterceptor? = null

    fun setSigner(signer: RequestInterceptor?) {
        this.signer = signer
    }

    fun signer(signer: RequestInterceptor) {
        this.signer = signer
    }

    fun getSigner(): RequestInterceptor? = signer
}
