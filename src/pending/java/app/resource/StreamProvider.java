/*
 * Opens an InputStream from the stored Context on the first getStream call and returns that same
 * stream afterwards; release passes it to se.b_2.a.
 */
package app.resource;

import android.content.Context;

import java.io.InputStream;

@Deprecated
public abstract class StreamProvider {

  public final Context context;

  public InputStream stream;

  public StreamProvider(Context context) {
    this.context = context;
  }

  public final void release() {
    se.b_2.a(stream);
  }

  public abstract InputStream openStream(Context context);

  public InputStream getStream() {
    if (stream == null)
      stream = openStream(context);

    return stream;
  }

}
