/*
 * Defines the start-up hooks an Application drives for each task it discovers. Every hook has an
 * empty default, so a task implements only the ones it needs. The flags tell the runner which
 * thread and which processes a task needs.
 */
package startup

import android.app.Application

/**
 * One start-up task of the app. The Application runs every task it gets from
 * ClaymoreServiceLoader.loadAll(AppInitTask::class.java) through these steps, in this order:
 * onApplicationAttach (from attachBaseContext), then in onCreate onPreCreate, onCreate, onInit,
 * initSdk, onApplicationCreate, onApplicationCreateMainThread (on the main thread),
 * onApplicationCreateAsync (off it), onStart and onPostCreate. A task overrides only the steps it
 * needs.
 */
interface AppInitTask {
    /** Marks a task whose work the init framework may run off the main thread. */
    val async: Boolean get() = false

    /**
     * This flag is separate from async and isMainThreadRequired. All three default to false, so a
     * task that overrides none of them makes no thread demand.
     */
    fun runOnMainThread(): Boolean = false

    fun isMainThreadRequired(): Boolean = false

    /** Tasks run only in the main process unless they say otherwise. */
    fun runInAllProcesses(): Boolean = false

    /**
     * This hook runs from attachBaseContext, before the Application's own onCreate, so the app is
     * not yet fully set up.
     */
    fun onApplicationAttach(application: Application) {}

    fun onPreCreate(application: Application) {}

    fun onCreate(application: Application) {}

    fun onInit(application: Application) {}

    fun initSdk(application: Application) {}

    fun onApplicationCreate(application: Application) {}

    fun onApplicationCreateMainThread(application: Application) {}

    fun onApplicationCreateAsync(application: Application) {}

    fun onStart(application: Application) {}

    fun onPostCreate(application: Application) {}
}
