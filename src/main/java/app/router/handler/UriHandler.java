/*
 * A single handler method that takes a Context and a Uri and returns a boolean. It may throw
 * UnsupportedEncodingException, which callers must catch or declare.
 */
package app.router.handler;

import android.content.Context;
import android.net.Uri;

import java.io.UnsupportedEncodingException;

import org.jetbrains.annotations.NotNull;

public interface UriHandler {
    boolean handle(@NotNull Context context, @NotNull Uri uri) throws UnsupportedEncodingException;
}
