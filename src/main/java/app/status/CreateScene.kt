/*
 * Names six starting points; each value is the constant's name in lower case, e.g.
 * SUBJECT_REFERENCE sends "subject_reference".
 */
package app.status

/** Where a creation starts from; value is the name exchanged with the H5 creator. */
enum class CreateScene(val value: String) {
    SAME_STYLE("same_style"),
    IMAGE_REFERENCE("image_reference"),
    SUBJECT_REFERENCE("subject_reference"),
    OMNI_REFERENCE("omni_reference"),
    EXTEND_MEDIA("extend_media"),
    VIDEO_IT("video_it"),
}
