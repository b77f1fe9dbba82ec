/*
 * Each call builds a fresh AES cipher in ECB mode with PKCS5 padding, and the ciphertext travels
 * as Base64 without line breaks.
 */
package model

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Symmetric encryption of small texts exchanged with the server (login info, the account's sign):
 * AES with the named key, carried as Base64 text.
 */
object Crypto {
    private const val TRANSFORMATION = "AES/ECB/PKCS5Padding"

    /**
     * The key's UTF-8 bytes are cut or zero-padded to exactly 16, giving AES-128: a 20-byte key
     * keeps its first 16 bytes, and a 10-byte key gains six zero bytes.
     */
    private fun keySpec(key: String): SecretKeySpec = SecretKeySpec(key.toByteArray(Charsets.UTF_8).copyOf(16), "AES")

    @JvmStatic
    fun encrypt(key: String, content: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, keySpec(key))
        return Base64.encodeToString(cipher.doFinal(content.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    @JvmStatic
    fun decrypt(key: String, content: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, keySpec(key))
        // This throws when content is not valid Base64 or when its padding does not check out
        // under this key.
        return String(cipher.doFinal(Base64.decode(content, Base64.NO_WRAP)), Charsets.UTF_8)
    }
}
