/*
 * Carries the outcome of a share: either a success flag with optional result data, or a failure
 * code paired with an IllegalStateException built from that code.
 */
package share2

data class ShareResult(
    val isSuccess: Boolean,
    val data: Map<String, Any> = mutableMapOf(),
    val failureType: ShareErrorCode? = null,
    val error: Throwable? = null
) {

    companion object {
        fun failure(failureType: ShareErrorCode, msg: String? = null): ShareResult {
            // The message joins the description and msg without a space, and a null msg reads as
            // "msg:null".
            return ShareResult(false, failureType = failureType, error = IllegalStateException(failureType.description + "msg:$msg"))
        }

        fun success(data: Map<String, Any> = mutableMapOf()): ShareResult {
            return ShareResult(true, data)
        }

        fun successOf(vararg pairs: Pair<String, Any>): ShareResult {
            return ShareResult(true, mapOf(*pairs))
        }
    }
}
