/*
 * Lets autoplay code reach a row's player view and its container frame without knowing the
 * holder's type.
 */
package autoplay

import android.widget.FrameLayout
import com.pelneren.moss.garnovex.widget.PlayerView

/** A list row's holder that a video can play in: the player's view and the frame that holds it. */
interface Placement {
    val playerView: PlayerView
    val playerContainer: FrameLayout
}
