package app.coroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The app's coroutine dispatchers, by the names its callers use: IO and io() for blocking work,
 * Main and main() for the main thread, background()/Default for CPU work.
 */
object AppDispatchers {
    @JvmField
    val IO: CoroutineDispatcher = Dispatchers.IO

    @JvmField
    val Default: CoroutineDispatcher = Dispatchers.Default

    @get:JvmName("mainDispatcherValue")
    val Main: CoroutineDispatcher get() = Dispatchers.Main

    val main: CoroutineDispatcher get() = Dispatchers.Main

    fun io(): CoroutineDispatcher = Dispatchers.IO

    fun ioDispatcher(): CoroutineDispatcher = Dispatchers.IO

    fun main(): CoroutineDispatcher = Dispatchers.Main

    fun background(): CoroutineDispatcher = Dispatchers.Default

    fun backgroundDispatcher(): CoroutineDispatcher = Dispatchers.Default
}
