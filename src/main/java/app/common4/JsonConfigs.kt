package app.common4

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * json 工厂
 */
private fun JsonBuilder.configureBasic() {
    ignoreUnknownKeys = true
    isLenient = true
    coerceInputValues = true
}

private fun JsonBuilder.configureFull() {
    // The full config is every basic setting plus encodeDefaults.
    configureBasic()
    encodeDefaults = true
}

val basicJson: Json = Json { configureBasic() }
val fullJson: Json = Json { configureFull() }
