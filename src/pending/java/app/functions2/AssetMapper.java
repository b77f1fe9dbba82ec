/*
 * Singleton Function1 that casts its argument to AssetPreviewAdapter and returns
 * PreviewMappers.Asset.map of it; any other type throws ClassCastException.
 */
package app.functions2;

import app.util.functions.AssetPreviewAdapter;

import kotlin.jvm.functions.Function1;

public class AssetMapper implements Function1 {

  public static final AssetMapper INSTANCE = new AssetMapper();

  @Override
  public Object invoke(Object p1) {
    return PreviewMappers.Asset.map((AssetPreviewAdapter)p1);
  }

}
