/*
 * Holds one read-only video ID; plain class, so equality is identity.
 */
package app.video2

class VideoRequest(val videoId: String)
