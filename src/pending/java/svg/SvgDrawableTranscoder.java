package svg;

import load.Options;

import engine.Resource;

import resource.SimpleResource;

import transcode.ResourceTranscoder;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;

import annotation.Nullable;

import svglib.SvgDocument;

public class SvgDrawableTranscoder implements ResourceTranscoder<SvgDocument, PictureDrawable> {
    /**
     * Renders the document into a PictureDrawable, returned as a new resource.
     */
    @Nullable
    @Override
    public Resource<PictureDrawable> transcode(@NonNull Resource<SvgDocument> resource, @NonNull Options options) {
        // The document is drawn into the Picture once; the drawable replays that recording.
        Picture picture = resource.get().renderToPicture();
        PictureDrawable drawable = new PictureDrawable(picture);
        return new SimpleResource<>(drawable);
    }
}
