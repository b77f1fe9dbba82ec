package inspector.engine

import android.graphics.Bitmap
import inspector.api.InspectionResult

/**
 * One kind of image inspection (such as face detection) run on a decoded bitmap.
 */
interface InspectionEngine {
    /**
     * Null when the inspection could not run, which callers keep apart from a negative result.
     */
    suspend fun inspect(bitmap: Bitmap): InspectionResult?

    fun release()
}
