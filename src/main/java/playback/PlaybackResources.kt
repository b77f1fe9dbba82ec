/*
 * One flag for the whole process. acquire and release only set it, and @Volatile makes each write
 * visible to reads on other threads.
 */
package playback

/**
 * Whether a player that shows its controls holds the playback resources: a player with controls
 * acquires them when it starts a video, and releasing any player frees them.
 */
object PlaybackResources {
    @Volatile
    var acquired: Boolean = false
        private set

    fun acquire() {
        acquired = true
    }

    fun release() {
        acquired = false
    }
}
