/*
 * Base for signature parts; length sets how far matching advances.
 */
package filetype

abstract class SignatureSegment(val length: Int)
