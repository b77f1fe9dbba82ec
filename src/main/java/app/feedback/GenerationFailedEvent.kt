/*
 * Data class holding one source string, with a nested object of three constant native failure kind
 * names.
 */
package app.feedback

data class GenerationFailedEvent(
    val source: String
) {
    object FailureKind {
        const val GENERAL_FAILURE = "native_general_failure"
        const val SENSITIVE_CONTENT = "native_sensitive_content"
        const val FACE_DETECT_FAIL = "native_face_detect_fail"
    }
}
