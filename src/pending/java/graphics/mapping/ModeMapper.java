/*
 * Returns F2_2.b.b() when mode matches FileInfo's primary value, otherwise F2_2.b.a().
 */
package graphics.mapping;

import androidx.compose.ui.graphics.F2_2;

public final class ModeMapper {
    public static final int mapMode(int mode) {
        return FileInfo.matches(mode, FileInfo.Companion.getPrimary()) ? F2_2.b.b() : F2_2.b.a();
    }
}
