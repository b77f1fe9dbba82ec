package concurrency

import kotlin.coroutines.CoroutineContext

/**
 * The coroutine context the guard's checks run in.
 */
typealias CheckContext = CoroutineContext
