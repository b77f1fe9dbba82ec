package inspector.api

/**
 * FaceDetection reports only whether a face was found, with no position or count.
 */
sealed class InspectionResult {
    data class FaceDetection(val hasFace: Boolean) : InspectionResult()
}
