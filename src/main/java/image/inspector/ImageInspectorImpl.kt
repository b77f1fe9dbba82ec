/*
 * Returns face-detection results for an image URI, reading each requested target from a database
 * cache first and only decoding the image and running detection for targets the cache lacks. Cache
 * lookups and writes run on the IO dispatcher, and detection for each missing target runs
 * concurrently on the Default dispatcher against one shared bitmap. New results are serialized to
 * JSON and stored, so a later call for the same URI and target label is answered from the cache.
 * One detection engine is created lazily and reused across calls.
 */
package image.inspector

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.SystemClock
import annotations.ComponentBinding
import app.face.TfLiteFaceEngine
import app.log2.Logger
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.pelneren.moss.common.inspector.impl.db.InspectionDatabase
import inspection.db.InspectionEntity
import inspector.api.InspectionResult
import inspector.api.InspectorDataSource
import inspector.api.InspectorTarget
import inspector.engine.InspectionEngine
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

@ComponentBinding(InspectorDataSource::class)
class ImageInspectorImpl : InspectorDataSource {

    /**
     * Shared by parseResult and serializeResult, so the cached JSON format is defined by those two
     * methods together.
     */
    private val gson = Gson()

    // 单例：TfLiteFaceEngine 实例缓存复用
    @Volatile
    private var cachedEngine: TfLiteFaceEngine? = null
    private val lock = Any()

    /**
     * Double-checked locking: the volatile read skips the lock once the engine exists, and the
     * second check inside the lock stops two threads from each building an engine. The application
     * context is passed so the cached engine does not keep a reference to the caller's context.
     */
    private fun getOrCreateEngine(context: Context): TfLiteFaceEngine {
        return cachedEngine ?: synchronized(lock) {
            cachedEngine ?: TfLiteFaceEngine(context.applicationContext).also {
                cachedEngine = it
            }
        }
    }

    override suspend fun loadDetails(
        context: Context,
        imageUri: Uri,
        types: Set<InspectorTarget>,
    ): Map<InspectorTarget, InspectionResult> {
        // Returns before the database is opened or anything is logged.
        if (types.isEmpty()) return emptyMap()

        val totalStart = SystemClock.elapsedRealtime()
        val typeKeys = types.joinToString { it.label }
        Logger.logInfo(TAG) {
            "inspect start: uri=$imageUri, types=[$typeKeys]"
        }

        val appContext = context.applicationContext
        val dao = InspectionDatabase.getDatabase(appContext).getInspectionDao()
        val uriString = imageUri.toString()
        val results = mutableMapOf<InspectorTarget, InspectionResult>()

        // 1. 缓存检查
        val uncachedTypes = withContext(Dispatchers.IO) {
            // Collects targets with no usable cache row, which are the only ones sent to
            // detection.
            val missing = mutableSetOf<InspectorTarget>()
            for (target in types) {
                val cacheStart = SystemClock.elapsedRealtime()
                val entity = dao.findByImageAndType(uriString, target.label)

                if (entity != null) {
                    // A row whose JSON fails to parse, or lacks hasFace, is treated like a missing
                    // row and re-detected.
                    val result = parseResult(target, entity.resultJson)
                    if (result != null) {
                        val duration = SystemClock.elapsedRealtime() - cacheStart
                        Logger.logInfo(TAG) { "${target.label}: source=CACHE, result=${describeResult(result)}, time=${duration}ms" }
                        results[target] = result
                        continue
                    }
                    // 解析失败：当作 cache miss
                }
                missing.add(target)
            }
            missing
        }

        // When every target is cached, the image is never decoded.
        if (uncachedTypes.isEmpty()) {
            val totalDuration = SystemClock.elapsedRealtime() - totalStart
            Logger.logInfo(TAG) { "inspect completed: total=${totalDuration}ms (all cached)" }
            return results
        }

        // 2. 加载 bitmap
        val bitmap = withContext(Dispatchers.IO) { loadBitmap(appContext, imageUri) }
        // If decoding fails, only the cached results are returned, and uncached targets are simply
        // absent from the map.
        if (bitmap == null) {
            val totalDuration = SystemClock.elapsedRealtime() - totalStart
            Logger.logError(TAG) { "inspect failed: bitmap load failed, total=${totalDuration}ms" }
            return results
        }

        // 3. 并发检测（Dispatchers.Default）
        try {
            coroutineScope {
                // Starts one async job per uncached target; the jobs all read the same bitmap at
                // the same time.
                val deferredResults = uncachedTypes.map { type ->
                    type to async(Dispatchers.Default) {
                        val detectStart = SystemClock.elapsedRealtime()
                        // A null engine or a null inspect result is logged as FAILED and is
                        // neither returned nor cached.
                        val engine = getEngineForType(appContext, type)
                        val result = engine?.inspect(bitmap)
                        val duration = SystemClock.elapsedRealtime() - detectStart
                        if (result != null) {
                            Logger.logInfo(TAG) { "${type.label}: source=DETECTION, result=${describeResult(result)}, time=${duration}ms" }
                        } else {
                            Logger.logError(TAG) { "${type.label}: source=DETECTION, result=FAILED, time=${duration}ms" }
                        }
                        result
                    }
                }
                // Awaits the jobs in list order and inserts each result on IO. If any job throws,
                // coroutineScope cancels the others and rethrows, and the finally block still
                // runs.
                for ((type, deferred) in deferredResults) {
                    val result = deferred.await()
                    if (result != null) {
                        results[type] = result
                        withContext(Dispatchers.IO) {
                            dao.insert(
                                InspectionEntity(
                                    imageUri = uriString,
                                    inspectionType = type.label,
                                    resultJson = serializeResult(result),
                                )
                            )
                        }
                    }
                }
            }
        } finally {
            // Safe to recycle here because coroutineScope returns only after every child job has
            // finished with the bitmap.
            bitmap.recycle()
        }

        val totalDuration = SystemClock.elapsedRealtime() - totalStart
        Logger.logInfo(TAG) { "inspect completed: total=${totalDuration}ms" }
        return results
    }

