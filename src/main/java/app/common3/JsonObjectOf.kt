/*
 * Builds a Gson JsonObject by adding each pair under its key in turn, so a key given twice keeps
 * its last value.
 */
package app.common3

import com.google.gson.JsonObject

/**
 * A JSON object from key-value pairs, each value turned into its JSON tree (lists become arrays,
 * null stays JSON null).
 */
fun jsonObjectOf(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply {
    pairs.forEach { (key, value) -> add(key, gson.toJsonTree(value)) }
}
