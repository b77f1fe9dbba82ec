package generate

/**
 * Status codes of a generated asset (GenerateAssetBean.status), in three groups: A while the task
 * waits or runs, B when it ended without a result, C when the result is ready.
 */
object AssetStatus {
    const val QUEUED = 1
    const val PROCESSING = 2
    const val SUCCESS = 3
    const val FAILED = 4
    const val CANCELLED = 5

    @JvmStatic
    fun groupA(): Set<Int> = setOf(QUEUED, PROCESSING)

    @JvmStatic
    fun groupB(): Set<Int> = setOf(FAILED, CANCELLED)

    @JvmStatic
    fun groupC(): Set<Int> = setOf(SUCCESS)
}
