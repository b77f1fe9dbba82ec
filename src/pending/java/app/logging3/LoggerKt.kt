package app.logging3

import Kw.c_2
import Kw.e_2

/**
 * Each call asks e_2 for the logger under the given name.
 */
fun getLogger(name: String): c_2 {
    return e_2.m(name)
}
