/*
 * Holds an optional float width and height, each null by default.
 */
package app.flags

class SizeConfig(
    val width: Float? = null,
    val height: Float? = null
) {
}
