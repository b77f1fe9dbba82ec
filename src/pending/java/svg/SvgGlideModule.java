package svg;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import java.io.InputStream;

import svglib.SvgDocument;

import module.AppGlideModule;

import codegen.GlideModule;

@GlideModule
public class SvgGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // The decoder turns streams into SvgDocument and the transcoder turns that into
        // PictureDrawable; append places the decoder after any already registered for InputStream.
        registry.register(SvgDocument.class, PictureDrawable.class, new SvgDrawableTranscoder()).append(InputStream.class, SvgDocument.class, new SvgStreamDecoder());
    }
}
