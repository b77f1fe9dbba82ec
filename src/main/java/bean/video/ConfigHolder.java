/*
 * Shared singleton instance plus three integer flag constants numbered one to three, with no
 * behaviour.
 */
package bean.video;

import org.jetbrains.annotations.NotNull;

public final class ConfigHolder {
    @NotNull
    public static final ConfigHolder INSTANCE = new ConfigHolder();

    public static final int FLAG_ONE = 1;

    public static final int FLAG_TWO = 2;

    public static final int FLAG_THREE = 3;
}
