/*
 * A single source exists; reports carry its key, not its name.
 */
package growth.api

/** An attribution source; key is what the relink report and the reported-attribution record carry. */
enum class AttributionType(val key: String) {
    MM_ACTIVE("mm_active"),
}
