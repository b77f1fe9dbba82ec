/*
 * Writes image bytes supplied by JavaScript into a per-bundle folder under the app cache
 * directory, then answers with the saved path, file URI and size. call checks the request, bundle
 * name, sub-directory and file name, and creates the folder if needed. It then gets the bytes from
 * one of three sources: an SVG data URL rendered to PNG through renderSvg and svgToPng, any other
 * base64 payload, or a file or content URI read by readSource. Every path, including each rejected
 * check, ends with a respond call on the bridge context.
 */
package app.media3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.util.Base64
import appenv.AppContext
import reactnative.bridge.Bridge
import reactnative.bridge.BridgeContext
import reactnative.bridge.RNBridgeResult
import app.log2.Logger
import com.caverock.androidsvg.SVG
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlin.text.Charsets

/**
 * JS 主动调用：将 base64 图片/SVG/本地 URI 写入 app 内部存储（共享路径 cacheDir/bundleName/sub_dir/）。
 * 返回 path / file_uri / size。**不**触发系统媒体扫描。
 */
class SaveToSandboxBridge : Bridge<SaveToSandboxReq> {
    override val methodName: String = "media.saveToSandbox"
    override val paramsClass = SaveToSandboxReq::class
    override val isAsync: Boolean = false

    override fun call(
        context: BridgeContext,
        request: SaveToSandboxReq?,
    ) {
        // Blank strings count as absent, so a request with only whitespace in both source fields
        // is rejected below.
        val sourceUri = request?.sourceUri?.takeIf { it.isNotBlank() }
        val dataBase64 = request?.dataBase64?.takeIf { it.isNotBlank() }
        Logger.info(logTag) { formatParams(sourceUri, dataBase64, request) }
        if (sourceUri == null && dataBase64 == null) {
            context.respond(RNBridgeResult.failure("source_uri or data_base64 is required"))
            return
        }

        // An absent or blank sub_dir falls back to rn_sandbox, and the trim runs after the
        // fallback, so validation sees the trimmed value.
        val subDir = (request?.subDir?.takeIf { it.isNotBlank() } ?: defaultSubDir).trim()
        if (!isValidDirName(subDir)) {
            context.respond(RNBridgeResult.failure("invalid sub_dir: $subDir"))
            return
        }

        val bundleName = context.bundleName.takeIf { it.isNotBlank() } ?: defaultBundleName
        if (!isValidDirName(bundleName)) {
            context.respond(RNBridgeResult.failure("invalid bundleName: $bundleName"))
            return
        }

        val dir =
            File(AppContext.instance().application().cacheDir, "$bundleName/$subDir").also {
                // This return exits call itself because also is inline, so a failed mkdirs ends
                // the request with one failure response.
                if (!it.exists() && !it.mkdirs()) {
                    context.respond(RNBridgeResult.failure("failed to create dir: ${it.absolutePath}"))
                    return
                }
            }

        // A generated name is validated too, so a format such as image/png gives
        // exampleapp_<millis>.image/png, which fails on the slash.
        val fileName = request?.fileName?.takeIf { it.isNotBlank() } ?: buildFileName(request?.format, sourceUri)
        if (!isValidFileName(fileName)) {
            context.respond(RNBridgeResult.failure("invalid file_name: $fileName"))
            return
        }

        val target = File(dir, fileName)
        val overwrite = request?.overwrite ?: false
        // Unless overwrite is true, an existing target ends the call before any data is decoded or
        // read.
        if (target.exists() && !overwrite) {
            context.respond(RNBridgeResult.failure("file already exists: ${target.absolutePath}"))
            return
        }

        try {
            // When both sources are given, the base64 data wins and sourceUri is ignored. Only
            // data starting with the exact SVG prefix is rasterized; other SVG input is written as
            // its decoded bytes.
            val bytes =
                when {
                    dataBase64 != null && dataBase64.startsWith(svgDataPrefix) ->
                        svgToPng(decodeBase64(dataBase64).toString(Charsets.UTF_8))
                    dataBase64 != null -> decodeBase64(dataBase64)
                    else -> readSource(sourceUri!!, context.context)
                }
            val branch =
                when {
                    dataBase64 != null && dataBase64.startsWith(svgDataPrefix) -> "svg2png"
                    dataBase64 != null -> "base64"
                    else -> "fileUri"
                }
            Logger.info(logTag) { formatBranch(branch, bytes) }
            // use closes the stream before target.length() is read below, so size counts the bytes
            // actually written.
            FileOutputStream(target).use { it.write(bytes) }

            val result =
                SaveToSandboxResult(
                    path = target.absolutePath,
                    fileUri = Uri.fromFile(target).toString(),
                    size = target.length(),
                )
            Logger.info(logTag) { formatSuccess(result) }
            context.respond(RNBridgeResult.success(result))
        } catch (e: SecurityException) {
            Logger.error(logTag) { formatDenied(e) }
            context.respond(RNBridgeResult.failure(e.message ?: "denied"))
        } catch (e: Exception) {
            Logger.error(logTag) { formatFailure(e) }
            context.respond(RNBridgeResult.failure(e.message ?: "write failed"))
        }
    }

