/*
 * Generic hook contract whose install attaches a handler of the type parameter to a Ktor
 * HttpClient.
 */
package app.network.plugin;

import io.ktor.client.HttpClient;

import io.ktor.utils.io.KtorDsl;

import org.jetbrains.annotations.NotNull;

@KtorDsl
public interface PluginHook<HookHandler> {

    void install(@NotNull HttpClient scope, HookHandler handler);
}
