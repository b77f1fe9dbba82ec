/*
 * Singleton Function1 that casts its argument to mt.A_2 and returns
 * DefaultSocialMediaProvider.mapSecondary of it.
 */
package app.functions2;

import kotlin.jvm.functions.Function1;

public class SecondaryMapper implements Function1 {

    public static final SecondaryMapper INSTANCE = new SecondaryMapper();

    @Override
    public Object invoke(Object p1) {
        return DefaultSocialMediaProvider.mapSecondary((mt.A_2) p1);
    }

}
