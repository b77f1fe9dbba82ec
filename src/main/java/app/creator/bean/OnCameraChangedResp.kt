/*
 * Gson-mapped payload holding the camera option reported by a camera change, null when absent.
 */
package app.creator.bean

import com.google.gson.annotations.SerializedName

data class OnCameraChangedResp(
    @SerializedName("camera") val camera: CameraOption? = null
)
