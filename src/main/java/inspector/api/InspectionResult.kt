package inspector.api

/**
 * Face reports only whether a face was found, with no position or count.
 */
sealed class InspectionResult {
    data class Face(val hasFace: Boolean) : InspectionResult()
}
