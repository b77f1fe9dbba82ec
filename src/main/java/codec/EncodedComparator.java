package codec;

import java.util.Comparator;

public class EncodedComparator implements Comparator {
    public final StringEncoder encoder;

    /**
     * Compare the two objects.
     * The two objects are encoded first and then compared.
     *
     * @return  0 if <code>o1.compareTo(o2)==0</code> or if encoding fails<br>
     *      &lt;0 if <code>o1.compareTo(o2)&lt;0</code><br>
     *      &gt;0 if <code>o1.compareTo(o2)&gt;0</code><br>
     */
    @Override
    public int compare(Object o1, Object o2) {
        int cosa = 0;
        try {
            // Both sides go through encode(Object). A result that is not Comparable throws
            // ClassCastException, which is not caught here.
            cosa = ((Comparable)encoder.encode(o1)).compareTo((Comparable)encoder.encode(o2));
        } catch (EncodingException e) {
            // If either side fails to encode, the pair compares as equal.
            cosa = 0;
        }

        return cosa;
    }

    public EncodedComparator() {
        this.encoder = null;
    }

    public EncodedComparator(StringEncoder encoder) {
        this.encoder = encoder;
    }
}
