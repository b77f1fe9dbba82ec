package filetype;

import java.util.List;

/**
 * To add a new type:
 * 1. create object:
 *      i. Must extend one of:
 *          - ImageType
 *          - VideoFileType
 *          - DocumentType
 *      ii. Must implement all methods per it's extending parent:
 *          - getExtensions()
 *          - getSignatures()
 *          - getMimeTypes()
 *
 * 2. Add it to the respective types list:
 *      i. ImageTypes
 *      ii. DocumentTypes
 */
public final class DocumentTypes {

    @org.jetbrains.annotations.NotNull
    public static final List<FileType> types = kotlin.collections.CollectionsKt.listOf(new DocumentType[]{new PdfType(), new DocxType(), new DocType(), new XlsType(), new XlsxType(), new TxtType(), new PptType(), new PptxType(), new CsvType()});

    @org.jetbrains.annotations.NotNull
    public static final List<FileType> getTypes() {
        return types;
    }
}
