/*
 * Holds one read-only video ID; plain class, so equality is identity.
 */
package app.video2

@Suppress("unused")
class VideoHandle(val videoID: String)
