/*
 * Singleton Function1 that casts its argument to AssetPreviewAdapter and returns
 * PreviewMappers.Marker.map of it; any other type throws ClassCastException.
 */
package app.functions2;

import app.util.functions.AssetPreviewAdapter;

import kotlin.jvm.functions.Function1;

public class MarkerMapper implements Function1 {

  public static final MarkerMapper INSTANCE = new MarkerMapper();

  @Override
  public Object invoke(Object p1) {
    return PreviewMappers.Marker.map((AssetPreviewAdapter)p1);
  }

}
