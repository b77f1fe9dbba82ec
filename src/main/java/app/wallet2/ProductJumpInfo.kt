/*
 * Holds a product id, optional extra info and two jump URLs that default to empty.
 */
package app.wallet2

class ProductJumpInfo(
    val productId: String,
    val extraInfo: String? = null,
    val aliJumpUrl: String = "",
    val jumpUrl: String = "",
)
