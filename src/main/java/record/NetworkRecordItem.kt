/*
 * Holds one recorded network request and response and renders them as JSON text through a string
 * template. Body, header and metric strings are normalized once, at construction. getJson builds
 * the full text on its first call and returns the cached string afterwards.
 */
package record

import org.json.JSONArray
import org.json.JSONObject

data class NetworkRecordItem(
    val timeStamp: Long,
    val url: String = "",
    val queryMap: String? = "",
    val status: Int = -1,
    val requestHeadersJson: String? = "",
    val requestBodyJson: String? = "",
    val requestExtra: String = "",
    val responseHeadersJson: String? = "",
    val responseBodyJson: String? = "",
    val metric: String? = null,
    val pageContext: String? = null
) {
    // 🔹 Преобразуем все JSON-строки в вид, пригодный для вставки в JSON
    private val formattedResponseBody = formatJson(responseBodyJson)
    private val formattedRequestBody = formatJson(requestBodyJson)
    private val formattedResponseHeaders = formatJson(responseHeadersJson)
    private val formattedRequestHeaders = formatJson(requestHeadersJson)
    private val formattedMetric = metric?.let { formatJson(it) } ?: "null"

    // 🔹 Генерируем JSON один раз — лениво
    private val jsonCache by lazy {
        // Lazy, so buildJson runs only when requested and after all formatted fields are set.
        buildJson(this)
    }

    fun getJson(): String = jsonCache

    // 🔹 Форматирует строку:
    // - если null/пусто → "null"
    // - если это валидный JSON → вставляем как есть
    // - если это plain текст → добавляем кавычки
    private fun formatJson(str: String?): String {
        // Null or empty input becomes the bare literal null, not a quoted string.
        if (str == null || str.isEmpty()) return "null"

        // экранируем #
        var escaped = str.replace("#", "%23")

        // Validity is tested on the original str, but only the output has # replaced by %23. For
        // example, {"a":"x#1"} parses as an object and returns {"a":"x%231"}, while the plain text
        // ab#c returns "ab%23c" with quotes.
        try {
            JSONObject(str)
        } catch (e: Exception) {
            try {
                JSONArray(str)
            } catch (e: Exception) {
                escaped = "\"$escaped\""
            }
        }
        return escaped
    }

    // 🔹 Генерация JSON
    private fun buildJson(b: NetworkRecordItem): String {
        // url and requestExtra are placed inside quotes as raw text. queryMap is formatted here
        // rather than cached, and status is written as a bare number, which is -1 by default.
        return """{
            "request": {
                "url": "${b.url}",
                "queryMap": ${formatJson(b.queryMap)},
                "headers": ${b.formattedRequestHeaders},
                "body": ${b.formattedRequestBody},
                "extra": "${b.requestExtra}"
            },
            "response": {
                "status": ${b.status},
                "headers": ${b.formattedResponseHeaders},
                "body": ${b.formattedResponseBody}
            },
            "metric":{
               "data": ${b.formattedMetric}
            }
        }"""
    }
}
