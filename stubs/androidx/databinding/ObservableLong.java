// Stand-in for androidx.databinding.ObservableLong (databinding-runtime, not served): a long value that
// notifies its callbacks when set to a different value.
package androidx.databinding;

/**
 * Not Parcelable or Serializable here, unlike the library class.
 */
public class ObservableLong extends BaseObservable {
    private long value;

    public ObservableLong() {
    }

    public ObservableLong(long value) {
        this.value = value;
    }

    public long get() {
        return value;
    }

    public void set(long value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
