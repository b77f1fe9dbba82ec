/*
 * Lets autoplay code reach a row's video player state whatever the row's type.
 */
package autoplay

import app.video.model.PlayerViewModel

/** A list row whose video can play in place: the player state of its video. */
interface PlayItem {
    val playerViewModel: PlayerViewModel
}
