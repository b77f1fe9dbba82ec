package app.phone;

public class PhoneFormatter
{
    public static char DASH = '-';
    public static char SPACE = ' ';

    public final StringBuilder buffer = new StringBuilder();
    public char separator = SPACE;

    /**
     * Rebuilds the number with the separator placed before the 4th and the 9th character.
     */
    public final String insertSeparators(String string) {
        // Input separators at positions 3 and 8 are kept and other separators are dropped. A
        // separator is inserted before the character that makes the output length 4 or 9. Example:
        // "12345678901" gives "123 4567 8901".
        StringBuilder formatted = new StringBuilder();
        if (!string.isEmpty()) {
            for (int i=0; i < string.length(); i++) {
                if (i == 3 || i==8 || string.charAt(i) != separator) {
                    formatted.append(string.charAt(i));

                    if ((formatted.length() == 4 || formatted.length() == 9)
                            && formatted.charAt(formatted.length()-1) != separator) {
                        formatted.insert(formatted.length()-1, separator);
                    }
                }
            }
        }
        return formatted.toString();
    }

    /**
     * Resets the current phone number.
     */
    public void clear() {
        buffer.setLength(0);
    }

    /**
     * Returns the current formatter instance separator between groups of
     * numbers.
     *
     * @return the formatter instance separator.
     */
    public char getSeparator() {
        return separator;
    }

    public String formatChar(char phoneChar) {
        // The buffer grows until clear(), and the whole buffer is reformatted on each call.
        buffer.append(phoneChar);

        String buffer = this.buffer.toString();
        String formatted = insertSeparators(buffer);

        if (formatted.length() > 0) {
            return formatted;
        }

        return buffer;
    }

    public void setSeparator(char separator) {
        this.separator = separator;
    }
}
