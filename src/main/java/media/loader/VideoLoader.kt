/*
 * Queues background preload tasks for videos, keeping at most one pending task per video key and
 * skipping any video the loader already reports as loaded. initialize must run first, because it
 * sets the lateinit config, loader and thread pool that load and cancel use. Tasks are stored by
 * cachedHashCode in a concurrent map, and each task removes its own entry by task.key when it
 * finishes.
 */
package media.loader

import android.net.Uri
import android.util.Log
import config.LoaderConfig
import loader.Loadable
import player.VideoCacheManager
import app.video.VideoModel
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ThreadPoolExecutor

object VideoLoader {
  private const val TAG = "GarnoVex"
  lateinit var loader: Loader
  private lateinit var threadPool: ThreadPoolExecutor
  private val tasks: ConcurrentHashMap<Long, LoadTask> = ConcurrentHashMap()
  lateinit var config: LoaderConfig
    private set
  /**
   * Set by the first initialize call, so any later call and its config are ignored.
   */
  private var initialized = false

  /**
   * Synchronized so the lookup in tasks and the later insert happen as one step for concurrent
   * callers of load.
   */
  @Synchronized
  fun load(
    videoModel: VideoModel,
    preloadBytes: Long = 512_000L
  ) {
    if (tasks[videoModel.cachedHashCode] != null) {
      VideoCacheManager.config.log(
        Log.DEBUG,
        TAG,
        "MMVideoLoader task hasSubmitted uri:${videoModel.uri}"
      )
      return
    }
    val task = LoadTask(videoModel, preloadBytes)
    // A task the loader already counts as loaded is neither stored nor started.
    if (loader.isTaskLoaded(task)) {
      VideoCacheManager.config.log(
        Log.DEBUG,
        TAG,
        "MMVideoLoader task hasLoaded uri:${videoModel.uri}"
      )
      return
    }
    VideoCacheManager.config.log(Log.DEBUG, TAG, "MMVideoLoader addTask uri:${videoModel.uri}")
    tasks[videoModel.cachedHashCode] = task
    // A finished task drops out of the pending map.
    task.onFinished {
      tasks.remove(task.key)
    }
    task.start(threadPool)
  }

  fun cancel(videoModel: VideoModel) {
    tasks[videoModel.cachedHashCode]?.also {
      it.cancel()
      // ThreadPoolExecutor.remove only drops a task still waiting in the queue, so a running task
      // stops only through its own cancel.
      threadPool.remove(it)
    }
    VideoCacheManager.config.log(
      Log.DEBUG,
      TAG,
      "MMVideoLoader task cancel uri:${videoModel.uri}"
    )
  }

  fun initialize(config: LoaderConfig) {
    if (initialized) return
    this.config = config
    initialized = true
    loader = VideoCacheManager
    loader.configure(config)
    // The cast works because newFixedThreadPool returns a ThreadPoolExecutor, and cancel needs
    // that type for remove.
    threadPool = Executors.newFixedThreadPool(config.threadCount) as ThreadPoolExecutor
  }

  interface Loader {
    fun prepare(task: LoadTask): Loadable

    fun hasLoaded(uri: Uri, min: Long = 512_000L): Boolean
    fun isTaskLoaded(task: LoadTask): Boolean
    fun configure(config: LoaderConfig)
  }
}
