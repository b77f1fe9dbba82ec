/*
 * Hands out one cache object per package name, shared across the process. Lookups and creation go
 * through a single lock. The first request for a package creates the se.e_2 implementation, which
 * callers then configure through the abstract setters.
 */
package app.resource;

import android.content.Context;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public abstract class PackageInstanceCache
  implements pe.e_2 {

  public static final Object lock = new Object();

  public static final Map<String, PackageInstanceCache> instances = new HashMap<>();

  /**
   * Uses the application context, or the given one when that is null, and keys the lookup on its
   * package name.
   */
  public static PackageInstanceCache forApplication(Context application) {
    Context context = application.getApplicationContext();
    if (context == null)
      context = application;

    return forPackage(context, context.getPackageName());
  }

  /**
   * Later calls for the same package return the existing entry and ignore the context passed in.
   */
  public static PackageInstanceCache forPackage(Context context, String pkgId) {
    synchronized (PackageInstanceCache.lock) {
      PackageInstanceCache retval = (PackageInstanceCache) instances.get(pkgId);
      if (retval == null) {
        retval = new se.e_2(context, pkgId);
        instances.put(pkgId, retval);
      }

      return retval;
    }
  }

  abstract public void setCallback(pe.b_2 callback);

  abstract public void setStreamProvider(StreamProvider provider);

  abstract public void setInputStream(InputStream isr);

  abstract public void putValue(String key, String value);

}
