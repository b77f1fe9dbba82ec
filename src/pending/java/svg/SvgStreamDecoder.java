package svg;

import load.Options;
import load.ResourceDecoder;

import engine.Resource;

import resource.SimpleResource;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

import svglib.SvgDocument;
import svglib.SvgException;

/**
 * Decodes a stream into an SvgDocument and wraps it in a SimpleResource.
 */
public class SvgStreamDecoder implements ResourceDecoder<InputStream, SvgDocument> {
    @Override
    public Resource<SvgDocument> decode(@NonNull InputStream source, int width, int height, @NonNull Options options) throws IOException {
        try {
            SvgDocument document = SvgDocument.getFromInputStream(source);
            // Integer.MIN_VALUE is treated as "no size given", so the document keeps its own width
            // or height.
            if (width != Integer.MIN_VALUE) document.setDocumentWidth(width);
            if (height != Integer.MIN_VALUE) document.setDocumentHeight(height);
            return new SimpleResource<>(document);
        } catch (SvgException e) {
            // SvgException is wrapped so decode fails only with the IOException the interface
            // declares.
            throw new IOException("Cannot load SVG from stream", e);
        }
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) {
        return true;
    }
}
