/*
 * Gives several names to the same dispatchers held by Dispatchers. Each getter and function reads
 * Dispatchers on every call instead of storing a copy, so all the aliases stay interchangeable.
 */
package app.executor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * The app's coroutine dispatchers (Dispatchers) under the names callers reach them by.
 */
object AppDispatchers {
    val IO: CoroutineDispatcher get() = Dispatchers.IO
    val Default: CoroutineDispatcher get() = Dispatchers.Default
    val Main: MainCoroutineDispatcher get() = Dispatchers.Main
    /**
     * Main and main would both compile to a JVM getter named getMain, so this one is renamed
     * mainDispatcher to avoid the clash.
     */
    @get:JvmName("mainDispatcher")
    val main: MainCoroutineDispatcher get() = Dispatchers.Main

    fun io(): CoroutineDispatcher = Dispatchers.IO
    fun ioDispatcher(): CoroutineDispatcher = Dispatchers.IO
    fun main(): MainCoroutineDispatcher = Dispatchers.Main
    fun uiDispatcher(): MainCoroutineDispatcher = Dispatchers.Main
    fun background(): Dispatcher2 = Dispatchers.Background
    fun backgroundDispatcher(): Dispatcher2 = Dispatchers.Background

    /**
     * This returns the object itself, for callers that reach dispatchers through a get() accessor.
     */
    fun get(): AppDispatchers = this

    /** The dispatcher for work that may block: the IO pool. */
    fun dispatcher(): CoroutineDispatcher = Dispatchers.IO
}
