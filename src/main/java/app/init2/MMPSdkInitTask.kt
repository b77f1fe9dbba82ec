/*
 * Sets up the multiplatform service with an app logger, EventSenderImpl, an IO dispatcher,
 * MMKV-backed storage and a false debug flag. It then registers the module of every ModuleProvider
 * the service loader finds, skipping providers that return null.
 */
package app.init2

import android.app.Application
import annotations.ClaymoreServiceLoader
import app.base.DebugFlag
import app.base.KvStorage
import app.base.KvStorageFactory
import app.base.MultiplatformService
import startup.AppInitTask

class MMPSdkInitTask : AppInitTask {
    override fun onApplicationCreateMainThread(application: Application) {
        val service = MultiplatformService.configure {
            this.application = application
            logger = AppLogger()
            eventSender = EventSenderImpl()
            ioDispatcher = IoDispatcherImpl()
            kvStorageFactory = RepoFactory()
            debugFlag = DebugFlag(false)
        }
        service.registerModules(
            ClaymoreServiceLoader
                .loadAll(ModuleProvider::class.java)
                .asSequence()
                .toList()
                .mapNotNull { it.getModule() }
        )
    }

    /**
     * Each call builds a new MmkvRepo for the given repo name.
     */
    class RepoFactory: KvStorageFactory {
        override fun createKvStorage(repoName: String): KvStorage {
            return MmkvRepo(repoName = repoName)
        }
    }
}
