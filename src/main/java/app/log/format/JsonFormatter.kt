/*
 * Detects JSON in a string, pretty-prints it, and wraps it in a bordered block of log lines.
 * formatBox calls formatJson first. It then places the optional head line and the indented JSON
 * lines between topBorder and bottomBorder. Input that is not an object or array, or that fails to
 * parse, passes through unchanged.
 */
package app.log.format

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object JsonFormatter {

    private const val LINE_MAX = 100
    const val INDENT_SPACES = 4
    @JvmField
    val LINE_SEPARATOR = System.lineSeparator() ?: "\n"

    /**
     * 检测字符串是否是 JSON，是则格式化，否则原样返回。
     */
    fun formatJson(raw: String): String {
        // A blank string is returned as-is, before trimming, so whitespace-only input keeps its
        // spaces.
        if (raw.isBlank()) return raw
        return try {
            val trimmed = raw.trim()
            when {
                // Only the first non-space character picks the parser, so input such as "{bad"
                // throws JSONException and falls back to the raw text.
                trimmed.startsWith("{") -> JSONObject(trimmed).toString(INDENT_SPACES)
                trimmed.startsWith("[") -> JSONArray(trimmed).toString(INDENT_SPACES)
                else -> raw
            }
        } catch (e: JSONException) {
            raw
        }
    }

    /**
     * 将头部字符串和 JSON 组装为一个带边框块，返回 List<String>，
     * 每行已加好前缀 ╔ ║ ╚。
     * headString 可为空字符串，此时不输出头部行。
     */
    fun formatBox(tag: String?, headString: String, jsonString: String): List<String> {
        val formattedJson = formatJson(jsonString)
        val result = mutableListOf<String>()

        result.add(topBorder(tag))

        if (headString.isNotEmpty()) {
            result.add("║ $headString")
            // JSON 为空则不需要空行
            if (formattedJson.isNotEmpty()) result.add("║ ")
        }

        if (formattedJson.isNotEmpty()) {
            // Each line of the formatted text becomes its own entry with the "║ " prefix.
            formattedJson.split(LINE_SEPARATOR).forEach { line ->
                result.add("║ $line")
            }
        }

        result.add(bottomBorder(tag))
        return result
    }

    fun topBorder(tag: String?): String {
        val label = if (tag != null) " [$tag] " else " "
        // For the tag "net", the label " [net] " is 7 characters, which leaves 91 dashes: 45 on
        // the left and 46 on the right.
        val available = LINE_MAX - 2 - label.length
        val left = "─".repeat(available / 2)
        val right = "─".repeat(available - left.length)
        return "╔$left$label$right╗"
    }

    fun bottomBorder(tag: String?): String {
        return "╚${"═".repeat(LINE_MAX)}╝"
    }
}
