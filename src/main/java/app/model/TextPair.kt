/*
 * Mutable pair of two nullable strings, both null unless given.
 */
package app.model

class TextPair(var first: String? = null,var second: String? = null)
