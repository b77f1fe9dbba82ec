/*
 * Builds java.time.DateTimeException instances from a message through one static factory.
 */
package Wt;

import java.time.DateTimeException;

public final class DateTimeExceptions {

    public static DateTimeException create(String errorMessage) {
        return new DateTimeException(errorMessage);
    }


}
