/*
 * Holds the integer codes that tell image processing apart from video processing.
 */
package app.media.model;

public final class ProcessingType {

    /**
     * 图片处理
     */
    public static final int TYPE_IMAGE = 1;

    /**
     * 视频处理
     */
    public static final int TYPE_VIDEO = 2;

}
