/*
 * Pairs an IP string with its load state, which starts as UNTRIED.
 */
package app.dns

/**
 * IP状态信息
 */
data class IpStatusInfo(
    val ip: String,
    @set:JvmName("updateStatus")
    var status: LoadState = LoadState.UNTRIED
) {
    val address: String get() = ip

    fun currentStatus(): LoadState = status

    /**
     * The property setter is renamed updateStatus on the JVM, so this method can take the
     * setStatus name without a signature clash.
     */
    fun setStatus(status: LoadState) {
        this.status = status
    }
}
