package app.logging3

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Each call asks LoggerFactory for the logger under the given name.
 */
fun getLogger(name: String): Logger {
    return LoggerFactory.getLogger(name)
}
