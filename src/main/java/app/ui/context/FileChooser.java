package app.ui.context;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface FileChooser {
    /**
     * Bit 0 of mask defaults type to 1; a non-null handler throws.
     */
    static void chooseFileWithDefaults(FileChooser fileChooser, int type, Function1 onFilesSelected, int mask, Object handler) {
        DefaultImpls.chooseFile$default(fileChooser, type, onFilesSelected, mask, handler);
    }

    /**
     * Bit 1 of mask defaults allowMultiple to true; mimeTypes has no default and is passed
     * through.
     */
    static void registerChooseFileContextWithDefaults(FileChooser fileChooser, Fragment fragment, List mimeTypes, boolean allowMultiple, int mask, Object handler) {
        DefaultImpls.registerChooseFileContext$default(fileChooser, fragment, mimeTypes, allowMultiple, mask, handler);
    }

    void chooseFile(int type, @NotNull Function1<? super List<? extends Uri>, Unit> onFilesSelected);

    void registerChooseFileContext(@NotNull Fragment fragment, @NotNull List<String> mimeTypes, boolean allowMultiple);

    // Default-argument bridges: each set bit in the mask replaces that parameter with its default value.
    final class DefaultImpls {
        /**
         * The handler argument must be null, because super calls with default arguments are
         * rejected here.
         */
        public static void chooseFile$default(FileChooser fileChooser, int type, Function1 onFilesSelected, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: chooseFile");
            }
            // Bit 0 set means the caller omitted type, so 1 is used.
            if ((mask & 1) != 0) {
                type = 1;
            }
            fileChooser.chooseFile(type, onFilesSelected);
        }

        /**
         * Bit 0 is not checked, so only allowMultiple can be defaulted here.
         */
        public static void registerChooseFileContext$default(FileChooser fileChooser, Fragment fragment, List mimeTypes, boolean allowMultiple, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: registerChooseFileContext");
            }
            // Bit 1 set means allowMultiple was omitted; multiple selection is then allowed.
            if ((mask & 2) != 0) {
                allowMultiple = true;
            }
            fileChooser.registerChooseFileContext(fragment, mimeTypes, allowMultiple);
        }
    }
}
