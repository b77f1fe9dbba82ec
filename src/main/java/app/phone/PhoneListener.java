package app.phone;

/**
 * phone arrives without separators, and isValid is true only for exactly eleven digits.
 */
public abstract class PhoneListener {
    /**
     * Executed when the phone number is changed.
     *
     * @param phone the phone number without separators.
     */
    abstract public void onPhoneChanged(String phone, boolean isValid);
}
