/*
 * A credit amount paired with its type code, both defaulting to 0.
 */
package app.wallet

import com.google.gson.annotations.SerializedName

/**
 * 积分组件定义
 * */
data class SubCredit(
    @SerializedName("credit")
    val credit: Long = 0,
    @SerializedName("credit_type")
    val creditType: Long = 0
){

    /**
     * The known creditType codes; the default of 0 matches none of them.
     */
    companion object{
        const val TYPE_1 = 1L
        const val TYPE_2 = 2L
        const val TYPE_3 = 3L
    }
}
