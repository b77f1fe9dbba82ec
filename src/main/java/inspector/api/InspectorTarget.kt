package inspector.api

/**
 * name is each target's string key, for example "face_detection".
 */
sealed class InspectorTarget(val name: String) {
    data object FaceDetection : InspectorTarget("face_detection")
}
