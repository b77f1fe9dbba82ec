package app.phone;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.util.regex.Pattern;

/**
 * Reformats the field after each edit and reports the separator-free number to the optional
 * listener.
 */
public class PhoneTextWatcher implements TextWatcher
{
    public final static String TAG = "Phone_TextWatcher";

    public final PhoneFormatter formatter;
    public boolean selfEditing = false;

    public boolean skipNext;
    public PhoneListener listener;

    public PhoneTextWatcher() {
        this(PhoneFormatter.SPACE);
    }

    public PhoneTextWatcher(char separator) {
        formatter = PhoneUtils.createFormatter();
        formatter.setSeparator(separator);
        formatter.clear();
    }

    public boolean isValidPhone(String phone) {
        String regex = "\\d{11}";
        return Pattern.matches(regex, phone);
    }


    @Override
    public synchronized void afterTextChanged(Editable s) {
        // After reset, every edit is ignored until one leaves the text empty, and that empty event
        // is skipped too.
        if (skipNext) {
            skipNext = s.length() != 0;
            return;
        }

        // s.replace below fires this callback again, and this guard stops it from recursing.
        if (selfEditing) {
            return;
        }

        int selection = Selection.getSelectionEnd(s);
        // If user have typed/deleted a char somewhere inside instead of appending it at the
        // end we need keep the cursor in the same position as before relative to the original digits.
        boolean atEnd = (selection == s.length());

        // Format the current text.
        String formatted = formatText(s);

        if (!formatted.equals(s.toString())) {
            // If user have typed/deleted a char somewhere inside instead of appending it at the
            // end we need keep the cursor in the same position as before relative to the original digits.
            if (!atEnd) {
                // count digit
                int digitCount = 0;
                // Counts phone characters left of the cursor, and the new cursor goes after the
                // same count.
                for (int i = 0; i < s.length()  && i < selection; i++) {
                    if (PhoneUtils.isPhoneChar(s.charAt(i))) {
                        digitCount++;
                    }
                }

                selection = 0;
                int count = 0;
                // Example: a cursor after '4' in '12345' (index 4) maps to index 5 in '123 45'.
                for (int i = 0; i < formatted.length(); i++) {
                    if (count == digitCount) {
                        selection = i;
                        break;
                    }
                    if (PhoneUtils.isPhoneChar(formatted.charAt(i))) {
                        count ++;
                    }
                }
            }
            // else cursor will automatically placed at the end
            else {
                selection = formatted.length();
            }
        }

        // Move the cursor back over separators so it follows a phone character

        if (!atEnd) {
            // This loop never lowers selection below 1, so it cannot move the cursor to the start.
            while (selection - 1 > 0 && !PhoneUtils.isPhoneChar(formatted.charAt(selection - 1))) {
                selection--;
            }
        }

        try {
            // Update text field without triggering this listener again
            selfEditing = true;
            s.replace(0, s.length(), formatted, 0, formatted.length());
            selfEditing = false;
            // set cursor to new selection
            Selection.setSelection(s, selection);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // notify listener
        if (listener != null) {
            // Valid means exactly eleven ASCII digits, so '+', '*' or '#' make the number invalid.
            String text = stripSeparators(s);
            listener.onPhoneChanged(text, isValidPhone(text));
        }
    }

    /**
     * Feeds only phone characters, in order, to the cleared formatter. Example: "12-34567" gives
     * "123 4567", and text with no phone characters gives an empty string.
     */
    public String formatText(CharSequence s) {
        formatter.clear();

        char lastPhoneChar = 0;

        int length = s.length();
        int i = 0;

        String formatted = "";

        while (i < length) {
            char c = s.charAt(i);

            boolean phoneChar = PhoneUtils.isPhoneChar(c);

            if (phoneChar) {
                if (lastPhoneChar != 0) {
                    formatted = formatter.formatChar(lastPhoneChar);
                }
                lastPhoneChar = c;
            }

            i++;
        }

        if (lastPhoneChar != 0) {
            formatted = formatter.formatChar(lastPhoneChar);
        }

        formatted = formatted.trim();

        if (!TextUtils.isEmpty(formatted)) {
            return formatted;
        }
        return "";
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public final boolean hasInvalidChars(CharSequence s, int start, int count) {
        for (int i = start; i < start+count; i++) {
            if (!PhoneUtils.isPhoneChar(s.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    public void setListener(PhoneListener listener) {
        this.listener = listener;
    }

    /**
     * Sets skipNext so that later edits pass unformatted until the field is empty.
     */
    public final void reset() {
        skipNext = true;
        formatter.clear();
    }

    public String stripSeparators(CharSequence phoneNumber) {
        String separator = String.valueOf(formatter.getSeparator());
        String value = phoneNumber.toString();

        return value.replace(separator, "");
    }
}
