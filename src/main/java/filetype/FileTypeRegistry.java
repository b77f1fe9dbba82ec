/*
 * Holds one shared list of file type instances, built once when the class loads.
 */
package filetype;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class FileTypeRegistry {

    /**
     * listOf keeps the order written here, so a front-to-back search meets Mp4Type first and
     * AviType last.
     */
    @NotNull
    public static final List<FileType> fileTypes = kotlin.collections.CollectionsKt.listOf(
        new Mp4Type(),
        new GenericType(),
        new MkvType(),
        new UnknownVideoType(),
        new M4vType(),
        new MovType(),
        new AnyVideoType(),
        new AviType()
    );

    @NotNull
    public static final List<FileType> getFileTypes() {
        return fileTypes;
    }
}
