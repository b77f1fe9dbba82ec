/*
 * Supplies the splash activity's class name as the bound Named component.
 */
package app.galdelin.config

import annotations.ComponentBinding
import appenv.Named
import com.pelneren.moss.app.MainSplashActivity

@ComponentBinding(Named::class)
class SplashActivityName : Named {
    override fun getName() = MainSplashActivity::class.java.name
}
