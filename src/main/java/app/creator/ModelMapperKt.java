/*
 * Turns a media item into an upload file bean in one of two forms, local URI or remote file id and
 * storage path, or into null when the item has none of them.
 */
package app.creator;

import app.media.MediaItem;

import app.upload.UploadFileBean;

public final class ModelMapperKt {
    /**
     * Delegates unchanged, so the result can be null and callers must check it.
     */
    public static final UploadFileBean toModel(MediaItem mediaItem) {
        return buildModel(mediaItem);
    }


    /**
     * A null item throws a NullPointerException at the first getter call.
     */
    public static final UploadFileBean buildModel(MediaItem $this$buildModel) {
        UploadFileBean fileBean;
        // A local URI takes precedence even if a file id or storage path is also set; that bean
        // gets the URI and media metadata, with id and path left null.
        if ($this$buildModel.getUploadLocalUri() != null) {
            String tempUri = $this$buildModel.getUploadLocalUri();
            fileBean = new UploadFileBean(null, null, $this$buildModel.getHasFace(), $this$buildModel.getWidth(), $this$buildModel.getHeight(), $this$buildModel.getDuration(), 0L, null, null, null, null, tempUri, null);
        } else {
            // Null comes back only when URI, file id and path are all null; if just one of id or
            // path is set, the bean is still built with the other null.
            fileBean =
                    (($this$buildModel.getUploadFileId() == null) && ($this$buildModel.getUploadOssPath() == null)) ?
                            null :
                            new UploadFileBean($this$buildModel.getUploadFileId(), $this$buildModel.getUploadOssPath(),
                                    $this$buildModel.getHasFace(), $this$buildModel.getWidth(), $this$buildModel.getHeight(),
                                    $this$buildModel.getDuration(), 0L, null, null, null, null, null, null);
        }
        return fileBean;
    }
}
