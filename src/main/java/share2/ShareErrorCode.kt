/*
 * Enumerates the reasons a share can fail, covering input validation, channel lookup, third-party
 * SDKs, system intents, user cancellation and timeout. Each reason carries readable text.
 */
package share2

/** Why a share failed; [description] leads the failure's message. */
enum class ShareErrorCode(val description: String) {
    INVALID_SHARE_DATA("invalid share data"),
    UNSUPPORTED_MIMETYPE("mime type not supported by the channel"),
    CHANNEL_NOT_REGISTERED("channel not registered"),
    CHANNEL_HANDLER_NOT_FOUND("no handler for the channel"),
    THIRD_PARTY_SDK_INIT_ERROR("third-party SDK not initialised"),
    THIRD_PARTY_SDK_SHARE_ERROR("third-party SDK share failed"),
    INTENT_SHARE_ERROR("intent share failed"),
    CANCELLED_BY_USER("cancelled by user"),
    TIMEOUT("share timed out"),
    UNKNOWN("unknown error"),
}
