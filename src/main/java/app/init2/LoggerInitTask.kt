/*
 * Initializes AudioPlayer on the main thread during application creation, with a LoaderConfig that
 * fixes its cache size and log level and routes its log output into Logger.
 */
package app.init2

import android.app.Application
import android.content.Context
import android.util.Log
import app.log2.Logger
import startup.AppInitTask
import player.AudioPlayer
import config.LoaderConfig

class LoggerInitTask : AppInitTask {

    override fun onApplicationCreateMainThread(application: Application) {
        AudioPlayer.init(LoggerConfig(application))
    }

    /**
     * AudioPlayer 初始化配置
     */
    private class LoggerConfig(private val context: Context) : LoaderConfig {

        override fun maxCacheSize(): Long {
            // 100 * 1024 * 1024 = 104857600, returned as a Long.
            return 100 * 1024 * 1024L
        }

        override fun logLevel(): Int {
            return 2
        }

        override fun getContext(): Context {
            return context
        }

        override fun log(priority: Int, tag: String, msg: String) {
            // Same mapping as the account logger: priorities outside DEBUG, INFO, WARN and ERROR
            // are not forwarded.
            when (priority) {
                Log.DEBUG -> Logger.debug(tag, msgProducer = { msg })
                Log.INFO  -> Logger.info(tag, msgProducer = { msg })
                Log.WARN  -> Logger.warn(tag, msgProducer = { msg })
                Log.ERROR -> Logger.error(tag, msgProducer = { msg })
            }
        }
    }
}
