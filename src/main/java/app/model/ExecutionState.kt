/*
 * Mutable execution-state holder; every field is writable, and index starts at -1.
 */
package app.model

class ExecutionState {
    var priority: Int = 0
    var retryCount: Int = 0
    var elapsedMillis: Int = 0
    var enabled: Boolean = false
    var maxRetries: Int = 0
    var message: String = ""
    var index: Int = -1
    var label: String = ""
}
