/*
 * Stores optional connect, read and write timeouts, each a duration paired with its TimeUnit; null
 * means unset. The set functions wrap their arguments, so setReadTimeout(10, SECONDS) stores
 * TimeoutValue(10, SECONDS) in readTimeout.
 */
package app.network

import java.util.concurrent.TimeUnit

class TimeoutConfig {
    data class TimeoutValue(val duration: Long, val timeUnit: TimeUnit)

    var connectTimeout: TimeoutValue? = null
        get() = field
        set(value) {
            field = value
        }

    var readTimeout: TimeoutValue? = null
        get() = field
        set(value) {
            field = value
        }

    var writeTimeout: TimeoutValue? = null
        get() = field
        set(value) {
            field = value
        }

    fun setConnectTimeout(duration: Long, unit: TimeUnit) {
        this.connectTimeout = TimeoutValue(duration, unit)
    }

    fun setReadTimeout(duration: Long, unit: TimeUnit) {
        this.readTimeout = TimeoutValue(duration, unit)
    }

    fun setWriteTimeout(duration: Long, unit: TimeUnit) {
        this.writeTimeout = TimeoutValue(duration, unit)
    }
}
