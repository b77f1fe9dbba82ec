/*
 * Supplies Gson the runtime type for parsing offline_package.json into PelreLorConfig.
 */
package app.bundle2

import app.offline.PelreLorConfig
import com.google.gson.reflect.TypeToken

class OfflinePackageConfigToken: TypeToken<PelreLorConfig?>()
