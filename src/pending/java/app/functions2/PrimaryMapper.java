/*
 * Singleton Function1 that casts its argument to mt.A_2 and returns
 * DefaultSocialMediaProvider.mapPrimary of it.
 */
package app.functions2;

import kotlin.jvm.functions.Function1;

public class PrimaryMapper implements Function1 {

  public static final PrimaryMapper INSTANCE = new PrimaryMapper();

  @Override
  public Object invoke(Object p1) {
    return DefaultSocialMediaProvider.mapPrimary((mt.A_2)p1);
  }

}
