package share.event

/**
 * domain-specific
 *
 * represents a share url together with its share id
 */
data class ShareUrlResult(val url: String, val shareId: String)
