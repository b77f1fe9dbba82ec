// Stand-in for ComposeMediaPlayer (the Compose video player library; not served): a plain player
// that decodes nothing. open() takes the URI and the state turns ready with media, and playing
// only when play-when-ready was set; the surface draws nothing.
package io.github.daldelin.composemediaplayer

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

class VideoPlayerState {
    var uri: String? by mutableStateOf(null)
        private set
    private var volume = 1f
    private var looping = false
    private var playWhenReady = false
    var isReady: Boolean by mutableStateOf(false)
        private set
    var isPlaying: Boolean by mutableStateOf(false)
        private set
    val isLoading: Boolean get() = uri != null && !isReady
    val hasMedia: Boolean get() = isReady

    fun setVolume(value: Float) { volume = value }

    fun setLooping(value: Boolean) { looping = value }

    fun setPlayWhenReady(value: Boolean) { playWhenReady = value }

    fun open(uri: String) {
        this.uri = uri
        isReady = true
        isPlaying = playWhenReady
    }
}

@Composable
fun rememberVideoPlayerState(): VideoPlayerState = remember { VideoPlayerState() }

@Composable
fun VideoPlayerSurface(playerState: VideoPlayerState, modifier: Modifier = Modifier, contentScale: ContentScale = ContentScale.Fit) {
    Box(modifier)
}
