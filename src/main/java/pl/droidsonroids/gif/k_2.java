/*
 * Opens GIF data from one of several kinds of source and turns it into a decoding handle or a
 * GifDrawable. Each nested subclass stores its source in its constructor and opens it only when c
 * is called, so construction does no I/O and open errors come from c. b calls c and then applies
 * the sample size and opacity from GifOptions. a wraps the result of b in a new GifDrawable
 * together with the caller's drawable, executor and flag.
 */
package pl.droidsonroids.gif;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

public abstract class k_2 {
    public abstract GifInfoHandle c() throws IOException;

    /**
     * The options are applied only after the handle opens, so a failure to open throws before any
     * option is set.
     */
    public final GifInfoHandle b(@NonNull GifOptions options) throws IOException {
        final GifInfoHandle gifInfoHandle = c();
        gifInfoHandle.setOptions(options.inSampleSize, options.inIsOpaque);
        return gifInfoHandle;
    }

    /**
     * Each call runs c again through b, so the new drawable never shares a handle with an earlier
     * call.
     */
    public final GifDrawable a(GifDrawable gifDrawable, ScheduledThreadPoolExecutor scheduledThreadPoolExecutor, boolean flag, GifOptions decodeOptions) throws IOException {
        return new GifDrawable(b(decodeOptions), gifDrawable, scheduledThreadPoolExecutor, flag);
    }

    /**
     * Opens the named file from the asset manager as a file descriptor each time c runs.
     */
    public static final class c_2 extends k_2 {
        public final AssetManager a;
        public final String b;

        public c_2(@NonNull AssetManager assets, @NonNull String assetPath) {
            super();
            this.a = assets;
            this.b = assetPath;
        }

        @Override
        public GifInfoHandle c() throws IOException {
            return new GifInfoHandle(this.a.openFd(this.b));
        }
    }

    /**
     * Hands the asset descriptor, which is already open, straight to the handle.
     */
    public static class b_2 extends k_2 {
        public final AssetFileDescriptor a;

        public b_2(@NonNull AssetFileDescriptor assetFd) {
            super();
            this.a = assetFd;
        }

        @Override
        public GifInfoHandle c() throws IOException {
            return new GifInfoHandle(this.a);
        }
    }

    /**
     * Decodes from the given ByteBuffer as it is passed in.
     */
    public static final class e_2 extends k_2 {
        public final ByteBuffer a;

        public e_2(@NonNull ByteBuffer buffer) {
            super();
            this.a = buffer;
        }

        @Override
        public GifInfoHandle c() throws GifIOException {
            return new GifInfoHandle(this.a);
        }
    }

    public static final class d_2 extends k_2 {
        public final byte[] a;

        public d_2(@NonNull byte[] bytes) {
            super();
            this.a = bytes;
        }

        @Override
        public GifInfoHandle c() throws GifIOException {
            return new GifInfoHandle(this.a);
        }
    }

    public static final class f_2 extends k_2 {
        public final FileDescriptor a;

        public f_2(@NonNull FileDescriptor fileDescriptor) {
            super();
            this.a = fileDescriptor;
        }

        @Override
        public GifInfoHandle c() throws IOException {
            return new GifInfoHandle(this.a);
        }
    }

    /**
     * Stores a path string, given directly or taken from File.getPath, and opens that path in c.
     */
    public static final class g_2 extends k_2 {
        public final String a;

        public g_2(@NonNull File file) {
            super();
            this.a = file.getPath();
        }

        public g_2(@NonNull String path) {
            super();
            this.a = path;
        }

        @Override
        public GifInfoHandle c() throws GifIOException {
            return new GifInfoHandle(this.a);
        }
    }

    /**
     * Opens the resource id through openRawResourceFd, so the id must name a resource that can be
     * opened as a raw descriptor. An unknown id makes Resources throw when c runs.
     */
    public static class i_2 extends k_2 {
        public final Resources a;
        public final int b;

        public i_2(@NonNull Resources resources, @RawRes @DrawableRes int resId) {
            super();
            this.a = resources;
            this.b = resId;
        }

        @Override
        public GifInfoHandle c() throws IOException {
            return new GifInfoHandle(this.a.openRawResourceFd(this.b));
        }
    }

    /**
     * The constructor only stores the stream, and GIF data is read from it when c runs.
     */
    public static final class h_2 extends k_2 {
        public final InputStream a;

        public h_2(@NonNull InputStream stream) {
            super();
            this.a = stream;
        }

        @Override
        public GifInfoHandle c() throws IOException {
            return new GifInfoHandle(this.a);
        }
    }

    /**
     * Source backed by a content Uri; the resolver may be null and is passed to GifInfoHandle.openUri as
     * it is.
     */
    public static final class j_2 extends k_2 {
        public final ContentResolver a;
        public final Uri b;

        public j_2(@Nullable ContentResolver contentResolver, @NonNull Uri uri) {
            super();
            this.a = contentResolver;
            this.b = uri;
        }

        @Override
        public GifInfoHandle c() throws IOException {
            return GifInfoHandle.openUri(this.a, this.b);
        }
    }
}