    /**
     * Decodes only what follows the first base64, marker, so a data URL yields just the payload
     * after the comma, while a string without the marker is decoded whole. Malformed input is
     * rethrown with a fixed message, and call passes that message back to JS.
     */
    fun decodeBase64(dataBase64: String): ByteArray {
        val payload = dataBase64.substringAfter("base64,", dataBase64)
        return try {
            Base64.decode(payload, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            throw IllegalArgumentException("invalid base64 data", e)
        }
    }

    /**
     * The PNG bytes are copied out before finally recycles the bitmap, which frees the pixel
     * memory even if compress throws.
     */
    fun svgToPng(svgContent: String): ByteArray {
        val bitmap = renderSvg(svgContent)
        try {
            return ByteArrayOutputStream().use { stream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                stream.toByteArray()
            }
        } finally {
            bitmap.recycle()
        }
    }

    /**
     * Size comes from the SVG's declared width and height, and a non-positive value falls back to
     * 1080 by 1920. A fractional size such as 0.4 truncates to 0 and is raised to 1 so
     * createBitmap accepts it.
     */
    fun renderSvg(svgContent: String): Bitmap {
        val document = SVG.getFromString(svgContent)
        val width = (if (document.documentWidth > 0f) document.documentWidth else defaultWidth.toFloat()).toInt().coerceAtLeast(1)
        val height = (if (document.documentHeight > 0f) document.documentHeight else defaultHeight.toFloat()).toInt().coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.TRANSPARENT)
        document.renderToCanvas(canvas)
        return bitmap
    }

    fun buildFileName(
        mimeType: String?,
        sourceUri: String?,
    ): String {
        val ext = resolveExtension(mimeType, sourceUri)
        // Two calls in the same millisecond with the same extension build the same name, so the
        // second one meets the exists check in call.
        return "exampleapp_${System.currentTimeMillis()}.$ext"
    }

    fun resolveExtension(
        mimeType: String?,
        sourceUri: String?,
    ): String {
        mimeType?.trim()?.lowercase()?.takeIf { it.isNotEmpty() }?.let { return it }

        sourceUri?.substringBefore('?')?.substringBefore('#')?.let { path ->
            val dotIndex = path.lastIndexOf('.')
            val slashIndex = path.lastIndexOf('/') + 1
            // lastIndexOf returns -1 when there is no dot, which is below slashIndex, so this
            // block is skipped.
            if (dotIndex in slashIndex until path.length) {
                val ext = path.substring(dotIndex + 1).lowercase()
                val safe = ext.all { it.isLetterOrDigit() } && ext.length in 1..5
                if (safe) return ext
            }
        }
        return "jpg"
    }

    fun isValidFileName(name: String): Boolean {
        if (name.isEmpty() || name.length > 255) return false
        // Rejecting separators and .. keeps the name a single path segment inside dir.
        if (name.contains('/') || name.contains('\\') || name.contains("..")) return false
        return name.all { it.isLetterOrDigit() || it in allowedSpecialChars || it == '.' }
    }

    /**
     * Same rules as file names, with a 128-character limit.
     */
    fun isValidDirName(name: String): Boolean {
        if (name.isEmpty() || name.length > 128) return false
        if (name.contains('/') || name.contains('\\') || name.contains("..")) return false
        return name.all { it.isLetterOrDigit() || it in allowedSpecialChars }
    }

    /**
     * A missing scheme, as in /sdcard/a.png, is treated as a plain path. The whole source is
     * loaded into memory before call writes it.
     */
    fun readSource(
        sourceUri: String,
        context: Context,
    ): ByteArray {
        val uri = Uri.parse(sourceUri)
        return when (uri.scheme) {
            // A URI without scheme is read as a plain file path
            "file", null -> {
                val path = uri.path ?: throw IllegalArgumentException("invalid file uri: $sourceUri")
                val file = File(path)
                if (!file.exists()) throw IllegalArgumentException("file not found: $path")
                file.readBytes()
            }
            "content" -> {
                context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
                    ?: throw IllegalArgumentException("cannot open: $sourceUri")
            }
            else -> throw IllegalArgumentException("unsupported scheme: ${uri.scheme}")
        }
    }

    companion object {
        const val logTag = "SaveToSandboxBridge"
        const val defaultSubDir = "rn_sandbox"
        const val defaultBundleName = "default"
        /**
         * Matched with startsWith, so the case must match and the prefix must open data_base64.
         */
        const val svgDataPrefix = "data:image/svg+xml;base64,"
        const val defaultWidth = 1080
        const val defaultHeight = 1920

        @JvmField
        val allowedSpecialChars = charArrayOf('-', '_', '.', '@', '+', '=')

        private fun formatFailure(e: Exception) = "saveToSandbox failed: ${e.message}\n${e.stackTraceToString()}"

        /**
         * Logs only the length and the first 40 characters of the base64 data rather than the full
         * payload.
         */
        private fun formatParams(
            sourceUri: String?,
            dataBase64: String?,
            request: SaveToSandboxReq?,
        ) = "saveToSandbox params: sourceUri=$sourceUri, dataBase64.len=${dataBase64?.length ?: 0}, dataBase64.prefix=${dataBase64?.take(40)}, fileName=${request?.fileName}"

        private fun formatBranch(
            branch: String,
            bytes: ByteArray,
        ) = "saveToSandbox branch=$branch, bytes.size=${bytes.size}"

        private fun formatSuccess(result: SaveToSandboxResult): String = "saveToSandbox ok: ${result.path} (${result.size}B)"

        private fun formatDenied(e: SecurityException) = "saveToSandbox denied: ${e.message}\n${e.stackTraceToString()}"
    }
}
