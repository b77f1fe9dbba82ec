/*
 * Maps the JSON keys areacode, phonecode and isEU; any absent key leaves its field null.
 */
package model

import com.google.gson.annotations.SerializedName

data class IpLocationBean(
    @SerializedName("areacode")
    val areacode: String? = null,

    @SerializedName("phonecode")
    val phonecode: String? = null,

    @SerializedName("isEU")
    val isEU: Boolean? = null
)
