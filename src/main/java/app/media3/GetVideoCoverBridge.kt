/*
 * Handles a bridge request that takes one frame from a video, fits it inside a square pixel box,
 * saves it as a JPEG in the app cache and answers with the file URI and the frame's width and
 * height. call checks and clamps the request, then launches the work on a lazily created
 * background scope that every call shares. extractFrame opens the data source, grabs and scales
 * the frame and writes the file, returning a CoverResult that deliver turns into a success or
 * failure response. onRelease cancels the shared scope, but only if some call has already created
 * it.
 */
package app.media3

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import app.executor.AppDispatchers.backgroundDispatcher
import app.log2.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withTimeoutOrNull
import reactnative.bridge.Bridge
import reactnative.bridge.BridgeContext
import reactnative.bridge.RNBridgeResult
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlin.reflect.KClass

class GetVideoCoverBridge : Bridge<GetVideoCoverReq> {
	companion object {
		private const val LOG_TAG = "GetVideoCoverBridge"
		private const val JPEG_QUALITY = 80
		/**
		 * Doubles so they can clamp the request's maxDimension before it becomes the Int pixel
		 * bound.
		 */
		private const val DEFAULT_SIZE = 512.0
		private const val MIN_SIZE = 64.0
		private const val MAX_SIZE = 2048.0
		private const val TIMEOUT_MS = 30_000L
	}

	override val methodName: String = "media.getVideoCover"

	override val paramsClass: KClass<GetVideoCoverReq>
		get() = GetVideoCoverReq::class

	val shouldRunOnMainThread: Boolean = false

	/**
	 * Lazy, so no scope exists until the first call, and onRelease checks isInitialized so it
	 * never builds a scope just to cancel it.
	 */
	private val scope = lazy { createScope() }

	override fun onRelease() {
		if (scope.isInitialized()) {
			getScope().cancel()
		}
	}

	private fun getScope(): CoroutineScope = scope.value

	private fun createScope(): CoroutineScope {
		// SupervisorJob keeps one failed extraction from cancelling the other calls that share
		// this scope.
		return CoroutineScope(SupervisorJob() + backgroundDispatcher())
	}

	override fun call(
		context: BridgeContext,
		req: GetVideoCoverReq?
	) {
		val videoUri = req?.videoUri
		if (req == null || videoUri.isNullOrBlank()) {
			context.respond(RNBridgeResult.failure("missing or invalid video_uri"))
			return
		}
		// For example, a null maxDimension gives 512, 10 gives 64 and 5000 gives 2048.
		val size = (req.maxDimension ?: DEFAULT_SIZE).coerceIn(MIN_SIZE, MAX_SIZE).toInt()
		val timeSec = (req.timeSec ?: 0.0).coerceAtLeast(0.0)
		// The coroutine captures the application context rather than the caller's context.
		val appContext = context.context.applicationContext
		getScope().launch {
			val retriever = MediaMetadataRetriever()
			val result = try {
				withTimeoutOrNull(TIMEOUT_MS) {
					// Blocking retriever calls are interrupted when the timeout fires
					runInterruptible {
						extractFrame(appContext, retriever, videoUri, timeSec, size)
					}
				} ?: CoverResult.Err("extract_frame_failed", "timeout")
			} catch (e: CancellationException) {
				// Rethrown so that cancelling the scope in onRelease ends the coroutine instead of
				// being reported as an extraction error.
				throw e
			} catch (e: Exception) {
				Logger.emitError(LOG_TAG) { "getVideoCover failed: ${e.message}" }
				CoverResult.Err("extract_frame_failed", e.message ?: e.javaClass.simpleName)
			} finally {
				// Runs on every path, including timeout and cancellation, and ignores any failure
				// from release.
				runCatching { retriever.release() }
			}
			deliver(context, result)
		}
	}

	private fun deliver(context: BridgeContext, result: CoverResult) {
		when (result) {
			is CoverResult.Ok -> context.respond(RNBridgeResult.success(result.result))
			is CoverResult.Err -> {
				// Err("extract_frame_failed", "timeout") becomes "extract_frame_failed: timeout",
				// while a null or blank detail leaves only the code.
				val message = if (result.detail.isNullOrBlank()) {
					result.code
				} else {
					"${result.code}: ${result.detail}"
				}
				context.respond(RNBridgeResult.failure(message))
			}
		}
	}

