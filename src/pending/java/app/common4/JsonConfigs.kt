package app.common4

import lv.C_2
import lv.c_2
import lv.g_2

/**
 * json 工厂
 */
private fun g_2.configureBasic() {
    J(true)
    F(true)
    I(true)
}

private fun g_2.configureFull() {
    // The full config is every basic setting plus H(true).
    configureBasic()
    H(true)
}

val basicJson: c_2 = C_2.b { configureBasic() }
val fullJson: c_2 = C_2.b { configureFull() }
