package app.network

import app.network.RequestInterceptor as RequestSigner

/**
 * Keeps only the last signer that was set; null means build adds no signing interceptor.
 */
class SignerBuilder {
    private var signer: RequestSigner? = null

    fun setSigner(signer: RequestSigner?) {
        this.signer = signer
    }

    fun signer(signer: RequestSigner) {
        this.signer = signer
    }

    fun getSigner(): RequestSigner? = signer
}
