/*
 * tasks is the shared state. init fills it and runs the attach step, and onCreate runs every later
 * step over that same list, so init must come first or onCreate runs nothing. Each step finishes
 * on the calling thread for all tasks before the next step begins. The exception is the async
 * step, which walks its own snapshot of the list on another thread while onStart and onPostCreate
 * go on.
 */
package bootstrap

import android.app.Application
import android.content.Context
import android.os.Build
import annotations.ClaymoreServiceLoader
import app.common3.ThreadUtils
import app.data.ItemSource
import app.log2.Logger
import appenv.AppContext
import startup.AppInitTask

/**
 * The app's init-task runner. [init] (from attachBaseContext) gathers the tasks, those of the rule
 * sets (ItemSource) in their order and then those the service loader holds, and runs their attach
 * step; [onCreate] (from Application.onCreate) runs the other steps, each step for every task
 * before the next step. A task runs in the main process only, unless it asks to run in all.
 * A task that throws is logged and the others go on.
 */
object LibraryInitializer {
    private const val TAG = "LibraryInitializer"

    private var tasks: List<AppInitTask> = emptyList()

    @JvmStatic
    fun init(context: Context?) {
        // Needs AppContext.install to have run; otherwise getApplication throws
        // IllegalStateException.
        val application = AppContext.instance().getApplication()
        val mainProcess = isMainProcess(application)
        val all = ClaymoreServiceLoader.loadAll(ItemSource::class.java).asSequence().flatMap { it.items.asSequence() } +
            ClaymoreServiceLoader.loadAll(AppInitTask::class.java).asSequence()
        // distinctBy keeps the first occurrence of a class, so a task listed both in a rule set
        // and in the service loader runs once, at its rule-set place.
        tasks = all.filter { mainProcess || it.runInAllProcesses() }.distinctBy { it.javaClass }.toList()
        Logger.logInfo(TAG) { "init tasks: ${tasks.joinToString { it.javaClass.simpleName }}" }
        step(application, AppInitTask::onApplicationAttach)
    }

    /** Runs the create steps; onApplicationCreateAsync goes to a background thread. */
    @JvmStatic
    fun onCreate(application: Application) {
        step(application, AppInitTask::onPreCreate)
        step(application, AppInitTask::onCreate)
        step(application, AppInitTask::onInit)
        step(application, AppInitTask::initSdk)
        step(application, AppInitTask::onApplicationCreate)
        step(application, AppInitTask::onApplicationCreateMainThread)
        val created = tasks
        ThreadUtils.execute { created.forEach { run(it, application, AppInitTask::onApplicationCreateAsync) } }
        step(application, AppInitTask::onStart)
        step(application, AppInitTask::onPostCreate)
    }

    private fun step(application: Application, action: (AppInitTask, Application) -> Unit) {
        tasks.forEach { run(it, application, action) }
    }

    /**
     * Catching Throwable keeps one failing task, even one throwing an Error, from stopping the
     * rest of its step.
     */
    private fun run(task: AppInitTask, application: Application, action: (AppInitTask, Application) -> Unit) {
        try {
            action(task, application)
        } catch (e: Throwable) {
            Logger.logError(TAG) { "${task.javaClass.simpleName} failed: $e" }
        }
    }

    private fun isMainProcess(application: Application): Boolean {
        // Application.getProcessName exists only from API 28; below that every process counts as
        // main, so all tasks run.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return true
        val name = Application.getProcessName()
        // A null process name is also treated as the main process.
        return name == null || name == application.packageName
    }
}
