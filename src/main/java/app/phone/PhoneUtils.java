/*
 * getInstance and createFormatter build a new object on each call. isPhoneChar accepts ASCII
 * digits plus '*', '#' and '+'.
 */
package app.phone;

public class PhoneUtils
{
    public static PhoneUtils getInstance() {
        return new PhoneUtils();
    }

    public static PhoneFormatter createFormatter() {
        return new PhoneFormatter();
    }

    public static boolean isPhoneChar(char c) {
        return (c >= '0' && c <='9') || c=='*' || c=='#' || c=='+';
    }
}
