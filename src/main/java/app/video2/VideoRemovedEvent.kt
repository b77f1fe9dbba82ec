/*
 * Pairs a folder ID with the list of video IDs it names.
 */
package app.video2

class VideoRemovedEvent(val folderID: String, val videoIDs: List<String>)
