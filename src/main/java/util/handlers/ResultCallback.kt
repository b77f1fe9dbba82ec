/*
 * Both outcomes carry the same type T, so a failure also delivers a full response.
 */
package util.handlers

/** The outcome of a request handed to an SDK (WechatPayHandler.pay): its response on success or on failure. */
interface ResultCallback<T> {
    fun onSuccess(result: T)

    fun onFailure(result: T)
}
