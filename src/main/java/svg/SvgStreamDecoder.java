package svg;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.SimpleResource;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

/**
 * Decodes a stream into an SVG and wraps it in a SimpleResource.
 */
public class SvgStreamDecoder implements ResourceDecoder<InputStream, SVG> {
    @Override
    public Resource<SVG> decode(@NonNull InputStream source, int width, int height, @NonNull Options options) throws IOException {
        try {
            SVG document = SVG.getFromInputStream(source);
            // Integer.MIN_VALUE is treated as "no size given", so the document keeps its own width
            // or height.
            if (width != Integer.MIN_VALUE) document.setDocumentWidth(width);
            if (height != Integer.MIN_VALUE) document.setDocumentHeight(height);
            return new SimpleResource<>(document);
        } catch (SVGParseException e) {
            // SVGParseException is wrapped so decode fails only with the IOException the interface
            // declares.
            throw new IOException("Cannot load SVG from stream", e);
        }
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) {
        return true;
    }
}
