/*
 * Gson-mapped fetch response in which both base_resp and data may be null, so callers must check
 * each one.
 */
package app.logging

import com.google.gson.annotations.SerializedName
import com.garsaren.blackbox.cloud_task.model.BaseResp
import com.garsaren.blackbox.cloud_task.model.TaskData

data class FetchTaskResp(
    @SerializedName("base_resp") val baseResp: BaseResp?,
    @SerializedName("data") val data: TaskData?
)
