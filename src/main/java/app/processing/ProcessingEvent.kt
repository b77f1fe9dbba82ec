/*
 * Carries a success flag together with the processing feeds response, which may be null.
 */
package app.processing

import app.feed3.GetProcessingFeedsResp

data class ProcessingEvent(
    val success: Boolean,
    val processingBean: GetProcessingFeedsResp?,
)
