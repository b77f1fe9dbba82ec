/*
 * Registers a ModuleProvider whose module is a KamaModule configured with a KamaHostService as its
 * info.
 */
package app.kama.init

import annotations.ComponentBinding
import app.base.Module
import app.bundle.KamaModule
import app.init2.ModuleProvider

@ComponentBinding(ModuleProvider::class)
class PelreLorModule : ModuleProvider {
    override fun getModule(): Module<*> {
        return KamaModule.configure {
            info = KamaHostService()
        }
    }
}