    /**
     * The when has no else branch, so a new target type will not compile until it is mapped to an
     * engine here.
     */
    private fun getEngineForType(context: Context, target: InspectorTarget): InspectionEngine? {
        return when (target) {
            is InspectorTarget.Face -> getOrCreateEngine(context)
        }
    }

    /**
     * Returns null when the stream cannot be opened, decoding fails, or an IO or security error
     * occurs; other exceptions propagate.
     */
    private fun loadBitmap(context: Context, uri: Uri): Bitmap? {
        return try {
            context.contentResolver.openInputStream(uri)?.use { stream ->
                BitmapFactory.decodeStream(stream)
            }
        } catch (_: IOException) {
            null
        } catch (_: SecurityException) {
            null
        }
    }

    /**
     * Catches every exception, so malformed JSON or a non-boolean hasFace returns null and counts
     * as a cache miss.
     */
    private fun parseResult(target: InspectorTarget, json: String): InspectionResult? {
        return try {
            val obj = gson.fromJson(json, JsonObject::class.java)
            when (target) {
                is InspectorTarget.Face -> {
                    val hasFace = obj.get("hasFace")?.asBoolean ?: return null
                    InspectionResult.Face(hasFace)
                }
            }
        } catch (_: Exception) {
            null // 反序列化失败视为 cache miss
        }
    }

    /**
     * Writes the key that parseResult reads; for example, Face(true) becomes {"hasFace":true}.
     */
    private fun serializeResult(result: InspectionResult): String {
        val obj = JsonObject()
        when (result) {
            is InspectionResult.Face -> obj.addProperty("hasFace", result.hasFace)
        }
        return gson.toJson(obj)
    }

    /**
     * Produces text only for log lines and is never stored.
     */
    private fun describeResult(result: InspectionResult): String {
        return when (result) {
            is InspectionResult.Face -> "hasFace=${result.hasFace}"
        }
    }

    companion object {
        const val TAG = "ImageInspector"
    }
}
