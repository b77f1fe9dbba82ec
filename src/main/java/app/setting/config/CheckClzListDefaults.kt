/*
 * get() returns Kotlin's shared read-only empty list, not a new instance.
 */
package app.setting.config

import ui.ValueSupplier

/** Default of the check_clz_list setting: no classes to check. */
class CheckClzListDefaults : ValueSupplier<List<String>> {
    override fun get(): List<String> = emptyList()
}
