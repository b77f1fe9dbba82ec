/*
 * Checks the media path against the local server, with the detail test environment started signed
 * out. A tone file from the server's CDN route is preloaded by VideoLoader until VideoCacheManager
 * reports its first 4096 bytes as loaded. The same VideoModel is then prepared in an AudioPlayer,
 * whose listener records every state so the test can wait for Ready. After Ready the player must
 * report the clip's 1000 ms duration, and it is released at the end.
 */
package player

import android.net.Uri
import app.video.VideoModel
import detail.DetailTestEnv
import localapi.LocalApiServer
import media.loader.VideoLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PlaybackCacheTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = DetailTestEnv.start(app, signIn = false)

    @Test
    fun aPreloadedVideoIsCachedAndThenPlaysThroughThePlayer() {
        // LocalApiServer.start returns the server's base URL, which the test extends with the
        // media path.
        val uri = Uri.parse(LocalApiServer.start() + "/cdn/media/tone.wav")
        val model = VideoModel(uri)

        VideoLoader.load(model, preloadBytes = 4096)
        DetailTestEnv.waitUntil { VideoCacheManager.hasLoaded(uri, 4096) }
        assertTrue("the first 4 KB are in the cache", VideoCacheManager.hasLoaded(uri, 4096))

        val player = AudioPlayer.Builder().build(app)
        val states = mutableListOf<AudioPlayer.PlayerState>()
        player.addListener(object : PlayerListener {
            override fun onStateChanged(state: AudioPlayer.PlayerState) {
                states += state
            }
        })
        player.setModel(model)
        player.prepare()
        DetailTestEnv.waitUntil { AudioPlayer.PlayerState.Ready in states }

        assertEquals(AudioPlayer.PlayerState.Ready, player.getState())
        assertEquals(1000L, player.getDuration())
        player.release()
    }
}
