package app.network.plugin;

import loader.ImageLoaderBuilder;

import io.ktor.utils.io.V_2;

import org.jetbrains.annotations.NotNull;

@V_2
public interface PluginHook<HookHandler> {

    /**
     * Attaches handler to the given builder; each hook chooses its HookHandler type.
     */
    void install(@NotNull ImageLoaderBuilder scope, HookHandler handler);
}
