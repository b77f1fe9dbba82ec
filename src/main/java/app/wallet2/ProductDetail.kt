package app.wallet2

/**
 * 产品明细bean
 */
class ProductDetail(
    val productId: String,
    val extraId: String? = null,
    val extraCode: String? = null,
    val extraTag: String? = null,
    val aliJumpUrl: String = "",
    val jumpUrl: String = ""
)
