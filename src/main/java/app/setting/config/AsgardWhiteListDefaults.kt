/*
 * get() builds a mutable ArrayList but hands it out typed as a read-only List.
 */
package app.setting.config

import ui.ValueSupplier

/** Default of the asgard_white_list setting: a fresh empty list on every call. */
class AsgardWhiteListDefaults : ValueSupplier<List<String>> {
    override fun get(): List<String> = ArrayList()
}
