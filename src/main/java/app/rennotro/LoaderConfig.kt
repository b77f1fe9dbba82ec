/*
 * Exposes URL resolution as an extension on the loader configuration.
 */
package app.rennotro

fun RennoTroConfig.resolveUrl(): String = UrlResolver.resolveUrl(this)
