package filetype;

/**
 * Abstraction of an Image File Type
 */
public abstract class ImageType extends FileType {
    public final MediaCategory category = MediaCategory.Image;

    @Override
    public MediaCategory getCategory() {
        return category;
    }
}
