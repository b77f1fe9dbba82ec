/*
 * Supplies headers, where each name maps to several values, plus an IpMode.
 */
package app.network;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface NetworkConfig {
    @NotNull
    Map<String, List<String>> headers();

    @NotNull
    IpMode mode();
}
