// Stand-in part of the local API server (see LocalApiServer.kt): the cloud task server that asks a
// device for its disk logs. Its answers have their own envelope ({"base_resp": {...}, "data": ...}).
// A task is created (add), handed to its device while pending (fetch), and its status is reported
// back (update: DISPATCHED, then FINISHED with the uploaded log archive, or FAILED).
package localapi

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.UUID

object CloudTaskRoutes {
    private fun envelope(data: JsonElement?, code: Int = 0, message: String = "ok") = RawBody(JsonObject().apply {
        add("base_resp", JsonObject().apply { addProperty("status_code", code); addProperty("status_msg", message) })
        if (data != null) add("data", data)
    })

    fun install(server: LocalApiServer) {
        server.route("/cloud/api/v1/task/add") { call ->
            val task = JsonObject().apply {
                addProperty("task_id", "task-" + UUID.randomUUID())
                for (key in listOf("task_name", "task_type", "device_id", "os", "creator")) addProperty(key, call.param(key).orEmpty())
                for (key in listOf("start_time", "end_time", "client_app_id")) addProperty(key, call.param(key)?.toLongOrNull() ?: 0L)
                addProperty("status", "PENDING")
            }
            if (task.get("device_id").asString.isEmpty()) return@route envelope(null, 400, "missing device_id")
            call.state.edit { obj("cloud_tasks").add(task.get("task_id").asString, task) }
            envelope(task.deepCopy())
        }
        server.route("/cloud/api/v1/task/fetch") { call ->
            val device = call.param("device_id").orEmpty()
            val tasks = com.google.gson.JsonArray()
            call.state.obj("cloud_tasks").entrySet().map { it.value.asJsonObject }
                .filter { it.get("device_id").asString == device && it.get("status").asString == "PENDING" }
                .forEach { tasks.add(it.deepCopy()) }
            envelope(JsonObject().apply { add("tasks", tasks) })
        }
        server.route("/cloud/api/v1/task/update") { call ->
            val id = call.json.getAsJsonObject("task")?.get("task_id")?.asString
            val task = id?.let { call.state.obj("cloud_tasks").getAsJsonObject(it) }
                ?: return@route RawBody(JsonObject().apply { addProperty("status_code", 404); addProperty("status_msg", "no such task") })
            call.state.edit {
                task.addProperty("status", call.param("status").orEmpty())
                call.json.get("data")?.let { task.add("result", it) }
                call.json.get("errMsg")?.let { task.add("errMsg", it) }
            }
            RawBody(JsonObject().apply { addProperty("status_code", 0); addProperty("status_msg", "ok") })
        }
    }
}
