/*
 * Carries a success flag, an error code defaulting to 999, a message and an extra code.
 */
package app.wallet2

class ErrorResult(
    val success: Boolean,
    val code: Int = 999,
    val errorMsg: String = "",
    val extraCode: Int = 0,
)
