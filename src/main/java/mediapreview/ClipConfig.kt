package mediapreview

/** Clip/duration constraints for the preview screen. */
data class ClipConfig(
    /** Minimum duration in milliseconds. */
    val minDurationMs: Long = 0L,
    
    /** Maximum duration in milliseconds. */
    val maxDurationMs: Long = 0L,
    
    /** Hint text shown for clipping. */
    val hintText: String = "",
    
    /** Whether to dismiss after a clip completes. */
    val dismissOnClipped: Boolean = true
)
