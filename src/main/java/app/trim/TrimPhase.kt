/*
 * Four states, declared so that Idle has ordinal 0 and Exporting has ordinal 3.
 */
package app.trim

/** Where the trim pipeline is: idle, downloading a remote source, checking the range, exporting. */
enum class TrimPhase {
    Idle,
    Downloading,
    Validating,
    Exporting,
}
