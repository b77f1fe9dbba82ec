package app.wallet

import com.google.gson.annotations.SerializedName

/**
 * 积分交易记录
 * */
data class TransactionBean(
    @SerializedName("note")
    val note: String? = null,
    @SerializedName("create_time")
    val createTime: Long? = null,
    @SerializedName("transaction_type")
    val transactionType: Long? = null,
    @SerializedName("credit")
    val credit: Long? = null
){

}
