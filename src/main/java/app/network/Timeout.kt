package app.network

import java.util.concurrent.TimeUnit

/**
 * Represents a timeout configuration with a specific value and time unit.
 *
 * @property duration The numeric timeout value.
 * @property timeUnit The unit of measurement for the timeout value (e.g., MILLISECONDS, SECONDS).
 *
 * @see TimeoutConfig
 */
data class Timeout(private val duration: Long, private val timeUnit: TimeUnit) {
    fun getDurationAmount(): Long = duration

    fun getUnit(): TimeUnit = timeUnit
}
