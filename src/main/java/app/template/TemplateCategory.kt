/*
 * Gson model for one template category; every field is nullable and defaults to null, so a missing
 * JSON field stays null.
 */
package app.template

import com.google.gson.annotations.SerializedName
import com.pelneren.moss.common.bean.template.VideoTemplateBean

data class TemplateCategoryListBean(
    @SerializedName("categoryName")
    val categoryName: String? = null,
    @SerializedName("dimensionRatio")
    val dimensionRatio: String? = null,
    @SerializedName("templateList")
    val templateList: List<VideoTemplateBean>? = null
)
