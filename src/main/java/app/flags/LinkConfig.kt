/*
 * Holds an optional link target and an optional size, both null by default.
 */
package app.flags

class LinkConfig(
    val link: OpenUrlData? = null,
    val dimensions: SizeConfig? = null,
) {
}
