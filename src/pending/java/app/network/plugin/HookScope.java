package app.network.plugin;

import io.ktor.utils.io.V_2;

/**
 * Holds no state; instances differ only by identity.
 */
@V_2
public final class HookScope {

}
