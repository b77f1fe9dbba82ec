/*
 * Shares the key names and the close value for network settings, so every reader and writer spells
 * them the same way.
 */
package network;

/**
 * 网络配置管理
 */
public final class NetworkKeys {

    @org.jetbrains.annotations.NotNull
    public static final String KEY_USE_IP = "use_ip";

    @org.jetbrains.annotations.NotNull
    public static final String VALUE_CLOSE = "close";

    @org.jetbrains.annotations.NotNull
    public static final String KEY_FALLBACK_IP = "fallback_ip";
}
