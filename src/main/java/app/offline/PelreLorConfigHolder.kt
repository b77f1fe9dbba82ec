/*
 * Mutable holder for an optional map of bundle infos keyed by string.
 */
package app.offline

data class PelreLorConfigHolder(
    var resourceMap: Map<String, PelreLorInfo>? = null
)
