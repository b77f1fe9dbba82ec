/*
 * Runs one preload once on an executor and reports its end exactly once. run and cancel race on
 * started, and whichever claims it first decides the outcome. done guards the finished callback.
 * onFinished must be set before the task can end, since finish reads the callback only once.
 */
package media.loader

import app.video.VideoModel
import loader.Loadable
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/** Preloads the first [length] bytes of [request] into the cache on the loader's pool. */
class LoadTask(val request: VideoModel, val length: Long) : Runnable {
    val key: Long = request.cachedHashCode
    @Volatile private var cancelled = false
    @Volatile private var loadable: Loadable? = null
    private val started = AtomicBoolean(false)
    private val done = AtomicBoolean(false)
    private var finished: (() -> Unit)? = null

    fun onFinished(action: () -> Unit) {
        finished = action
    }

    fun start(executor: Executor) {
        executor.execute(this)
    }

    override fun run() {
        // A second run does nothing, and so does a run after cancel has already claimed the task.
        if (!started.compareAndSet(false, true)) return
        try {
            if (cancelled) return
            val prepared = VideoLoader.loader.prepare(this)
            loadable = prepared
            // The flag is checked again because cancel may arrive while prepare runs; a cancel
            // during load reaches it through loadable.
            if (!cancelled) prepared.load()
        } finally {
            finish()
        }
    }

    /** A task cancelled before it ran is finished at once, so the loader drops it. */
    fun cancel() {
        cancelled = true
        loadable?.cancel()
        if (started.compareAndSet(false, true)) finish()
    }

    private fun finish() {
        if (done.compareAndSet(false, true)) finished?.invoke()
    }
}