	private fun extractFrame(
		context: Context,
		retriever: MediaMetadataRetriever,
		source: String,
		timeSec: Double,
		maxDimension: Int
	): CoverResult {
		when (val ds = probeDataSource(retriever, context, source)) {
			DataSourceResult.DataSourceUnsupported -> {
				return CoverResult.Err("missing or invalid video_uri", null)
			}
			is DataSourceResult.Failed -> {
				return CoverResult.Err("extract_frame_failed", ds.message)
			}
			DataSourceResult.DataSourceOk -> Unit
		}
		// For example, 1.5 seconds becomes 1_500_000 microseconds.
		val timeUs = (timeSec * 1_000_000.0).toLong()
		// From API 27 the retriever scales the frame itself. Older versions fetch the full frame
		// and scale it here, recycling the original only when a new bitmap was made.
		val frame = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
			retriever.getScaledFrameAtTime(
				timeUs,
				MediaMetadataRetriever.OPTION_CLOSEST_SYNC,
				maxDimension,
				maxDimension
			)
		} else {
			retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
				?.let { bitmap -> scaleBitmap(bitmap, maxDimension).also { scaled ->
					if (scaled != bitmap) {
						bitmap.recycle()
					}
				}}
		} ?: return CoverResult.Err("extract_frame_failed", null)
		// Read before recycle, because the result still needs the frame's size.
		val width = frame.width
		val height = frame.height
		val file = writeCoverFile(context, frame)
		frame.recycle()
		return if (file != null) {
			CoverResult.Ok(
				GetVideoCoverResult(
					coverUri = Uri.fromFile(file).toString(),
					width = width,
					height = height
				)
			)
		} else {
			CoverResult.Err("write_cover_failed", null)
		}
	}

	private fun scaleBitmap(bitmap: Bitmap, maxDimension: Int): Bitmap {
		if (bitmap.width <= maxDimension && bitmap.height <= maxDimension) {
			return bitmap
		}
		// For example, 1920x1080 with a 512 bound gives a ratio of about 0.267 and a 512x288
		// bitmap. coerceAtLeast keeps very thin frames at least 1 pixel wide.
		val ratio = maxDimension.toFloat() / maxOf(bitmap.width, bitmap.height)
		return Bitmap.createScaledBitmap(
			bitmap,
			(bitmap.width * ratio).toInt().coerceAtLeast(1),
			(bitmap.height * ratio).toInt().coerceAtLeast(1),
			true
		)
	}

	private fun probeDataSource(
		retriever: MediaMetadataRetriever,
		context: Context,
		source: String
	): DataSourceResult {
		val isHttp = source.startsWith("http://", ignoreCase = true)
			|| source.startsWith("https://", ignoreCase = true)
		val isLocal = source.startsWith("file://", ignoreCase = true)
			|| source.startsWith("content://", ignoreCase = true)
		// Absolute paths without a scheme go to the plain path overload.
		val isLocalPath = source.startsWith("/")
		if (!isHttp && !isLocal && !isLocalPath) {
			Logger.emitInfo(LOG_TAG) { "unsupported video_uri scheme: $source" }
			return DataSourceResult.DataSourceUnsupported
		}
		return try {
			when {
				// HTTP and HTTPS sources use the header-map overload with no headers.
				isHttp -> retriever.setDataSource(source, emptyMap())
				isLocal -> retriever.setDataSource(context, Uri.parse(source))
				else -> retriever.setDataSource(source)
			}
			DataSourceResult.DataSourceOk
		} catch (err: Exception) {
			Logger.emitError(LOG_TAG) { "setDataSource failed: ${err.message}" }
			DataSourceResult.Failed(err.message ?: err.javaClass.simpleName)
		}
	}

	private fun writeCoverFile(context: Context, bitmap: Bitmap): File? {
		// The random name keeps concurrent calls from writing to the same file.
		val file = File(context.cacheDir, "video_cover_${UUID.randomUUID()}.jpg")
		return try {
			// Returning null from inside use still closes the stream. A failed compress deletes
			// the partly written file.
			FileOutputStream(file).use { output ->
				if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, output)) {
					file.delete()
					return null
				}
			}
			file
		} catch (err: Exception) {
			Logger.emitError(LOG_TAG) { "write cover failed: ${err.message}" }
			runCatching { file.delete() }
			null
		}
	}

	private sealed class DataSourceResult {
		object DataSourceOk : DataSourceResult()

		object DataSourceUnsupported : DataSourceResult()

		data class Failed(val message: String) : DataSourceResult()
	}

	private sealed class CoverResult {
		data class Ok(val result: GetVideoCoverResult) : CoverResult()

		data class Err(val code: String, val detail: String?) : CoverResult()
	}
}
