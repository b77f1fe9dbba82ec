/*
 * Pairs a key string with a media URI string as an immutable value.
 */
package app.media5

data class MediaData(val key: String,val mediaUri: String)
