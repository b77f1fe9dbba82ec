/*
 * Binds an AppInitializer whose default name is empty and whose init does nothing.
 */
package app.init

import annotations.ComponentMapping
import android.content.Context

@ComponentMapping(AppInitializer::class)
class NoOpAppInitializer : AppInitializer {
    override fun getDefaultName(): String = ""
    override fun init(context: Context) = Unit
}
