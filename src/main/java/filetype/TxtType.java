/*
 * Describes the plain-text type, a DocumentType subclass, with MIME type text/plain and two
 * extension entries. The getters return the field arrays themselves.
 */
package filetype;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class TxtType extends DocumentType {
    public static final int stable = 8;

    @NotNull
    public final String[] mimeTypes = new String[]{"text/plain"};

    @NotNull
    public final String[] extensions = new String[]{"txt", ""};

    /**
     * Zero signature alternatives: content bytes offer nothing to check, so this type is described
     * only by MIME type and extension.
     */
    @NotNull
    public final SignatureSegment[][] signatures = new SignatureSegment[0][];

    @Override
    @NotNull
    public String[] getExtensions() {
        return this.extensions;
    }

    @Override
    @NotNull
    public SignatureSegment[][] getSignatures() {
        return this.signatures;
    }

    @Override
    @NotNull
    public String[] getMimeTypes() {
        return this.mimeTypes;
    }
}
