package app.common3

/**
 * 安全的列表切片方法，限制切片范围在列表长度内
 * @param indices 索引范围
 * @return 切片后的新列表
 */
fun <T> List<T>.sliceClamped(indices: IntRange): List<T> {
    // The start index is clamped to [0, size] and the end to size-1, so a start past the end gives
    // an empty slice, as does an empty list (start 0, end -1).
    val fromIndex = if (indices.first > this.size) this.size else indices.first
    val safeFromIndex = if (indices.first < 0 || fromIndex < 0) 0 else fromIndex
    val toIndex = if (indices.last > this.size - 1) this.size - 1 else indices.last
    return this.slice(IntRange(safeFromIndex, toIndex))
}

fun <T> List<T>.subListClamped(fromIndex: Int, toIndex: Int): List<T> {
    val safeFromIndex = if (fromIndex > this.size) this.size else fromIndex
    val final = if (fromIndex < 0 || safeFromIndex < 0) 0 else safeFromIndex
    // The end index is exclusive here, so it is clamped to size and not size-1. The list (1,2,3)
    // with (1,10) gives [2,3].
    val final2 = if (toIndex > this.size) this.size else toIndex
    return this.subList(final, final2)
}
