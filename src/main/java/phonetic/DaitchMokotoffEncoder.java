/*
 * Turns a name into a string of digit codes. normalize uppercases the name and folds umlauts.
 * ReverseCharBuffer then feeds its characters left to right, and each letter gets a code from 0 to
 * 8 chosen from its neighbours. CharBuffer collects the codes, dropping repeats and every vowel
 * code after the first. The buffers are non-static inner classes created afresh in each call, so
 * calls share no state.
 */
package phonetic;

import java.util.Locale;

import org.apache.commons.codec.EncoderException;
import org.apache.commons.codec.StringEncoder;

public class DaitchMokotoffEncoder implements StringEncoder {
    /**
     * Maps uppercase umlauts to base letters; normalize consults it only for characters above 'Z'.
     */
    public static final char[][] REPLACEMENTS = {{'Ä', 'A'}, {'Ü', 'U'}, {'Ö', 'O'}};

    public static boolean contains(char[] cArr, char c) {
        for (char c2 : cArr) {
            if (c2 == c) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String encode(String str) {
        return encodeString3(str);
    }

    public boolean isEncodedEqual(String str1, String str2) {
        return encodeString3(str1).equals(encodeString3(str2));
    }

    /**
     * Null gives null; an empty string skips the loop and gives "".
     */
    public String encodeString3(String str) {
        if (str == null) {
            return null;
        }
        String normalize = normalize(str);
        // Each pop appends at most one code, and only X pushes one extra character, so the output
        // never exceeds twice the input length.
        CharBuffer charBuffer = new CharBuffer(normalize.length() * 2);
        ReverseCharBuffer reverseCharBuffer = new ReverseCharBuffer(normalize.toCharArray());
        int size = reverseCharBuffer.size();
        // '/' means no code has been produced yet
        char c2 = '/';
        // Previous input character, read by the X and C rules; '-' matches no letter set.
        char lastChar = '-';
        while (size > 0) {
            char peek = reverseCharBuffer.pop();
            size = reverseCharBuffer.size();
            // One character of lookahead; '-' at the end so that no set matches.
            char peek2 = (size > 0 ? reverseCharBuffer.peek() : '-');
            char c;
            if (contains(new char[]{'A', 'E', 'I', 'J', 'O', 'U', 'Y'}, peek)) {
                c = '0';
            } else if (peek != 'H' && peek >= 'A' && peek <= 'Z') {
                // B, and P unless followed by H, give 1; PH falls through to the F group and gives
                // 3.
                if (peek != 'B' && (peek != 'P' || peek2 == 'H')) {
                    // D or T followed by C, S or Z skip the 2 and reach the 8 branch below.
                    if (peek != 'D' && peek != 'T' || contains(new char[]{'C', 'S', 'Z'}, peek2)) {
                        if (contains(new char[]{'F', 'P', 'V', 'W'}, peek)) {
                            c = '3';
                        } else {
                            boolean matched = contains(new char[]{'G', 'K', 'Q'}, peek);
                            c = '4';
                            if (!matched) {
                                // X not after C, K or Q gives 4 and pushes S to be read next, so
                                // it codes as 48. size++ keeps the loop running when X was the
                                // last character. Example: "XAVER" gives 4, 8, 3 and 7, which is
                                // "4837".
                                if (peek == 'X' && !contains(new char[]{'C', 'K', 'Q'}, lastChar)) {
                                    reverseCharBuffer.push('S');
                                    size++;
                                } else if (peek != 'S' && peek != 'Z') {
                                    if (peek == 'C') {
                                        // As the first code, C gives 8 unless followed by A, H, K,
                                        // L, O, Q, R, U or X. Elsewhere, C gives 8 after S or Z,
                                        // or when not followed by A, H, K, O, Q, U or X; otherwise
                                        // it keeps 4.
                                        if (c2 == '/' ? !contains(new char[]{'A', 'H', 'K', 'L', 'O', 'Q', 'R', 'U', 'X'}, peek2)
                                                : contains(new char[]{'S', 'Z'}, lastChar)
                                                || !contains(new char[]{'A', 'H', 'K', 'O', 'Q', 'U', 'X'}, peek2)) {
                                            c = '8';
                                        }
                                    } else if (!contains(new char[]{'D', 'T', 'X'}, peek)) {
                                        if (peek == 'R') {
                                            c = '7';
                                        } else if (peek == 'L') {
                                            c = '5';
                                        } else if (peek != 'M' && peek != 'N') {
                                            c = peek;
                                        } else {
                                            c = '6';
                                        }
                                    } else {
                                        c = '8';
                                    }
                                } else {
                                    c = '8';
                                }
                            }
                        }
                    } else {
                        c = '2';
                    }
                } else {
                    c = '1';
                }
            } else {
                // H and characters outside A to Z, including unfolded non-ASCII letters, are
                // skipped outright before any code exists, without updating lastChar. Later they
                // become '-', which is never appended but resets c2, so "SHS" yields "88".
                if (c2 == '/') {
                    continue;
                }
                c = '-';
            }
            // A code is kept only if it differs from the previous code, and 0 only as the first
            // code. "MAMA" gives "66": the A sets c2 to 0, so the second M is not a repeat.
            if (c != '-' && (c2 != c && (c != '0' || c2 == '/') || c < '0' || c > '8')) {
                charBuffer.append(c);
            }
            // Updated even for codes that are not kept, so a vowel separates identical consonant
            // codes.
            c2 = c;
            lastChar = peek;
        }
        return charBuffer.toString();
    }

    public final String normalize(String str) {
        // Java's uppercasing also turns ß into SS. Other characters above 'Z' that have no entry
        // pass through unchanged.
        char[] charArray = str.toUpperCase(Locale.GERMAN).toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            if (charArray[i] > 'Z') {
                char[][] cArr = REPLACEMENTS;
                int length = cArr.length;
                int i2 = 0;
                while (true) {
                    if (i2 >= length) {
                        break;
                    }
                    char[] cArr2 = cArr[i2];
                    if (charArray[i] == cArr2[0]) {
                        charArray[i] = cArr2[1];
                        break;
                    }
                    i2++;
                }
            }
        }
        return new String(charArray);
    }

    @Override
    public Object encode(Object obj) throws EncoderException {
        if (obj instanceof String) {
            return encode((String) obj);
        }
        throw new EncoderException("This method's parameter was expected to be of the type " + String.class.getName() + ". But actually it was of the type " + obj.getClass().getName() + ".");
    }

    /**
     * data has a fixed length and size counts the live characters; each subclass decides in slice
     * where those characters sit.
     */
    public abstract class AbstractCharBuffer {
        public final char[] data;
        public int size = 0;

        public AbstractCharBuffer(char[] cArr) {
            this.data = cArr;
            this.size = cArr.length;
        }

        public int size() {
            return this.size;
        }

        public String toString() {
            return new String(slice(0, this.size));
        }

        public abstract char[] slice(int i, int i2);

        /**
         * Starts empty with room for i characters, for appending; the array constructor above
         * starts full, for reading.
         */
        public AbstractCharBuffer(int i) {
            this.data = new char[i];
            this.size = 0;
        }
    }

    public class CharBuffer extends AbstractCharBuffer {
        public CharBuffer(int i) {
            super(i);
        }

        /**
         * No bounds check; encodeString3 sizes the array to twice the input length.
         */
        public void append(char c) {
            char[] cArr = this.data;
            int i = this.size;
            cArr[i] = c;
            this.size = i + 1;
        }

        /**
         * i2 is a length, not an end index; toString's slice(0, size) copies the appended prefix.
         */
        public char[] slice(int i, int i2) {
            char[] cArr = new char[i2];
            System.arraycopy(this.data, i, cArr, 0, i2);
            return cArr;
        }
    }

    /**
     * The unread characters are the last size slots of data, so writeIndex (data.length - size) is
     * the next one to read.
     */
    public class ReverseCharBuffer extends AbstractCharBuffer {
        public ReverseCharBuffer(char[] cArr) {
            super(cArr);
        }

        public char peek() {
            return this.data[writeIndex()];
        }

        /**
         * Callers check size first, as encodeString3 does, since an empty buffer would index past
         * the array.
         */
        public char pop() {
            char peek = peek();
            this.size--;
            return peek;
        }

        /**
         * Growing size first writes into the slot just before the read position, normally the one
         * just popped, so the pushed character is read next.
         */
        public void push(char c) {
            this.size++;
            this.data[writeIndex()] = c;
        }

        public char[] slice(int i, int i2) {
            char[] cArr = new char[i2];
            char[] cArr2 = this.data;
            // Offsets by the consumed count so that only unread characters are copied.
            System.arraycopy(cArr2, (cArr2.length - this.size) + i, cArr, 0, i2);
            return cArr;
        }

        public int writeIndex() {
            return this.data.length - this.size;
        }
    }
}
