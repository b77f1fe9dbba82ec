// Stand-in for androidx.databinding.ObservableChar (databinding-runtime, not served): a char value that
// notifies its callbacks when set to a different value.
package androidx.databinding;

/**
 * Not Parcelable or Serializable here, unlike the library class.
 */
public class ObservableChar extends BaseObservable {
    private char value;

    public ObservableChar() {
    }

    public ObservableChar(char value) {
        this.value = value;
    }

    public char get() {
        return value;
    }

    public void set(char value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
