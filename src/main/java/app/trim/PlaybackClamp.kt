package app.trim

/** 钳位时从 budget 中扣除的毫秒数。 */
const val STEP_MS = 50L

/**
 * 预览播放器 seek 位置的步进钳位。
 *
 * 当 [target] 比 [current] 前进超过 (budget − [STEP_MS]ms) 时，将其钳位为
 * `current + (budget − STEP_MS)`。向后的 seek 方向保持原样。
 * [budget] 不大于 0 时直接返回 [target]。
 */
fun clampSeekPosition(current: Long, target: Long, budget: Long): Long {
    // With no budget the target passes through unchanged, even far ahead.
    if (budget <= 0) return target
    val forward = target - current
    // Never below 1, so a budget of 50 or less still allows a 1 ms step. Budget 300 gives a step
    // of 250: from 1000, target 2000 becomes 1250.
    val maxStepForward = (budget - STEP_MS).coerceAtLeast(1)
    // Backward seeks have negative forward and always pass unchanged.
    return if (forward > maxStepForward) {
        current + maxStepForward
    } else {
        target
    }
}
