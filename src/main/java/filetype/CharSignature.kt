/*
 * Signature segment matching chars, each compared by its byte-truncated code.
 */
package filetype

class CharSignature(val chars: CharArray) : SignatureSegment(chars.size)
