/*
 * Settings for BlackBox.init, which passes them to AppLogger and TaskManager and itself reads only
 * debug and dispatchIO.
 */
package blackbox

import com.google.gson.JsonObject
import kotlin.coroutines.CoroutineContext
import kotlin.Function3
import java.io.File

data class InitConfig(
    val debug: Boolean,
    val isOversea: Boolean,
    val clientAppId: Long,
    val dispatchIO: CoroutineContext,
    val requestBlock: Function3<String, Map<String, String>, JsonObject, String>,
    val uploadFile: (file: File, Map<String, String>) -> UploadResult,
)
