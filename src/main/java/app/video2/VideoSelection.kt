/*
 * Pairs a video ID with a selected flag; instances compare by identity.
 */
package app.video2

class VideoSelection(val videoID: String, val selected: Boolean)
