/*
 * Wraps a function so bursts of calls are filtered: debounce runs only the last call after a quiet
 * period, and throttle runs the first call and drops the rest for a period. Each returned lambda
 * owns its own state, a captured Job or a Ref.BooleanRef flag, which is shared across that
 * lambda's calls only. Debounce calls the target in a coroutine launched in the given scope.
 * Throttle calls it on the caller's thread and re-arms through a delayed post to
 * ThreadUtils.getMainHandler().
 */
package app.common3

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 防抖：在指定延迟时间内，只执行最后一次调用。
 */
fun <T> debounce(
    delayMillis: Long = 300L,
    scope: CoroutineScope,
    destinationFunction: (T) -> Unit
): (T) -> Unit {
    // Holds the pending job, and each call replaces it. With 300 ms and calls at 0, 100 and 250
    // ms, only the 250 ms argument is delivered, at about 550 ms.
    var debounceJob: Job? = null

    return { param: T ->
        debounceJob = launchDebounced(debounceJob, scope, delayMillis, destinationFunction, param)
    }
}

private fun <T> launchDebounced(
    previous: Job?,
    scope: CoroutineScope,
    delayMillis: Long,
    function: (T) -> Unit,
    param: T
): Job {
    // Cancelling the older job before launching the new one is what drops the superseded call.
    previous?.cancel()
    return scope.launch {
        delay(delayMillis)
        function(param)
    }
}

/**
 * 防抖：在指定延迟时间内，只执行最后一次调用。
 */
fun <X, Y> debounce(
    delayMillis: Long = 300L,
    scope: CoroutineScope,
    destinationFunction: (X, Y) -> Unit
): (X, Y) -> Unit {
    var debounceJob: Job? = null

    return { x: X, y: Y ->
        debounceJob =
            launchDebouncedTwoArgs(debounceJob, scope, delayMillis, destinationFunction, x, y)
    }
}

private fun <X, Y> launchDebouncedTwoArgs(
    previous: Job?,
    scope: CoroutineScope,
    delayMillis: Long,
    function: (X, Y) -> Unit,
    x: X,
    y: Y,
): Job {
    previous?.cancel()
    return scope.launch {
        delay(delayMillis)
        function(x, y)
    }
}

/**
 * 节流：在指定时间内只执行第一次调用。
 */
fun throttle(
    delayMillis: Long = 300L,
    destinationFunction: () -> Unit
): () -> Unit {
    // Starts true so the first call passes. With 300 ms, calls at 0, 100 and 350 ms run the 0 and
    // 350 ms ones, and the 100 ms call is dropped.
    val isReady = Ref.BooleanRef()
    isReady.element = true

    return {
        invokeNoArgIfReady(isReady, destinationFunction, delayMillis)
    }
}

fun <X> throttleOneArg(
    delayMillis: Long = 300L,
    destinationFunction: (X) -> Unit
): (X) -> Unit {
    val isReady = Ref.BooleanRef()
    isReady.element = true

    return { p: X ->
        invokeOneArgIfReady(isReady, destinationFunction, delayMillis, p)
    }
}

fun <X, Y> throttleTwoArgs(
    delayMillis: Long = 300L,
    destinationFunction: (X, Y) -> Unit
): (X, Y) -> Unit {
    val isReady = Ref.BooleanRef()
    isReady.element = true

    return { x: X, y: Y ->
        invokeTwoArgsIfReady(isReady, destinationFunction, delayMillis, x, y)
    }
}

private fun invokeNoArgIfReady(
    readyFlag: Ref.BooleanRef,
    function: () -> Unit,
    delayMillis: Long
) {
    if (!readyFlag.element) return
    // Cleared before the call, so a re-entrant call made from inside the function is dropped too.
    readyFlag.element = false
    function()
    ThreadUtils.getMainHandler().postDelayed({
        readyFlag.element = true
    }, delayMillis)
}

private fun <X> invokeOneArgIfReady(
    readyFlag: Ref.BooleanRef,
    function: (X) -> Unit,
    delayMillis: Long,
    param: X
) {
    if (!readyFlag.element) return
    readyFlag.element = false
    function(param)
    ThreadUtils.getMainHandler().postDelayed({
        readyFlag.element = true
    }, delayMillis)
}

private fun <X, Y> invokeTwoArgsIfReady(
    readyFlag: Ref.BooleanRef,
    function: (X, Y) -> Unit,
    delayMillis: Long,
    x: X,
    y: Y
) {
    if (!readyFlag.element) return
    readyFlag.element = false
    function(x, y)
    ThreadUtils.getMainHandler().postDelayed({
        readyFlag.element = true
    }, delayMillis)
}
