/*
 * Singleton Function1 that casts its argument to AssetPreviewAdapter and returns
 * PreviewMappers.Binding.map of it; any other type throws ClassCastException.
 */
package app.functions2;

import app.util.functions.AssetPreviewAdapter;

import kotlin.jvm.functions.Function1;

public class BindingMapper implements Function1 {

  public static final BindingMapper INSTANCE = new BindingMapper();

  @Override
  public Object invoke(Object p1) {
    return PreviewMappers.Binding.map((AssetPreviewAdapter)p1);
  }

}
