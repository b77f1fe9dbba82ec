/*
 * Signature segment that matches literal bytes; its length is the array size.
 */
package filetype

class ByteSignature(val bytes: ByteArray) : SignatureSegment(bytes.size)
