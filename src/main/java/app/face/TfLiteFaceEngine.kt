/*
 * Runs a TensorFlow Lite face-detection model on a bitmap and reports whether any face was found.
 * inspect loads the model from assets into a shared Interpreter under a lock the first time it is
 * called. detect then scales the image to 128x128, normalizes it, runs the model, decodes scored
 * boxes against a fixed anchor grid and removes overlapping boxes by non-maximum suppression. The
 * number of boxes that survive becomes a yes/no result. A failed load is remembered, so every
 * later inspect returns null until release clears that state and allows another load.
 */
package app.face

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import inspector.api.InspectionResult
import inspector.engine.InspectionEngine
import org.tensorflow.lite.Interpreter
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import kotlin.math.max
import kotlin.math.min

class TfLiteFaceEngine(private val context: Context) : InspectionEngine {

    private val lock = Any()
    private var interpreter: Interpreter? = null
    private var initialized = false
    private var initError: Throwable? = null

    /**
     * Returns null instead of throwing when the model failed to load or detection throws an
     * Exception; otherwise Face(true) means at least one box survived suppression.
     */
    override suspend fun inspect(bitmap: Bitmap): InspectionResult? {
        initInterpreter()
        if (initError != null || interpreter == null) {
            return null
        }
        return try {
            InspectionResult.Face(detect(bitmap) > 0)
        } catch (e: Exception) {
            null
        }
    }

    private fun initInterpreter() {
        // Double-checked: the unlocked test skips the lock once a load has been tried, and the
        // second test stops a thread that waited on the lock from loading again.
        if (initialized) return
        synchronized(lock) {
            if (initialized) return
            try {
                val modelBuffer = loadModelFile(MODEL_FILE_NAME)
                interpreter = Interpreter(modelBuffer)
            } catch (th: Throwable) {
                initError = th
            }
            // Set even when loading failed, so a broken model is tried once rather than on every
            // call.
            initialized = true
        }
    }

    override fun release() {
        synchronized(lock) {
            interpreter?.close()
            interpreter = null
            // Resetting both flags lets the next inspect build a fresh interpreter.
            initialized = false
            initError = null
        }
    }

    private fun loadModelFile(fileName: String): MappedByteBuffer {
        val afd = context.assets.openFd(fileName)
        val inputStream = FileInputStream(afd.fileDescriptor)
        val fileChannel = inputStream.channel
        // Maps only this asset's slice of the containing file, read-only, from startOffset for
        // declaredLength bytes.
        return fileChannel.map(FileChannel.MapMode.READ_ONLY, afd.startOffset, afd.declaredLength)
    }

    private fun detect(bitmap: Bitmap): Int {
        val inputSize = INPUT_SIZE
        val resizedBitmap = Bitmap.createScaledBitmap(bitmap, inputSize, inputSize, true)

        // Holds one image of 128x128 pixels with 3 float channels of 4 bytes each, which is
        // 196,608 bytes; native order matches how the interpreter reads floats.
        val inputBuffer = ByteBuffer.allocateDirect(1 * inputSize * inputSize * 3 * 4)
        inputBuffer.order(ByteOrder.nativeOrder())

        val intValues = IntArray(inputSize * inputSize)
        resizedBitmap.getPixels(intValues, 0, inputSize, 0, 0, inputSize, inputSize)

        // getPixels yields packed ARGB ints; alpha is dropped, and each channel maps 255 to
        // 255/127.5-1 = 1.0 and 0 to -1.0.
        for (pixel in intValues) {
            val r = (pixel shr 16 and 0xFF).toFloat()
            val g = (pixel shr 8 and 0xFF).toFloat()
            val b = (pixel and 0xFF).toFloat()

            // Normalize to [-1.0, 1.0] range
            inputBuffer.putFloat((r / 127.5f) - 1.0f)
            inputBuffer.putFloat((g / 127.5f) - 1.0f)
            inputBuffer.putFloat((b / 127.5f) - 1.0f)
        }

        // createScaledBitmap can return the caller's own bitmap when it is already 128x128, and
        // recycling that bitmap would break the caller.
        if (resizedBitmap != bitmap) {
            resizedBitmap.recycle()
        }

        // Output 0 holds 16 regression values per anchor and output 1 holds one raw logit per
        // anchor; the map keys are the model's output indices, so they must match the model's
        // output order.
        val boxesOutput = Array(1) { Array(ANCHOR_COUNT) { FloatArray(16) } }
        val scoresOutput = Array(1) { Array(ANCHOR_COUNT) { FloatArray(1) } }

        val outputs = mapOf(
            0 to boxesOutput,
            1 to scoresOutput
        )

        interpreter!!.runForMultipleInputsOutputs(arrayOf(inputBuffer), outputs)

        // Decode boxes of anchors above the score threshold
        val candidates = mutableListOf<Detection>()
        val imageW = bitmap.width.toFloat()
        val imageH = bitmap.height.toFloat()
        
        for (i in 0 until ANCHOR_COUNT) {
            val rawScore = scoresOutput[0][i][0]
            // A threshold of 0.75 after sigmoid equals a raw logit of about 1.0986, which is ln 3.
            val score = sigmoid(rawScore)
            if (score < SCORE_THRESHOLD) continue
            val anchor = anchors[i]
            val regx = boxesOutput[0][i]
            
            // Offsets are in input pixels, so dividing by 128 gives image-relative units added to
            // the anchor center; for example, regx[0]=16 and anchor x 0.03125 give 0.15625. Only
            // the first four of the 16 values are read.
            val xCenter = regx[0] / inputSize.toFloat() + anchor[0]
            val yCenter = regx[1] / inputSize.toFloat() + anchor[1]
            val w = regx[2] / inputSize.toFloat()
            val h = regx[3] / inputSize.toFloat()
            
            // Scaling by the original bitmap's size, not 128, gives boxes in the caller's
            // coordinates; the boxes are then clamped to the image.
            val left = (xCenter - w / 2) * imageW
            val top = (yCenter - h / 2) * imageH
            val right = (xCenter + w / 2) * imageW
            val bottom = (yCenter + h / 2) * imageH
            
            candidates.add(Detection(RectF(
                max(0f, left),
                max(0f, top),
                min(imageW, right),
                min(imageH, bottom)
            ), score))
        }
        
        // Sort by score descending
        candidates.sortByDescending { it.score }
        
        // Non-maximum suppression
        val finalDetections = mutableListOf<Detection>()
        // Greedy suppression: walking in score order, each kept box clears every lower-scored box
        // that overlaps it with an IoU of 0.3 or more, and a cleared box never suppresses others.
        val select = BooleanArray(candidates.size) { true }
        
        for (i in candidates.indices) {
            if (!select[i]) continue
            val currentObj = candidates[i]
            finalDetections.add(currentObj)
            
            for (j in i + 1 until candidates.size) {
                if (!select[j]) continue
                val compObj = candidates[j]
                if (iou(currentObj.box, compObj.box) >= IOU_THRESHOLD) {
                    select[j] = false
                }
            }
        }
        return finalDetections.size
    }

