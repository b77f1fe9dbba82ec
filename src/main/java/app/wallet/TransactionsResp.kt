/*
 * A list of transactions plus a has_more flag, both nullable and defaulting to null.
 */
package app.wallet

import com.google.gson.annotations.SerializedName

data class TransactionsResp(
    @SerializedName("transactions")
    val transactions: List<TransactionBean>? = null,
    @SerializedName("has_more")
    val hasMore: Boolean? = null
)
