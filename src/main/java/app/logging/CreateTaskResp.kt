/*
 * Gson-mapped response to creating a task, where data is null when no Task is returned.
 */
package app.logging

import com.google.gson.annotations.SerializedName
import com.garsaren.blackbox.cloud_task.model.BaseResp
import com.garsaren.blackbox.cloud_task.model.Task

data class CreateTaskResp(
    @SerializedName("base_resp") val baseResp: BaseResp,
    @SerializedName("data") val data: Task?
)
