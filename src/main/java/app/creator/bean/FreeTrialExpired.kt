/*
 * Gson-mapped payload that holds only an agent template ID.
 */
package app.creator.bean

import com.google.gson.annotations.SerializedName

data class FreeTrialExpired(
    @SerializedName("agentTemplateID")
    val agentTemplateID: String = ""
)
