/*
 * Mutable settings filled by MultiplatformService.configure; every nullable field except
 * application falls back to a default when read.
 */
package app.base

import android.app.Application

data class MultiplatformConfig(
    var application: Application? = null,
    var logger: Logger? = null,
    var eventSender: Analytics? = null,
    var ioDispatcher: IoDispatcher? = null,
    var kvStorageFactory: KvStorageFactory? = null,
    var debugFlag: DebugFlag = DebugFlag(),
)
