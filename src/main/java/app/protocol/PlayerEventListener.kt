/*
 * Defines a callback that receives player events, plus event code constants: 1000 as the base and
 * 1001 to 1004 for the four numbered codes. currentCode starts at 1005, the first value above
 * them, and is mutable.
 */
package app.protocol

import player.AudioPlayer

interface PlayerEventListener {
    fun handle(
        audioPlayer: AudioPlayer,
        playerEvent : PlayerEvent
    )

    companion object {
        private const val BASE_CODE = 1000
        private const val FIRST_CODE = BASE_CODE + 1
        private const val SECOND_CODE = FIRST_CODE + 1
        private const val THIRD_CODE = FIRST_CODE + 2
        private const val FOURTH_CODE = FIRST_CODE + 3

        var currentCode = FOURTH_CODE + 1

        val baseCode = BASE_CODE
        val firstCode = FIRST_CODE
        val secondCode = SECOND_CODE
        val thirdCode = THIRD_CODE
        val fourthCode = FOURTH_CODE
    }

    class PlayerEvent(val code: Int, val timeout: Long = 0L)
}
