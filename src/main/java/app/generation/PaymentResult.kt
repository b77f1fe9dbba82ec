package app.generation

// 支付结果
data class PaymentResult(
    val success: Boolean,
    val errorCode: Int = 999,
    val errorMsg: String = "",
    val serverErrorCode: Int = 0
)
