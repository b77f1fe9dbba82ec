package app.wallet

import com.google.gson.annotations.SerializedName

/**
 * Credit total plus its breakdown by type. The getters use the first entry of each type and ignore
 * later duplicates.
 */
data class CreditData(
    @SerializedName("total_credit")
    val totalCredits: Long? = null,
    @SerializedName("sub_credits")
    val subCredits: List<SubCredit>? = null
) {
    // Credit of the first sub credit whose type is 3, or null if there is none.
    fun getTypeThreeCredit(): Long? = subCredits?.firstOrNull { it.creditType == 3L }?.credit

    // Credit of the first sub credit whose type is 2, or null if there is none.
    fun getTypeTwoCredit(): Long? = subCredits?.firstOrNull { it.creditType == 2L }?.credit

    // Credit of the first sub credit whose type is 1, or null if there is none.
    fun getTypeOneCredit(): Long? = subCredits?.firstOrNull { it.creditType == 1L }?.credit
}
