/*
 * Holds a list of string ids as one value object, with no logic.
 */
package ugc.insert

class InsertIds(
    val insertIds: List<String>
)
