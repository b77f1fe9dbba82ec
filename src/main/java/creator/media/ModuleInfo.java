/*
 * Empty marker class that carries only a Compose stability flag constant.
 */
package creator.media;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class ModuleInfo {
    public static final int STABILITY_FLAG = 0;
}
