// Stand-in for androidx.databinding.ObservableByte (databinding-runtime, not served): a byte value that
// notifies its callbacks when set to a different value.
package androidx.databinding;

/**
 * Not Parcelable or Serializable here, unlike the library class.
 */
public class ObservableByte extends BaseObservable {
    private byte value;

    public ObservableByte() {
    }

    public ObservableByte(byte value) {
        this.value = value;
    }

    public byte get() {
        return value;
    }

    public void set(byte value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
