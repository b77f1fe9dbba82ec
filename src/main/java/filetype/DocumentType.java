/*
 * Supplies MediaCategory.Document as the category that subclasses inherit through getCategory.
 */
package filetype;

public abstract class DocumentType extends FileType {
    public final MediaCategory category = MediaCategory.Document;

    @Override
    public MediaCategory getCategory() {
        return category;
    }
}
