package app.network.response

/**
 * Throws NullPointerException if the response or its data is null; check isSuccessWithData first.
 */
internal fun <T> BaseResp<T>?.requireData(): T {
  return this!!.data!!
}

internal fun BaseResp<*>?.isSuccess(): Boolean = this?.statusInfo?.code == 0
internal fun BaseResp<*>?.isSuccessWithData(): Boolean = this?.isSuccess == true && this?.data != null
/**
 * Returns -1 when the response, statusInfo or code is null.
 */
internal fun BaseResp<*>?.statusCode(): Int = this?.statusInfo?.code ?: -1

/** The same checks for the app's response envelope (BaseResp2), whose data is its payload. */
internal fun <T> BaseResp2<T>?.requireData(): T = this!!.payload!!

internal fun BaseResp2<*>?.isSuccessWithData(): Boolean = this?.isSuccess == true && this.payload != null

/** Whether a response that may be missing succeeded; a missing one did not. */
val BaseResp2<*>?.isSuccess: Boolean get() = this?.isSuccess() == true

/** The data of a response, as [BaseResp2.requireData] (throws when there is none). */
@JvmName("requireDataOf")
fun <T> requireData(resp: BaseResp2<T>?): T = resp!!.requireData()
