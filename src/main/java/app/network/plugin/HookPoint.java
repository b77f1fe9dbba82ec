/*
 * Empty class carrying Ktor's DSL marker annotation, with no members.
 */
package app.network.plugin;

import io.ktor.utils.io.KtorDsl;

@KtorDsl
public final class HookPoint {

}
