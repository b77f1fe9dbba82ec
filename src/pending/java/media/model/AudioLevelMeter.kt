/*
 * Measures the loudness of 16-bit sample buffers and reports left and right levels on a 0 to 100
 * scale to a listener. It then copies the input into the output buffer unchanged. h records the
 * channel count that c uses to split samples between sides, and k sends zero levels.
 */
package media.model

import N3.o_2
import N3.q_2
import P3.e0_2
import java.nio.ByteBuffer
import kotlin.math.abs
import kotlin.math.log10
import kotlin.math.sqrt

@e0_2
class AudioLevelMeter : q_2() {
  /**
   * When null, levels are still computed but not reported.
   */
  private var levelListener: ((left: Float, right: Float) -> Unit)? = null
  private var channelCount = 0
  private var sampleRate = 0
  private var encoding = 0
  fun setLevelListener(listener: (left: Float, right: Float) -> Unit) {
    levelListener = listener
  }
  override fun c(inputBuffer: ByteBuffer) {
    if (!inputBuffer.hasRemaining()) return
    // Reads from a duplicate so inputBuffer keeps its position for the copy below; the byte order
    // is reapplied because a duplicate starts big-endian.
    val buffer = inputBuffer.duplicate().order(inputBuffer.order())
    var leftSquareSum = 0.0
    var rightSquareSum = 0.0
    var sampleCount = 0
    // Reads two bytes per sample; a trailing odd byte is skipped.
    while (buffer.remaining() >= 2) {
      val rawSample = buffer.short
      val sample = rawSample / Short.MAX_VALUE.toFloat()
      if (channelCount >= 2) {
        if (sampleCount % 2 == 0) {
          // Sums squares, so the root below is taken of a mean power.
          leftSquareSum += sample * sample
        } else {
          rightSquareSum += sample * sample
        }
      } else {
        // A mono signal feeds both sums, so both sides report the same level.
        leftSquareSum += sample * sample
        rightSquareSum += sample * sample
      }
      sampleCount++
    }
    // Example: eight stereo samples give four per side.
    val channelSampleCount = if (channelCount >= 2) sampleCount / 2 else sampleCount
    val leftRms = if (channelSampleCount > 0) sqrt(leftSquareSum / channelSampleCount) else 0.0
    val rightRms = if (channelSampleCount > 0) sqrt(rightSquareSum / channelSampleCount) else 0.0
    levelListener?.invoke(
      toDecibelLevel(leftRms),
      toDecibelLevel(rightRms)
    )
    // put copies all remaining input bytes into the buffer l returns for that size and moves
    // inputBuffer to its end; flip then makes the copy readable.
    val outputBuffer = l(inputBuffer.remaining())
    outputBuffer.put(inputBuffer)
    outputBuffer.flip()
  }
  override fun h(inputAudioFormat: o_2.a_2): o_2.a_2 {
    channelCount = inputAudioFormat.b
    sampleRate = inputAudioFormat.a
    encoding = inputAudioFormat.d
    return inputAudioFormat
  }
  override fun k() {
    levelListener?.invoke(0f, 0f)
  }
  private fun toDecibelLevel(rms: Double): Float {
    if (rms <= 0.0) return 0f
    // Attenuate the level before converting it to decibels.
    val scaledRms = rms * 0.3
    // Example: rms 1.0 scales to 0.3, about -10.5 dB, which maps to about 82.6; rms 0.001 gives
    // about -70.5 dB and clamps to 0.
    val db = 20 * log10(scaledRms)
    // Map -60..0 dB onto 0..100.
    return ((db + 60) / 60.0).toFloat()
      .coerceIn(0f, 1f) * 100f
  }
}
