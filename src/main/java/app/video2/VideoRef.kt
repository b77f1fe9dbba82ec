/*
 * Holds one read-only video ID; no methods and identity equality.
 */
package app.video2

@Suppress("unused")
class VideoRef(val videoID: String)
