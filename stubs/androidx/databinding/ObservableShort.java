// Stand-in for androidx.databinding.ObservableShort (databinding-runtime, not served): a short value that
// notifies its callbacks when set to a different value.
package androidx.databinding;

/**
 * Not Parcelable or Serializable here, unlike the library class.
 */
public class ObservableShort extends BaseObservable {
    private short value;

    public ObservableShort() {
    }

    public ObservableShort(short value) {
        this.value = value;
    }

    public short get() {
        return value;
    }

    public void set(short value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
