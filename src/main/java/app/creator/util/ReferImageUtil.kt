package app.creator.util

import app.common3.intOrDefault
import com.pelneren.moss.business.creator.api.bean.NativeMedia

/**
 * id 与 url 均为空、且 h5Index 不为空时返回 true。
 */
fun isReadyForRefer(media: NativeMedia): Boolean {
    return media.fileId.isBlank() &&
            media.url.isBlank() &&
            media.h5Index != null
}

/**
 * 把 [rawFrameRole] 的 frameType、referenceType、h5Index 写入当前媒体。
 *
 * - 若 [rawFrameRole] 为空：照原样返回。
 * - 若 [isReadyForRefer] 成立：h5Index 为空时按 0 处理。
 */
internal fun NativeMedia.withReferSize(
    rawFrameRole: NativeMedia?,
): NativeMedia {
    if (rawFrameRole == null) return this
    return if (isReadyForRefer(rawFrameRole)) {
        // Here h5Index is known non-null from isReadyForRefer, so the default of 0 only covers
        // intOrDefault failing to yield an int.
        val h5IndexWithOffset = rawFrameRole.h5Index.intOrDefault(default = 0)
        copy(
            frameType = rawFrameRole.frameType,
            referenceType = rawFrameRole.referenceType,
            h5Index = h5IndexWithOffset,
        )
    } else {
        copy(
            frameType = rawFrameRole.frameType,
            referenceType = rawFrameRole.referenceType,
            h5Index = rawFrameRole.h5Index,
        )
    }
}

/**
 * 对列表中的每个媒体写入 [frameRole] 的参考图信息。
 *
 * - 若 [frameRole] 为空：返回列表副本。
 * - 若 [isReadyForRefer] 成立：h5Index 为 `baseIndex + index`，baseIndex 为 [frameRole] 的 h5Index（为空时取 0）。
 * - 否则：h5Index 直接取 [frameRole] 的 h5Index。
 */
internal fun List<NativeMedia>.applyReferSizeToAll(
    frameRole: NativeMedia?,
): List<NativeMedia> {
    // A copy is returned even with nothing to apply, so callers never share the receiver list.
    if (frameRole == null) return this.toList()

    return if (isReadyForRefer(frameRole)) {
        val baseIndex = frameRole.h5Index.intOrDefault(default = 0)
        // Indices increase from the base: base 3 with three media gives 3, 4, 5.
        toList().mapIndexed { index, media ->
            media.copy(
                frameType = frameRole.frameType,
                referenceType = frameRole.referenceType,
                h5Index = baseIndex + index,
            )
        }
    } else {
        // Every media gets the same h5Index, which may be null.
        toList().map { media ->
            media.copy(
                frameType = frameRole.frameType,
                referenceType = frameRole.referenceType,
                h5Index = frameRole.h5Index,
            )
        }
    }
}
