package share;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Describes one share target that can be offered to the user.
 */
public interface ShareProvider {
    @NotNull
    String getPackageName();

    @NotNull
    String getTitle();

    @NotNull
    List<ShareType2> getShareTypes();

    /**
     * Whether this target can be used on the current device.
     */
    boolean isSupported();
}
