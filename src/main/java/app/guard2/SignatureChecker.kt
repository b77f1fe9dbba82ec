/*
 * Computes the SHA-1 fingerprint of the app's first signing certificate as colon-separated
 * upper-case hex and compares it with the configured signSha1 string. getSignature caches the
 * result in cachedSignature, and isSignatureMatched calls it first, so the comparison reads a
 * filled cache or returns false early. Any lookup, parsing or digest failure yields null, which
 * getSignature turns into an empty string.
 */
package app.guard2

import android.content.pm.PackageManager
import guardapi.GuardListener as GuardConfig
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.security.MessageDigest
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Locale

internal class SignatureChecker(private val config: GuardConfig) {

    private val context = config.context

    // Formats the bytes as colon-separated, upper-case hex pairs.
    private fun toHexString(input: ByteArray): String {
        val sb = StringBuilder(input.size * 2)
        for (i in input.indices) {
            // Integer.toHexString sign-extends negative bytes, so -1 gives "ffffffff" and the last
            // two characters keep "ff"; a single digit such as "a" is padded to "0A".
            var part: String = Integer.toHexString(input[i].toInt())
            val length = part.length
            if (length == 1) part = "0$part"
            if (length > 2) part = part.substring(length - 2, length)
            part = part.uppercase(Locale.ROOT)
            sb.append(part)
            if (i < input.size - 1) sb.append(':')
        }
        return sb.toString()
    }

    // A signature that cannot be read never counts as a match.
    fun isSignatureMatched(): Boolean {
        if (getSignature().isEmpty()) return false
        // An empty configured fingerprint never matches, even when a signature was read.
        if (config.signSha1.isNotEmpty()) {
            // Trimming replaces the cached value, so later getSignature calls return the trimmed
            // string.
            cachedSignature = cachedSignature?.trim()
            if (config.signSha1 == cachedSignature)
                return true

        }
        return false
    }

    private var cachedSignature: String? = null

    private fun computeSignature(): String? {
        val pm = context.packageManager
        val packageName = context.packageName
        val packageInfo = try {
            pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        } catch (e: PackageManager.NameNotFoundException) {
            return null
        }
        val signatures = packageInfo.signatures ?: return null
        val signatureBytes = signatures[0].toByteArray()
        var input: InputStream = ByteArrayInputStream(signatureBytes)
        val certFactory: CertificateFactory = try {
            CertificateFactory.getInstance("X509")
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        val x509Cert: X509Certificate = try {
            certFactory.generateCertificate(input) as X509Certificate
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        try {
            // The digest covers the whole encoded certificate: 20 bytes, so 20 hex pairs joined by
            // 19 colons.
            val md: MessageDigest = MessageDigest.getInstance("SHA1")
            val publicKey: ByteArray = md.digest(x509Cert.encoded)
            val publicKeyHex = toHexString(publicKey)
            return publicKeyHex
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun getSignature(): String {
        // A null result is not stored, so a failed lookup is retried on every call.
        if (cachedSignature == null)
            cachedSignature = computeSignature()
        return cachedSignature ?: ""
    }
}