    private fun sigmoid(x: Float): Float {
        return (1.0f / (1.0f + Math.exp((-x).toDouble()))).toFloat()
    }

    private fun iou(r1: RectF, r2: RectF): Float {
        val left = max(r1.left, r2.left)
        val top = max(r1.top, r2.top)
        val right = min(r1.right, r2.right)
        val bottom = min(r1.bottom, r2.bottom)
        
        // For example, two 10x10 boxes offset by 5 horizontally overlap by 50 with a union of 150,
        // giving an IoU of 0.333, which meets the 0.3 threshold.
        val intersectionArea = max(0f, right - left) * max(0f, bottom - top)
        val area1 = (r1.right - r1.left) * (r1.bottom - r1.top)
        val area2 = (r2.right - r2.left) * (r2.bottom - r2.top)
        val unionArea = area1 + area2 - intersectionArea
        // Guards zero-area pairs against division by zero.
        if (unionArea <= 0f) return 0f
        return intersectionArea / unionArea
    }

    /**
     * Built once on first use; index i lines up with anchor i in both model outputs.
     */
    private val anchors by lazy { generateAnchors() }

    private fun generateAnchors(): List<FloatArray> {
        val anchorList = mutableListOf<FloatArray>()
        // Anchor layout for the short-range model (128x128 input)
        val strides = intArrayOf(8, 16)
        val anchorsPerCell = intArrayOf(2, 6) 
        
        // 896 anchors total: (16*16)*2 + (8*8)*6 = 512 + 384 = 896
        for (i in strides.indices) {
            val stride = strides[i]
            val count = anchorsPerCell[i]
            // Stride 8 gives 16 tiles per side and stride 16 gives 8; centers are tile midpoints
            // in 0..1, so tile 0 of 16 is at 0.03125.
            val numTiles = INPUT_SIZE / stride
            for (y in 0 until numTiles) {
                for (x in 0 until numTiles) {
                    val xCenter = (x + 0.5f) / numTiles
                    val yCenter = (y + 0.5f) / numTiles
                    for (j in 0 until count) {
                        // Every anchor of a cell shares the cell center.
                        anchorList.add(floatArrayOf(xCenter, yCenter))
                    }
                }
            }
        }
        return anchorList
    }

    private data class Detection(val box: RectF, val score: Float)

    private companion object {
        const val MODEL_FILE_NAME = "blaze_face_short_range.tflite"
        const val INPUT_SIZE = 128
        const val ANCHOR_COUNT = 896
        const val SCORE_THRESHOLD = 0.75f
        const val IOU_THRESHOLD = 0.3f
        const val ENGINE_NAME = "TFLiteFaceEngine"
    }
}
