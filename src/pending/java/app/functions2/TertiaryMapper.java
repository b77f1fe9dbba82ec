/*
 * Singleton Function1 that casts its argument to mt.A_2 and returns
 * DefaultSocialMediaProvider.mapTertiary of it.
 */
package app.functions2;

import kotlin.jvm.functions.Function1;

public class TertiaryMapper implements Function1 {

    public static final TertiaryMapper INSTANCE = new TertiaryMapper();

    @Override
    public Object invoke(Object p1) {
        return DefaultSocialMediaProvider.mapTertiary((mt.A_2) p1);
    }

}
