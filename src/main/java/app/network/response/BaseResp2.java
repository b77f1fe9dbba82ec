/*
 * Holds a decoded response envelope: Gson fills status and payload from the statusInfo and data
 * keys, while the caller sets the transient error afterwards and it is never serialized. The
 * success checks and the status code and message accessors treat a missing status or code as
 * failure rather than throwing; only requireData throws.
 */
package app.network.response;

import com.google.gson.annotations.SerializedName;

/**
 * The server's response envelope as NetworkManager returns it: statusInfo and data from the body,
 * and the exception when the call failed on this side (status code NetworkManager.LOCAL_ERROR_CODE).
 */
public class BaseResp2<T> {
    @SerializedName("statusInfo")
    private final StatusInfo status;
    @SerializedName("data")
    private final T payload;
    /**
     * transient keeps Gson from reading or writing this field; attachError, setError and
     * setException all write this one field.
     */
    private transient Throwable error;

    public BaseResp2(StatusInfo status, T payload) {
        this.status = status;
        this.payload = payload;
    }

    public BaseResp2(StatusInfo status) {
        this(status, null);
    }

    public StatusInfo getStatus() {
        return status;
    }

    public StatusInfo statusInfo() {
        return status;
    }

    public T getPayload() {
        return payload;
    }

    public Throwable getError() {
        return error;
    }

    public void attachError(Throwable error) {
        this.error = error;
    }

    /** attachError under the names the creator's requests call. */
    public void setError(Throwable error) {
        this.error = error;
    }

    public void setException(Throwable error) {
        this.error = error;
    }

    /** Success is status code 0; a missing status or code is a failure. */
    public boolean isSuccess() {
        // The code is checked for null before the comparison unboxes it, so a missing code cannot
        // raise a NullPointerException; code 0 passes, while code 426 or a null code fails.
        return status != null && status.getCode() != null && status.getCode() == 0;
    }

    public boolean isSuccessWithData() {
        return isSuccess() && payload != null;
    }

    /** Throws NullPointerException when there is no data; check isSuccessWithData first. */
    public T requireData() {
        if (payload == null) throw new NullPointerException("response has no data");
        return payload;
    }

    /** -1 when there is no status or code. */
    public int getStatusCode() {
        return status == null || status.getCode() == null ? -1 : status.getCode();
    }

    /** An empty message reads as null. */
    public String getStatusMessage() {
        String message = status == null ? null : status.getMessage();
        return message == null || message.isEmpty() ? null : message;
    }
}
