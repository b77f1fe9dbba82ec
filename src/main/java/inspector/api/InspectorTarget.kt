package inspector.api

/**
 * label is each target's string key, for example "face_detection".
 */
sealed class InspectorTarget(val label: String) {
    data object Face : InspectorTarget("face_detection")
}
