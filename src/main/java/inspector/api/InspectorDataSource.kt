/*
 * One call asks for several inspection targets of a file and answers them in a map keyed by
 * target.
 */
package inspector.api

import android.content.Context
import android.net.Uri

interface InspectorDataSource {
    /**
     * Suspending: the result map arrives through the continuation, or is returned directly.
     */
    suspend fun loadDetails(
        context: Context,
        fileUri: Uri,
        targets: Set<InspectorTarget>,
    ): Map<InspectorTarget, InspectionResult>
}
