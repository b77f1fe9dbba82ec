package app.logging3

import org.slf4j.Logger as c_2
import org.slf4j.LoggerFactory

/**
 * Each call asks e_2 for the logger under the given name.
 */
fun getLogger(name: String): c_2 {
    return LoggerFactory.getLogger(name)
}
