/*
 * Gives the integer tip code in the poll's answer; only NONE, value 0, is declared.
 */
package app.feed3

/** The tip the processing poll's answer asks for (GetProcessingFeedsResp.tipType); NONE shows none. */
enum class TipType(val value: Int) {
    NONE(0),
}
