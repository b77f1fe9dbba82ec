/*
 * Models the outcome of a request as one of three states: Success carrying a value, Error with a
 * text and an optional cause, or Cancelled with a text. Error and Cancelled are Result<Nothing>,
 * and because of the out variance they fit any Result<T>. That is what lets map return them
 * unchanged while it transforms only a Success value.
 */
package app.common3

/**
 * 描述用户的请求状态，业务在使用该数据后都需要进行状态判断
 */
sealed class Result<out T>  {

    data class Success<out T>(private val data:T): Result<T>(){
        fun getValue() = data
    }

    data class Error(private val error:String, val throwable: Throwable? = null):Result<Nothing>(){
        fun getErrorText() = error
        fun getCause() = throwable
    }

    data class Cancelled(private val error:String):Result<Nothing>(){
        fun getErrorText() = error
    }

    inline fun <R> map(transform: (T) -> R): Result<R> {
        return when (this) {
            is Success -> Success(transform(getValue()))
            is Error -> this
            is Cancelled -> this
        }
    }

    /**
     * Throws IllegalStateException for Error or Cancelled. Throws NullPointerException for a
     * Success that holds null.
     */
    fun getOrThrow(): T {
        check(this is Success) { "must be success state!!" }
        return (this as Success).getValue()!!
    }

    /**
     * Also returns null for a Success whose value is null, so null alone does not tell the states
     * apart.
     */
    fun getOrNull(): T? {
        return (this as? Success)?.getValue()
    }

    /**
     * For Error, the text and the cause's message are joined with "---", so Error("timeout") with
     * no cause gives "timeout---null".
     */
    fun getDescription(): String? {
        return when (this) {
            is Success -> null
            is Error -> "${getErrorText()}---${getCause()?.message}"
            is Cancelled ->getErrorText()
        }
    }

    /**
     * Unlike getDescription, Success gives an empty string here and Error leaves out the cause.
     */
    fun getMessageText():String?{
        return when(this){
            is Success<*> -> ""
            is Error -> getErrorText()
            is Cancelled -> getErrorText()
        }
    }

    val isSuccess: Boolean
        get() = this is Success<*>

    val isError:Boolean
        get() = this is Error

    val isCancelled:Boolean
        get() = this is Cancelled

    companion object {
        fun <T> success(data: T): Result<T> {
            return Success(data)
        }

        fun error(msg: String, cause: Throwable? = null): Result<Nothing> {
            return Error(msg, cause)
        }

        fun <T> cancelled(msg:String):Result<T>{
            return Cancelled(msg)
        }
    }
}

// The accessors above under the property names the image pickers read.
val Result<*>.description: String? get() = getDescription()
val Result<*>.messageText: String? get() = getMessageText()
val <T> Result<T>.dataOrNull: T? get() = getOrNull()
val <T> Result<T>.orThrow: T get() = getOrThrow()
